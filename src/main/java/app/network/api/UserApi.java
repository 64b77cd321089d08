package app.network.api;

import com.norvania.commonlib.net.retrofit.BaseLoader;
import com.norvania.commonlib.net.retrofit.BaseResponse;
import com.norvania.commonlib.net.retrofit.RetrofitManager;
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

import rx.f_2;

/**
 * Loader for account, profile and "my" list endpoints. Login and SMS calls send no token; all
 * other calls except feedback read it unconditionally.
 */
public class UserApi extends BaseLoader {
    private UserService service = RetrofitManager.getInstance().create(UserService.class);

    /**
     * Writes the token into the caller's own map, so the map holds it afterwards, and any "token"
     * key already present is replaced. The whole map goes as a request body, not form-encoded.
     */
    public f_2<AccountInfo> updateUserInfo(HashMap<String, String> param) {
        param.put("token", AccountManager.getInstance().getToken());
        return observe(service.postUserInfo(param))
                .c(new BaseResponseMapper());
    }

    /**
     * Returns the profile for whichever account the current token belongs to.
     */
    public f_2<AccountInfo> getUserInfo() {
        return observe(service.fetchUserInfo(AccountManager.getInstance().getToken()))
                .c(new BaseResponseMapper());
    }

    /**
     * page is sent as an int field and cursor as given. Most paged calls in this loader share this
     * shape.
     */
    public f_2<MyAttentionFoodListBean> getFoodLikes(int page, String cursor) {
        return observe(service.fetchFoodLikes(page, cursor, AccountManager.getInstance().getToken()))
                .c(new BaseResponseMapper());
    }

    /**
     * 更新手机，设置手机
     */
    public f_2<Void> updateMobile(String mobilephone, String code) {
        // Binds or sets a phone number using an SMS code obtained through sendSmsCode.
        return observe(service.postMobile(mobilephone, code, AccountManager.getInstance().getToken()))
                .c(new BaseResponseMapper());
    }

    /**
     * 用于推送的唯一标识
     */
    public f_2<Void> updatePushInfo(String jid, String udid) {
        // jid and udid are forwarded unchanged for push delivery to this device.
        return observe(service.postPushInfo(jid, udid, AccountManager.getInstance().getToken())
                .c(new BaseResponseMapper()));
    }

    /**
     * 第三方登录
     */
    public f_2<AccountInfo> loginThirdParty(String partid, String code) {
        // No token: this call produces the account, token included. partid and code come from the
        // caller.
        return observe(service.postThirdPartyLogin(partid, code))
                .c(new BaseResponseMapper());
    }

    /**
     * 分享文章详情
     */
    public f_2<MyRecommendDetailBean> getUrlDetail(String id) {
        // Fetches one recommended article by id for the token holder.
        return observe(service.fetchUrlDetail(id, AccountManager.getInstance().getToken()))
                .c(new BaseResponseMapper());
    }

    /**
     * 发送短信验证码
     */
    public f_2<SmsCodeBean> sendSmsCode(String mobilephone, String type, String template) {
        // No token, so codes can be requested before login. The type and template values are
        // chosen by the caller.
        return observe(service.sendSms(mobilephone, type, template))
                .c(new BaseResponseMapper());
    }

    /**
     * 举报用户
     */
    public f_2<Void> reportUser(String id, String type) {
        // The type is passed through as given; no local check.
        return observe(service.postUserReport(id, type, AccountManager.getInstance().getToken()))
                .c(new BaseResponseMapper());
    }

    /**
     * 我的评论
     */
    public f_2<MyCommentBean> getMyComments(int page, String cursor) {
        return observe(service.fetchMyComments(page, cursor, AccountManager.getInstance().getToken()))
                .c(new BaseResponseMapper());
    }

    /**
     * 我的上传详情
     */
    public f_2<MyUploadReportDetailBean> getMyReportDetail(String id) {
        // Detail of one uploaded report, looked up by id plus token.
        return observe(service.fetchMyReportDetail(id, AccountManager.getInstance().getToken()))
                .c(new BaseResponseMapper());
    }

    /**
     * 我的上传列表
     */
    public f_2<MyUploadReportListBean> getMyReports(int page, String cursor) {
        return observe(service.fetchMyReports(page, cursor, AccountManager.getInstance().getToken()))
                .c(new BaseResponseMapper());
    }

