/*
 * Wraps the user-account endpoints of the backend: login by phone code or third-party code, SMS
 * code requests, profile and phone updates, push registration, paged lists of the user's own
 * content, reports, feedback, link submissions, score history and check-in. Each public method
 * reads the current token from AccountManager where the endpoint needs one, calls the matching
 * Retrofit-generated UserInterface method, and maps the BaseResponse<T> result to T through
 * PayLoad. weChartLogin, getSms and login send no token, so they can be used before any login, and
 * feedback sends an empty token when logged out.
 */
package com.norvania.shianxia.model.loader;

import com.norvania.commonlib.net.retrofit.BaseResponse;
import com.norvania.commonlib.net.retrofit.ObjectLoader;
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
import com.norvania.shianxia.model.manager.AccountManager;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 用户相关Interface
 */
public class UserLoader extends ObjectLoader {
    /**
     * Retrofit proxy created once in the constructor and shared by every request method of this
     * loader.
     */
    private UserInterface userInterface;

    public UserLoader() {

        userInterface = RetrofitServiceManager.getInstance().create(UserInterface.class);

    }



    //        report: 1-动态 2-动态评论 3-活动评论 4-问题 5-问题评论
    public static final String REPORT_TYPE_NEWS = "1";
    public static final String REPORT_TYPE_NEWS_COMMENT = "2";
    public static final String REPORT_TYPE_ACTIVITY_COMMENT = "3";
    public static final String REPORT_TYPE_QUESTION = "4";
    public static final String REPORT_TYPE_QUESTION_COMMENT = "5";


    /**
     * Sends the device's push identifiers jid and udid together with the current token. Here
     * PayLoad is applied to the raw service Observable before it is passed to a(...), whereas the
     * other methods apply it to the result of a(...).
     */
    public Observable<Void> updatePushInfo(String jid,String udid) {
        return a(userInterface.updatePushInfo(jid,udid,AccountManager.getInstance().getToken()).map(new PayLoad<>()));
    }

    public Observable<AccountInfo> weChartLogin(String partid,String code) {
        return a(userInterface.weChartLogin(partid,code)).map(new PayLoad<>());
    }
    public Observable<AccountInfo> getUserInfo() {
        return a(userInterface.getUserInfo(AccountManager.getInstance().getToken())).map(new PayLoad<>());
    }
    public Observable<SmsCodeBean> getSms(String mobilePhone,String type,String template) {
        return a(userInterface.getSms(mobilePhone,type,template)).map(new PayLoad<>());
    }
    /**
     * Logs in with a phone number and an SMS code obtained through getSms; this method only
     * returns the AccountInfo and does not hand it to AccountManager.
     */
    public Observable<AccountInfo> login(String mobilePhone,String code){
        return a(userInterface.login(mobilePhone,code)).map(new PayLoad<>());
    }

    /**
     * Puts the current token into the caller's own map, replacing any "token" entry already there,
     * so the caller's map still holds the token after this call returns.
     */
    public Observable<AccountInfo> updateInfo(HashMap<String, String> map){
        map.put("token",AccountManager.getInstance().getToken());
        return a(userInterface.updateInfo(map)).map(new PayLoad<>());
    }

    /**
     * supplyMobilePhone and editMobile send identical fields (mobilephone, code, token) but go to
     * different endpoints, /user/updatemobile and /user/editmobile, so choose by endpoint rather
     * than by signature.
     */
    public Observable<Void> supplyMobilePhone(String phone,String code){
        return a(userInterface.supplyMobilePhone(phone,code,AccountManager.getInstance().getToken())).map(new PayLoad<>());
    }

    /**
     * page and cursor are passed through untouched and this loader keeps no paging state, so
     * callers must track both between calls; the other page/cursor methods below follow the same
     * pattern.
     */
    public Observable<MyAttentionFoodListBean> getMyAttentionFood(int page,String cursor){
        return a(userInterface.getMyAttentionFood(page,cursor, AccountManager.getInstance().getToken())).map(new PayLoad<>());
    }

    public Observable<Void> editMobile(String phone,String code){
        return a(userInterface.editPhone(phone,code,AccountManager.getInstance().getToken())).map(new PayLoad<>());
    }

