/*
 * Sends user-account requests: profile, login by phone or third party, SMS codes, phone changes,
 * push registration, feedback, check-in, and the user's own lists (reports, questions, comments,
 * likes, followed companies, scores, wishes, recommended articles, activities) with their
 * deletions. Each public method calls one POST on the inner UserService proxy, passes it through
 * BaseLoader's observe and maps the envelope to its payload with PayLoad. loginThirdParty,
 * loginByMobile and sendSmsCode send no token. submitFeedback sends an empty token when logged
 * out, and updateUserInfo puts the token into the caller's map. The other methods add the token
 * from AccountManager when they are called.
 */
package app.network.api;

import com.norvania.commonlib.net.retrofit.BaseLoader;
import com.norvania.commonlib.net.retrofit.BaseResponse;
import com.norvania.shianxia.model.loader.PayLoad;
import com.norvania.commonlib.net.retrofit.RetrofitServiceManager;
import com.norvania.shianxia.model.domain.AccountInfo;
import com.norvania.shianxia.model.domain.MyActivityBean;
import com.norvania.shianxia.model.domain.MyAttentionCompanyListBean;
import com.norvania.shianxia.model.domain.MyAttentionFoodListBean;
import com.norvania.shianxia.model.domain.MyCommentBean;
import com.norvania.shianxia.model.domain.MyRecommendDetailBean;
import com.norvania.shianxia.model.domain.MyRecommendListBean;
import com.norvania.shianxia.model.domain.MyScoreListBean;
import com.norvania.shianxia.model.domain.MyScoreUserCheckInBean;
import com.norvania.shianxia.model.domain.MyUploadReportDetailBean;
import com.norvania.shianxia.model.domain.MyUploadReportListBean;
import com.norvania.shianxia.model.domain.MyWishListBean;
import com.norvania.shianxia.model.domain.QuestionListBean;
import com.norvania.shianxia.model.domain.SmsCodeBean;