    /**
     * 修改手机
     */
    public f_2<Void> changeMobile(String mobilephone, String code) {
        // Hits /user/editmobile, while updateMobile hits /user/updatemobile. The two share the
        // same fields.
        return observe(service.postEditMobile(mobilephone, code, AccountManager.getInstance().getToken()))
                .c(new BaseResponseMapper());
    }

    /**
     * 我的提问
     */
    public f_2<QuestionListBean> getMyQuestions(int page, String cursor) {
        return observe(service.fetchMyQuestions(page, cursor, AccountManager.getInstance().getToken()))
                .c(new BaseResponseMapper());
    }

    /**
     * 手机登录
     */
    public f_2<AccountInfo> loginByMobile(String mobilephone, String code) {
        // No token: a successful call returns the AccountInfo for the new session.
        return observe(service.loginMobile(mobilephone, code))
                .c(new BaseResponseMapper());
    }

    /**
     * 文章推荐
     */
    public f_2<Void> submitUrl(String url, String source, String reason) {
        // Sends url, source and reason as plain strings; the URL format is not checked here.
        return observe(service.postUrl(url, source, reason, AccountManager.getInstance().getToken()))
                .c(new BaseResponseMapper());
    }

    /**
     * 意见反馈, 无需登录
     */
    public f_2<Void> submitFeedback(String content, String mobilephone, String email) {
        // Empty token means anonymous feedback. Logged-in users have theirs attached.
        String token = "";
        if (AccountManager.getInstance().isLoggedIn()) {
            token = AccountManager.getInstance().getToken();
        }
        return observe(service.postFeedback(content, mobilephone, email, token))
                .c(new BaseResponseMapper());
    }

    /**
     * 删除我的上传
     */
    public f_2<Void> deleteFoodReport(String id) {
        // Hits /food/report_delete. deleteReport hits /report/delete, so pick by which list the id
        // came from.
        return observe(service.deleteFoodReportRequest(id, AccountManager.getInstance().getToken()))
                .c(new BaseResponseMapper());
    }

    /**
     * 我的积分 log
     */
    public f_2<MyScoreListBean> getScoreList(int page, String cursor) {
        return observe(service.fetchScoreList(page, cursor, AccountManager.getInstance().getToken()))
                .c(new BaseResponseMapper());
    }

    /**
     * 心愿单
     */
    public f_2<MyWishListBean> getWishList(int page, String cursor, String pos) {
        // The pos argument goes out as the form field "type".
        return observe(service.fetchWishList(page, cursor, pos, AccountManager.getInstance().getToken()))
                .c(new BaseResponseMapper());
    }

    /**
     * 删除文章推荐
     */
    public f_2<Void> deleteUrl(String id) {
        // Removes a recommended article by its id.
        return observe(service.deleteUrlRequest(id, AccountManager.getInstance().getToken()))
                .c(new BaseResponseMapper());
    }

    /**
     * 关注的单位
     */
    public f_2<MyAttentionCompanyListBean> getMyCompanyLikes(int page, String cursor) {
        return observe(service.fetchMyCompanyLikes(page, cursor, AccountManager.getInstance().getToken()))
                .c(new BaseResponseMapper());
    }

    /**
     * 文章推荐
     */
    public f_2<MyRecommendListBean> getUrlList() {
        // Not paged: the whole recommendation list comes back in one response.
        return observe(service.fetchUrlList(AccountManager.getInstance().getToken()))
                .c(new BaseResponseMapper());
    }

    /**
     * 我的活动
     */
    public f_2<MyActivityBean> getMyActivities(int page, String cursor) {
        // Paged like the other "my" lists, with page and cursor.
        return observe(service.fetchMyActivities(page, cursor, AccountManager.getInstance().getToken()))
                .c(new BaseResponseMapper());
    }

    /**
     * 删除推荐的商品
     */
    public f_2<Void> deleteProduct(String id) {
        // Targets /nearby/product_delete, the counterpart of uploadProduct in the supermarket
        // loader.
        return observe(service.deleteProductRequest(id, AccountManager.getInstance().getToken()))
                .c(new BaseResponseMapper());
    }