    public Observable<MyAttentionCompanyListBean> getMyAttentionCompany(int page,String cursor){
        return a(userInterface.getMyAttentionCompany(page,cursor,AccountManager.getInstance().getToken())).map(new PayLoad<>());
    }

    public Observable<QuestionListBean> getMyQuestion(int page,String cursor){
        return a(userInterface.getMyQuestion(page,cursor,AccountManager.getInstance().getToken())).map(new PayLoad<>());

    }
    public Observable<MyCommentBean> getMyComment(int page,String cursor){
        return a(userInterface.getMyComment(page,cursor,AccountManager.getInstance().getToken())).map(new PayLoad<>());

    }

    /**
     * The wish list is served by the /food/my_support_test endpoint.
     */
    public Observable<MyWishListBean> getMyWish(int page,String cursor){
        return a(userInterface.getMyWish(page,cursor,AccountManager.getInstance().getToken())).map(new PayLoad<>());
    }


    public Observable<MyActivityBean> getMyActivity(int page, String cursor) {
        return a(userInterface.getMyActivity(page,cursor,AccountManager.getInstance().getToken())).map(new PayLoad<>());

    }

    /**
     * report: 1-动态 2-动态评论 3-活动评论 4-问题 5-问题评论
     */
    public Observable<Void> report(String id, String type) {
        // type should be one of the REPORT_TYPE_* constants above; id is sent as a string form
        // field alongside it.
        return a(userInterface.report(id,type,AccountManager.getInstance().getToken())).map(new PayLoad<>());

    }
    public Observable<Void> feedback(String content, String mobilePhone, String email) {
        // Only this method checks isLogin: a logged-out user can still send feedback, and the
        // token field then goes out as an empty string instead of calling getToken.
        String token = AccountManager.getInstance().isLogin()?AccountManager.getInstance().getToken():"";
        return a(userInterface.feedback(content,mobilePhone,email,token)).map(new PayLoad<>());
    }

    /**
     * recommend, recommendList and getRecommendDetail use the url_submit, url_list and url_detail
     * endpoints; the list call takes no page or cursor, only the token.
     */
    public Observable<Void>recommend(String url,String source,String reason){
        return a(userInterface.recommend(url,source,reason,AccountManager.getInstance().getToken())).map(new PayLoad<>());

    }
    public Observable<MyRecommendListBean> recommendList( ){
        return a(userInterface.recommendList(AccountManager.getInstance().getToken())).map(new PayLoad<>());
    }
    public Observable<MyRecommendDetailBean> getRecommendDetail(String id){
        return a(userInterface.recommendDetail(id,AccountManager.getInstance().getToken())).map(new PayLoad<>());

    }
    /**
     * Paged list from /report/my_list; getMyUploadReportDetail fetches a single entry by id from
     * /report/my_detail.
     */
    public Observable<MyUploadReportListBean> getMyUploadReport(int page, String cursor){
        return a(userInterface.getMyUploadReport(page,cursor,AccountManager.getInstance().getToken())).map(new PayLoad<>());

    }

    public Observable<MyUploadReportDetailBean> getMyUploadReportDetail(String id){
        return a(userInterface.getMyUploadReportDetail(id,AccountManager.getInstance().getToken())).map(new PayLoad<>());

    }
    public Observable<MyScoreListBean> getMyScoreList(int page,String cursor ) {
        return a(userInterface.getMyScoreList(page,cursor,AccountManager.getInstance().getToken())).map(new PayLoad<>());

    }
    /**
     * Check-in posts only the token and returns a MyScoreUserCheckInBean, separate from the paged
     * score list above.
     */
    public Observable<MyScoreUserCheckInBean> checkIn( ) {
        return a(userInterface.checkIn(AccountManager.getInstance().getToken())).map(new PayLoad<>());

    }

    public interface UserInterface {
        @FormUrlEncoded
        @POST("/user/otherlogin")
        Observable<BaseResponse<AccountInfo>> weChartLogin(@Field("partid") String partid,@Field("code") String code);
        @FormUrlEncoded
        @POST("/user/update_pushinfo")
        Observable<BaseResponse<Void>> updatePushInfo(@Field("jid") String jid,@Field("udid") String udid,@Field("token") String token);
        @FormUrlEncoded
        @POST("/user/myact")
        Observable<BaseResponse<MyActivityBean>> getMyActivity(@Field("page") int page,@Field("cursor") String cursor,
                                                               @Field("token") String token);
        @FormUrlEncoded
        @POST("/user/myquestion")
        Observable<BaseResponse<QuestionListBean>> getMyQuestion(@Field("page") int page,@Field("cursor") String cursor,
                                                                 @Field("token") String token);
        @FormUrlEncoded
        @POST("/user/mycomment")
        Observable<BaseResponse<MyCommentBean>> getMyComment(@Field("page") int page,@Field("cursor") String cursor,
                                                             @Field("token") String token);