import app.image.upload.AccountManager;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class UserApi extends BaseLoader {
    /**
     * Each UserApi instance creates its own proxy from the shared RetrofitServiceManager.
     */
    private UserService service = RetrofitServiceManager.getInstance().create(UserService.class);

    public Observable<AccountInfo> updateUserInfo(HashMap<String, String> param) {
        // The caller's map is changed in place: a token key is added, or an existing one is
        // overwritten, and it stays in the map after the call.
        param.put("token", AccountManager.getInstance().getToken());
        // The map is sent as the @Body of the request, so it is encoded by the converter that the
        // Retrofit instance uses, not as form fields like the other calls.
        return observe(service.postUserInfo(param))
                .map(new PayLoad<>());
    }

    public Observable<AccountInfo> getUserInfo() {
        // The only field sent is the token; the AccountInfo that comes back is returned to the
        // caller and is not stored here.
        return observe(service.fetchUserInfo(AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    public Observable<MyAttentionFoodListBean> getFoodLikes(int page, String cursor) {
        // page and cursor are sent as fields for paging through the liked-food list.
        return observe(service.fetchFoodLikes(page, cursor, AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    /**
     * 更新手机，设置手机
     */
    public Observable<Void> updateMobile(String mobilephone, String code) {
        // This goes to /user/updatemobile, while changeMobile goes to /user/editmobile; both take
        // the same phone and code arguments.
        return observe(service.postMobile(mobilephone, code, AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    /**
     * 用于推送的唯一标识
     */
    public Observable<Void> updatePushInfo(String jid, String udid) {
        // As in SuperMarketApi.uploadProduct, map(PayLoad) is applied inside observe rather than
        // after it.
        return observe(service.postPushInfo(jid, udid, AccountManager.getInstance().getToken())
                .map(new PayLoad<>()));
    }

    /**
     * 第三方登录
     */
    public Observable<AccountInfo> loginThirdParty(String partid, String code) {
        // No token is sent because this call produces the login. partid and code are forwarded
        // unchanged.
        return observe(service.postThirdPartyLogin(partid, code))
                .map(new PayLoad<>());
    }

    /**
     * 分享文章详情
     */
    public Observable<MyRecommendDetailBean> getUrlDetail(String id) {
        // The id selects one recommended article, and its details come back as
        // MyRecommendDetailBean.
        return observe(service.fetchUrlDetail(id, AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    /**
     * 发送短信验证码
     */
    public Observable<SmsCodeBean> sendSmsCode(String mobilephone, String type, String template) {
        // No token is sent, so codes can be requested before login. type and template are
        // forwarded unchanged.
        return observe(service.sendSms(mobilephone, type, template))
                .map(new PayLoad<>());
    }

    /**
     * 举报用户
     */
    public Observable<Void> reportUser(String id, String type) {
        // The reported user's id and a report type are sent with the reporter's token.
        return observe(service.postUserReport(id, type, AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    /**
     * 我的评论
     */
    public Observable<MyCommentBean> getMyComments(int page, String cursor) {
        // Paging follows the same page and cursor pattern as the other list calls in this class.
        return observe(service.fetchMyComments(page, cursor, AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    /**
     * 我的上传详情
     */
    public Observable<MyUploadReportDetailBean> getMyReportDetail(String id) {
        // This posts to /report/my_detail, not to a /user path.
        return observe(service.fetchMyReportDetail(id, AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    /**
     * 我的上传列表
     */
    public Observable<MyUploadReportListBean> getMyReports(int page, String cursor) {
        // This posts to /report/my_list with page, cursor and token.
        return observe(service.fetchMyReports(page, cursor, AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    /**
     * 修改手机
     */
    public Observable<Void> changeMobile(String mobilephone, String code) {
        // This goes to /user/editmobile; compare updateMobile, which goes to /user/updatemobile.
        return observe(service.postEditMobile(mobilephone, code, AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    /**
     * 我的提问
     */
    public Observable<QuestionListBean> getMyQuestions(int page, String cursor) {
        // This uses the QuestionListBean payload type that QuestionApi's list calls also use.
        return observe(service.fetchMyQuestions(page, cursor, AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    /**
     * 手机登录
     */
    public Observable<AccountInfo> loginByMobile(String mobilephone, String code) {
        // No token is sent, and the AccountInfo payload is returned to the caller without being
        // stored here.
        return observe(service.loginMobile(mobilephone, code))
                .map(new PayLoad<>());
    }

    /**
     * 文章推荐
     */
    public Observable<Void> submitUrl(String url, String source, String reason) {
        // url, source and reason are forwarded as separate form fields.
        return observe(service.postUrl(url, source, reason, AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    /**
     * 意见反馈, 无需登录
     */
    public Observable<Void> submitFeedback(String content, String mobilephone, String email) {
        // Feedback may be sent without an account. The token stays an empty string unless someone
        // is logged in.
        String token = "";
        if (AccountManager.getInstance().isLoggedIn()) {
            token = AccountManager.getInstance().getToken();
        }
        // mobilephone and email are optional contact fields; a null value is left out of the form
        // by Retrofit.
        return observe(service.postFeedback(content, mobilephone, email, token))
                .map(new PayLoad<>());
    }

    /**
     * 删除我的上传
     */
    public Observable<Void> deleteFoodReport(String id) {
        // This deletes through /food/report_delete, while deleteReport uses /report/delete.
        return observe(service.deleteFoodReportRequest(id, AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    /**
     * 我的积分 log
     */
    public Observable<MyScoreListBean> getScoreList(int page, String cursor) {
        // The payload is the user's score log, paged by page and cursor.
        return observe(service.fetchScoreList(page, cursor, AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    /**
     * 心愿单
     */
    public Observable<MyWishListBean> getWishList(int page, String cursor, String pos) {
        // pos is sent as the form field type, not as pos.
        return observe(service.fetchWishList(page, cursor, pos, AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    /**
     * 删除文章推荐
     */
    public Observable<Void> deleteUrl(String id) {
        // The id is the value the server returned for the recommended article.
        return observe(service.deleteUrlRequest(id, AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    /**
     * 关注的单位
     */
    public Observable<MyAttentionCompanyListBean> getMyCompanyLikes(int page, String cursor) {
        // The list of followed companies comes from /food/mycompany_like.
        return observe(service.fetchMyCompanyLikes(page, cursor, AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    /**
     * 文章推荐
     */
    public Observable<MyRecommendListBean> getUrlList() {
        // This call takes no paging arguments; the only field sent is the token.
        return observe(service.fetchUrlList(AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    /**
     * 我的活动
     */
    public Observable<MyActivityBean> getMyActivities(int page, String cursor) {
        // This posts to /user/myact with the same page, cursor and token fields as the other
        // lists.
        return observe(service.fetchMyActivities(page, cursor, AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    /**
     * 删除推荐的商品
     */
    public Observable<Void> deleteProduct(String id) {
        // Although it lives in UserApi, this posts to /nearby/product_delete, the product area
        // that SuperMarketApi also uses.
        return observe(service.deleteProductRequest(id, AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    /**
     * 删除我的报告
     */
    public Observable<Void> deleteReport(String id) {
        // This posts to /report/delete with the report id and token.
        return observe(service.deleteReportRequest(id, AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    /**
     * 用户签到
     */
    public Observable<MyScoreUserCheckInBean> checkIn() {
        // Only the token is sent; the check-in result comes back as MyScoreUserCheckInBean.
        return observe(service.checkInRequest(AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    /**
     * 删除我的食品
     */
    public Observable<Void> deleteMyFood(String id) {
        // This posts to /user/myfood_delete with the food id and token.
        return observe(service.deleteMyFoodRequest(id, AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    public interface UserService {

        /**
         * 我的上传列表
         */
        @FormUrlEncoded
        @POST("/report/my_list")
        Observable<BaseResponse<MyUploadReportListBean>> fetchMyReports(@Field("page") int page,
                                                                 @Field("cursor") String cursor,
                                                                 @Field("token") String token);

        /**
         * 我的心愿单
         */
        @FormUrlEncoded
        @POST("/food/my_support_test")
        Observable<BaseResponse<MyWishListBean>> fetchWishList(@Field("page") int page,
                                                        @Field("cursor") String cursor,
                                                        @Field("type") String type,
                                                        @Field("token") String token);

        @FormUrlEncoded
        @POST("/user/userinfo")
        Observable<BaseResponse<AccountInfo>> fetchUserInfo(@Field("token") String token);

        /**
         * 更新用户信息
         */
        @POST("/user/updateinfo")
        Observable<BaseResponse<AccountInfo>> postUserInfo(@Body HashMap<String, String> param);

        /**
         * 第三方用户登录
         */
        @FormUrlEncoded
        @POST("/user/otherlogin")
        Observable<BaseResponse<AccountInfo>> postThirdPartyLogin(@Field("partid") String partid,
                                                           @Field("code") String code);

        /**
         * 发送短信验证码
         */
        @FormUrlEncoded
        @POST("/sms/send")
        Observable<BaseResponse<SmsCodeBean>> sendSms(@Field("mobilephone") String mobilephone,
                                               @Field("type") String type,
                                               @Field("template") String template);

        /**
         * 修改手机
         */
        @FormUrlEncoded
        @POST("/user/editmobile")
        Observable<BaseResponse<Void>> postEditMobile(@Field("mobilephone") String mobilephone,
                                               @Field("code") String code,
                                               @Field("token") String token);

        /**
         * 手机登录
         */
        @FormUrlEncoded
        @POST("/user/login_mobile_act")
        Observable<BaseResponse<AccountInfo>> loginMobile(@Field("mobilephone") String mobilephone,
                                                   @Field("code") String code);

        /**
         * 更新手机
         */
        @FormUrlEncoded
        @POST("/user/updatemobile")
        Observable<BaseResponse<Void>> postMobile(@Field("mobilephone") String mobilephone,
                                           @Field("code") String code,
                                           @Field("token") String token);

        /**
         * 添加文章推荐
         */
        @FormUrlEncoded
        @POST("/user/url_submit")
        Observable<BaseResponse<Void>> postUrl(@Field("url") String url,
                                        @Field("source") String source,
                                        @Field("reason") String reason,
                                        @Field("token") String token);

        /**
         * jid and udid are forwarded unchanged, together with the current token.
         */
        @FormUrlEncoded
        @POST("/user/update_pushinfo")
        Observable<BaseResponse<Void>> postPushInfo(@Field("jid") String jid,
                                             @Field("udid") String udid,
                                             @Field("token") String token);

        /**
         * 意见反馈
         */
        @FormUrlEncoded
        @POST("/user/feedback")
        Observable<BaseResponse<Void>> postFeedback(@Field("content") String content,
                                             @Field("mobilephone") String mobilephone,
                                             @Field("email") String email,
                                             @Field("token") String token);

        /**
         * 提问列表
         */
        @FormUrlEncoded
        @POST("/user/myquestion")
        Observable<BaseResponse<QuestionListBean>> fetchMyQuestions(@Field("page") int page,
                                                             @Field("cursor") String cursor,
                                                             @Field("token") String token);

        /**
         * 历史推荐文章详情
         */
        @FormUrlEncoded
        @POST("/user/url_detail")
        Observable<BaseResponse<MyRecommendDetailBean>> fetchUrlDetail(@Field("id") String id,
                                                                @Field("token") String token);

        /**
         * 我的上传详情
         */
        @FormUrlEncoded
        @POST("/report/my_detail")
        Observable<BaseResponse<MyUploadReportDetailBean>> fetchMyReportDetail(@Field("id") String id,
                                                                        @Field("token") String token);

        /**
         * 我的评论
         */
        @FormUrlEncoded
        @POST("/user/mycomment")
        Observable<BaseResponse<MyCommentBean>> fetchMyComments(@Field("page") int page,
                                                         @Field("cursor") String cursor,
                                                         @Field("token") String token);

        /**
         * 举报用户
         */
        @FormUrlEncoded
        @POST("/user/report")
        Observable<BaseResponse<Void>> postUserReport(@Field("id") String id,
                                               @Field("type") String type,
                                               @Field("token") String token);

        /**
         * 文章推荐列表
         */
        @FormUrlEncoded
        @POST("/user/url_list")
        Observable<BaseResponse<MyRecommendListBean>> fetchUrlList(@Field("token") String token);

        /**
         * 用户签到
         */
        @FormUrlEncoded
        @POST("/user/checkin")
        Observable<BaseResponse<MyScoreUserCheckInBean>> checkInRequest(@Field("token") String token);

        /**
         * 我喜欢的
         */
        @FormUrlEncoded
        @POST("/food/my_like")
        Observable<BaseResponse<MyAttentionFoodListBean>> fetchFoodLikes(@Field("page") int page,
                                                                  @Field("cursor") String cursor,
                                                                  @Field("token") String token);

        /**
         * 我关注的单位
         */
        @FormUrlEncoded
        @POST("/food/mycompany_like")
        Observable<BaseResponse<MyAttentionCompanyListBean>> fetchMyCompanyLikes(@Field("page") int page,
                                                                          @Field("cursor") String cursor,
                                                                          @Field("token") String token);

        /**
         * 我的积分log
         */
        @FormUrlEncoded
        @POST("/user/score_list")
        Observable<BaseResponse<MyScoreListBean>> fetchScoreList(@Field("page") int page,
                                                          @Field("cursor") String cursor,
                                                          @Field("token") String token);

        /**
         * This returns the user's activities, paged by page and cursor.
         */
        @FormUrlEncoded
        @POST("/user/myact")
        Observable<BaseResponse<MyActivityBean>> fetchMyActivities(@Field("page") int page,
                                                            @Field("cursor") String cursor,
                                                            @Field("token") String token);

        /**
         * 删除我的上传
         */
        @FormUrlEncoded
        @POST("/food/report_delete")
        Observable<BaseResponse<Void>> deleteFoodReportRequest(@Field("id") String id,
                                                        @Field("token") String token);

        /**
         * 删除文章推荐
         */
        @FormUrlEncoded
        @POST("/user/url_delete")
        Observable<BaseResponse<Void>> deleteUrlRequest(@Field("id") String id,
                                                 @Field("token") String token);

        /**
         * 删除推荐的商品
         */
        @FormUrlEncoded
        @POST("/nearby/product_delete")
        Observable<BaseResponse<Void>> deleteProductRequest(@Field("id") String id,
                                                     @Field("token") String token);

        /**
         * 删除我的报告
         */
        @FormUrlEncoded
        @POST("/report/delete")
        Observable<BaseResponse<Void>> deleteReportRequest(@Field("id") String id,
                                                     @Field("token") String token);

        /**
         * 删除食品
         */
        @FormUrlEncoded
        @POST("/user/myfood_delete")
        Observable<BaseResponse<Void>> deleteMyFoodRequest(@Field("id") String id,
                                                    @Field("token") String token);
    }
}