    /**
     * 删除我的报告
     */
    public f_2<Void> deleteReport(String id) {
        return observe(service.deleteReportRequest(id, AccountManager.getInstance().getToken()))
                .c(new BaseResponseMapper());
    }

    /**
     * 用户签到
     */
    public f_2<MyScoreUserCheckInBean> checkIn() {
        // Only the token is sent. The bean carries the server's check-in result.
        return observe(service.checkInRequest(AccountManager.getInstance().getToken()))
                .c(new BaseResponseMapper());
    }

    /**
     * 删除我的食品
     */
    public f_2<Void> deleteMyFood(String id) {
        // Hits /user/myfood_delete, separate from the report and product delete endpoints.
        return observe(service.deleteMyFoodRequest(id, AccountManager.getInstance().getToken()))
                .c(new BaseResponseMapper());
    }

    /**
     * Form endpoints put the token in a "token" field. postUserInfo is the exception: it sends the
     * map as a body with the token inside.
     */
    public interface UserService {

        /**
         * 我的上传列表
         */
        @FormUrlEncoded
        @POST("/report/my_list")
        f_2<BaseResponse<MyUploadReportListBean>> fetchMyReports(@Field("page") int page,
                                                                 @Field("cursor") String cursor,
                                                                 @Field("token") String token);

        /**
         * 我的心愿单
         */
        @FormUrlEncoded
        @POST("/food/my_support_test")
        f_2<BaseResponse<MyWishListBean>> fetchWishList(@Field("page") int page,
                                                        @Field("cursor") String cursor,
                                                        @Field("type") String type,
                                                        @Field("token") String token);

        /**
         * Only the token is sent; the server picks the account from it.
         */
        @FormUrlEncoded
        @POST("/user/userinfo")
        f_2<BaseResponse<AccountInfo>> fetchUserInfo(@Field("token") String token);

        /**
         * 更新用户信息
         */
        @POST("/user/updateinfo")
        f_2<BaseResponse<AccountInfo>> postUserInfo(@Body HashMap<String, String> param);

        /**
         * 第三方用户登录
         */
        @FormUrlEncoded
        @POST("/user/otherlogin")
        f_2<BaseResponse<AccountInfo>> postThirdPartyLogin(@Field("partid") String partid,
                                                           @Field("code") String code);

        /**
         * 发送短信验证码
         */
        @FormUrlEncoded
        @POST("/sms/send")
        f_2<BaseResponse<SmsCodeBean>> sendSms(@Field("mobilephone") String mobilephone,
                                               @Field("type") String type,
                                               @Field("template") String template);

        /**
         * 修改手机
         */
        @FormUrlEncoded
        @POST("/user/editmobile")
        f_2<BaseResponse<Void>> postEditMobile(@Field("mobilephone") String mobilephone,
                                               @Field("code") String code,
                                               @Field("token") String token);

        /**
         * 手机登录
         */
        @FormUrlEncoded
        @POST("/user/login_mobile_act")
        f_2<BaseResponse<AccountInfo>> loginMobile(@Field("mobilephone") String mobilephone,
                                                   @Field("code") String code);

        /**
         * 更新手机
         */
        @FormUrlEncoded
        @POST("/user/updatemobile")
        f_2<BaseResponse<Void>> postMobile(@Field("mobilephone") String mobilephone,
                                           @Field("code") String code,
                                           @Field("token") String token);

        /**
         * 添加文章推荐
         */
        @FormUrlEncoded
        @POST("/user/url_submit")
        f_2<BaseResponse<Void>> postUrl(@Field("url") String url,
                                        @Field("source") String source,
                                        @Field("reason") String reason,
                                        @Field("token") String token);

        /**
         * Registers the push identifiers for the logged-in account.
         */
        @FormUrlEncoded
        @POST("/user/update_pushinfo")
        f_2<BaseResponse<Void>> postPushInfo(@Field("jid") String jid,
                                             @Field("udid") String udid,
                                             @Field("token") String token);

        /**
         * 意见反馈
         */
        @FormUrlEncoded
        @POST("/user/feedback")
        f_2<BaseResponse<Void>> postFeedback(@Field("content") String content,
                                             @Field("mobilephone") String mobilephone,
                                             @Field("email") String email,
                                             @Field("token") String token);