        @FormUrlEncoded
        @POST("/food/my_support_test")
        Observable<BaseResponse<MyWishListBean>> getMyWish(@Field("page") int page, @Field("cursor") String cursor,
                                                           @Field("token") String token);
        @FormUrlEncoded
        @POST("/food/my_like")
        Observable<BaseResponse<MyAttentionFoodListBean>> getMyAttentionFood(@Field("page") int page,@Field("cursor") String cursor,
                                                                               @Field("token") String token);
        @FormUrlEncoded
        @POST("/food/mycompany_like")
        Observable<BaseResponse<MyAttentionCompanyListBean>> getMyAttentionCompany(@Field("page") int page,@Field("cursor") String cursor,
                                                                             @Field("token") String token);
        @FormUrlEncoded
        @POST("/user/updatemobile")
        Observable<BaseResponse<Void>> supplyMobilePhone(
                     @Field("mobilephone") String mobilePhone,@Field("code") String code,@Field("token") String token);

        @FormUrlEncoded
        @POST("/user/editmobile")
        Observable<BaseResponse<Void>>editPhone(@Field("mobilephone") String mobilePhone,@Field("code") String code,@Field("token") String token);

        @FormUrlEncoded
        @POST("/user/report")
        Observable<BaseResponse<Void>> report(@Field("id") String id, @Field("type") String type,
                                              @Field("token") String token);

        @FormUrlEncoded
        @POST("/sms/send")
        Observable<BaseResponse<SmsCodeBean>> getSms(@Field("mobilephone") String mobilephone, @Field("type") String type,
                                                     @Field("template") String template);

        @FormUrlEncoded
        @POST("/user/login_mobile_act")
        Observable<BaseResponse<AccountInfo>> login(@Field("mobilephone") String phone,@Field("code") String code);

        @FormUrlEncoded
        @POST("/user/userinfo")
        Observable<BaseResponse<AccountInfo>> getUserInfo(@Field("token") String token);

        @POST("/user/updateinfo")
        Observable<BaseResponse<AccountInfo>> updateInfo( @Body HashMap<String, String> map);

        @FormUrlEncoded
        @POST("/user/feedback")
        Observable<BaseResponse<Void>> feedback(@Field("content") String content, @Field("mobilephone") String mobilePhone,
                                                @Field("email") String email,@Field("token") String token);

        @FormUrlEncoded
        @POST("/user/url_submit")
        Observable<BaseResponse<Void>> recommend(@Field("url") String url, @Field("source") String source,
                                                @Field("reason") String reason,@Field("token") String token);
        @FormUrlEncoded
        @POST("/user/url_list")
        Observable<BaseResponse<MyRecommendListBean>> recommendList(@Field("token") String token);

        @FormUrlEncoded
        @POST("/user/url_detail")
        Observable<BaseResponse<MyRecommendDetailBean>>recommendDetail(@Field("id") String id,@Field("token") String token);
        @FormUrlEncoded
        @POST("/report/my_list")
        Observable<BaseResponse<MyUploadReportListBean>>getMyUploadReport(@Field("page") int page, @Field("cursor") String cursor,
                                                                          @Field("token") String token);

        @FormUrlEncoded
        @POST("/report/my_detail")
        Observable<BaseResponse<MyUploadReportDetailBean>>getMyUploadReportDetail(@Field("id") String id,
                                                                @Field("token") String token);

        @FormUrlEncoded
        @POST("/user/score_list")
        Observable<BaseResponse<MyScoreListBean>>getMyScoreList(@Field("page") int page, @Field("cursor") String cursor,
                                                                     @Field("token") String token);
        @FormUrlEncoded
        @POST("/user/checkin")
        Observable<BaseResponse<MyScoreUserCheckInBean>>checkIn(@Field("token") String token);
    }

}