        /**
         * 提问列表
         */
        @FormUrlEncoded
        @POST("/user/myquestion")
        f_2<BaseResponse<QuestionListBean>> fetchMyQuestions(@Field("page") int page,
                                                             @Field("cursor") String cursor,
                                                             @Field("token") String token);

        /**
         * 历史推荐文章详情
         */
        @FormUrlEncoded
        @POST("/user/url_detail")
        f_2<BaseResponse<MyRecommendDetailBean>> fetchUrlDetail(@Field("id") String id,
                                                                @Field("token") String token);

        /**
         * 我的上传详情
         */
        @FormUrlEncoded
        @POST("/report/my_detail")
        f_2<BaseResponse<MyUploadReportDetailBean>> fetchMyReportDetail(@Field("id") String id,
                                                                        @Field("token") String token);

        /**
         * 我的评论
         */
        @FormUrlEncoded
        @POST("/user/mycomment")
        f_2<BaseResponse<MyCommentBean>> fetchMyComments(@Field("page") int page,
                                                         @Field("cursor") String cursor,
                                                         @Field("token") String token);

        /**
         * 举报用户
         */
        @FormUrlEncoded
        @POST("/user/report")
        f_2<BaseResponse<Void>> postUserReport(@Field("id") String id,
                                               @Field("type") String type,
                                               @Field("token") String token);

        /**
         * 文章推荐列表
         */
        @FormUrlEncoded
        @POST("/user/url_list")
        f_2<BaseResponse<MyRecommendListBean>> fetchUrlList(@Field("token") String token);

        /**
         * 用户签到
         */
        @FormUrlEncoded
        @POST("/user/checkin")
        f_2<BaseResponse<MyScoreUserCheckInBean>> checkInRequest(@Field("token") String token);

        /**
         * 我喜欢的
         */
        @FormUrlEncoded
        @POST("/food/my_like")
        f_2<BaseResponse<MyAttentionFoodListBean>> fetchFoodLikes(@Field("page") int page,
                                                                  @Field("cursor") String cursor,
                                                                  @Field("token") String token);

        /**
         * 我关注的单位
         */
        @FormUrlEncoded
        @POST("/food/mycompany_like")
        f_2<BaseResponse<MyAttentionCompanyListBean>> fetchMyCompanyLikes(@Field("page") int page,
                                                                          @Field("cursor") String cursor,
                                                                          @Field("token") String token);

        /**
         * 我的积分log
         */
        @FormUrlEncoded
        @POST("/user/score_list")
        f_2<BaseResponse<MyScoreListBean>> fetchScoreList(@Field("page") int page,
                                                          @Field("cursor") String cursor,
                                                          @Field("token") String token);

        /**
         * Activities list, paged by page and cursor like the other "my" lists.
         */
        @FormUrlEncoded
        @POST("/user/myact")
        f_2<BaseResponse<MyActivityBean>> fetchMyActivities(@Field("page") int page,
                                                            @Field("cursor") String cursor,
                                                            @Field("token") String token);

        /**
         * 删除我的上传
         */
        @FormUrlEncoded
        @POST("/food/report_delete")
        f_2<BaseResponse<Void>> deleteFoodReportRequest(@Field("id") String id,
                                                        @Field("token") String token);

        /**
         * 删除文章推荐
         */
        @FormUrlEncoded
        @POST("/user/url_delete")
        f_2<BaseResponse<Void>> deleteUrlRequest(@Field("id") String id,
                                                 @Field("token") String token);

        /**
         * 删除推荐的商品
         */
        @FormUrlEncoded
        @POST("/nearby/product_delete")
        f_2<BaseResponse<Void>> deleteProductRequest(@Field("id") String id,
                                                     @Field("token") String token);

        /**
         * 删除我的报告
         */
        @FormUrlEncoded
        @POST("/report/delete")
        f_2<BaseResponse<Void>> deleteReportRequest(@Field("id") String id,
                                                     @Field("token") String token);

        /**
         * 删除食品
         */
        @FormUrlEncoded
        @POST("/user/myfood_delete")
        f_2<BaseResponse<Void>> deleteMyFoodRequest(@Field("id") String id,
                                                    @Field("token") String token);
    }
}
