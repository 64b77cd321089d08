/*
 * Wraps the news and activity endpoints of the backend as RxJava Observables that emit only the
 * response payload. The constructor asks RetrofitServiceManager to build an implementation of the
 * nested Retrofit interface. Each public method calls one interface method, passes the result
 * through a(...) and maps it with PayLoad. PayLoad returns the data of a successful BaseResponse
 * or turns a failed one into a Fault error. Methods that act for the user read the token from
 * AccountManager at call time, so they use whatever account is current when invoked. The
 * comment-list, comment and like calls take a type that chooses between the news and activity
 * endpoints.
 */
package com.norvania.shianxia.model.loader;

import com.norvania.commonlib.net.retrofit.BaseResponse;
import com.norvania.commonlib.net.retrofit.ObjectLoader;
import com.norvania.commonlib.net.retrofit.RetrofitServiceManager;
import com.norvania.shianxia.model.domain.ActivityListBean;
import com.norvania.shianxia.model.domain.IndexCategoriesBean;
import com.norvania.shianxia.model.domain.NewsCommentListBean;
import com.norvania.shianxia.model.domain.NewsDetailBean;
import com.norvania.shianxia.model.domain.NewsDetailPicListBean;
import com.norvania.shianxia.model.domain.NewsListBean;
import com.norvania.shianxia.model.manager.AccountManager;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class NewsLoader extends ObjectLoader {

    /**
     * Values for the type argument of getNewsCommentList, commentNews and likeComment; any other
     * value falls through to the news endpoints.
     */
    public static final int TYPE_NEWS = 1;
    public static final int TYPE_ACTIVITY = 2;

    /**
     * Built once in the constructor; every public method sends its request through this instance.
     */
    private NewsLoaderInterface newsLoaderInterface;

    public NewsLoader() {
        // Retrofit generates the implementation from the annotations below, so their paths and
        // field names decide what goes over the wire.
        newsLoaderInterface = RetrofitServiceManager.getInstance().create(NewsLoaderInterface.class);
    }

    /*申请接口*/
    public interface NewsLoaderInterface {

        @FormUrlEncoded
        @POST("/index/news_show")
        Observable<BaseResponse<NewsDetailBean>> getNewsDetail(@Field("id") String id);

        @FormUrlEncoded
        @POST("/index/news_pics")
        Observable<BaseResponse<NewsDetailPicListBean>> getNewsDetailPics(@Field("id") String id);

        /**
         * Page arrives here as a String, unlike getNewsById and searchNews which take an int, so
         * getNewsCommentList converts it with String.valueOf before calling.
         */
        @FormUrlEncoded
        @POST("/index/news_comment_list")
        Observable<BaseResponse<NewsCommentListBean>> getNewsCommentList(@Field("id") String id, @Field("page") String page, @Field("cursor") String cursor, @Field("token") String token);

        /**
         * The response carries the single comment just created, not a whole list.
         */
        @FormUrlEncoded
        @POST("/index/news_comment_submit")
        Observable<BaseResponse<NewsCommentListBean.CommentBean>> commentNews(@Field("id") String id, @Field("reply_id") String replyId, @Field("content") String content, @Field("token") String token);

        @FormUrlEncoded
        @POST("/index/news_comment_del")
        Observable<BaseResponse<Void>> deleteComment(@Field("id") String id, @Field("token") String token);

        @FormUrlEncoded
        @POST("/index/news_comment_like")
        Observable<BaseResponse<Void>> likeNewsComment(@Field("id") String id, @Field("opt") String opt, @Field("token") String token);

        @FormUrlEncoded
        @POST("/index/category_show")
        Observable<BaseResponse<NewsListBean>> getNewsById(@Field("id") String id, @Field("page") int page, @Field("cursor") String cursor);


        @FormUrlEncoded
        @POST("/index/news_search")
        Observable<BaseResponse<NewsListBean>> searchNews(@Field("page") int page, @Field("cursor") String cursor, @Field("keyword") String keyword);

        /**
         * Takes no parameters, so no form fields are sent with this POST.
         */
        @POST("/index/category")
        Observable<BaseResponse<IndexCategoriesBean>> getCategories();

        @FormUrlEncoded
        @POST("/activity/list")
        Observable<BaseResponse<ActivityListBean>> getActivityList(@Field("page") int page, @Field("cursor") String cursor);

        @FormUrlEncoded
        @POST("/activity/pics")
        Observable<BaseResponse<NewsDetailPicListBean>> getActivityDetailPics(@Field("id") String id);

        @FormUrlEncoded
        @POST("/activity/comment_list")
        Observable<BaseResponse<NewsCommentListBean>> getActivityCommentList(@Field("id") String id, @Field("page") String page, @Field("cursor") String cursor, @Field("token") String token);

        @FormUrlEncoded
        @POST("/activity/comment_submit")
        Observable<BaseResponse<NewsCommentListBean.CommentBean>> commentActivity(@Field("id") String id, @Field("reply_id") String replyId, @Field("content") String content, @Field("token") String token);

        @FormUrlEncoded
        @POST("/activity/comment_like")
        Observable<BaseResponse<Void>> likeActivityComment(@Field("id") String id, @Field("opt") String opt, @Field("token") String token);

        /**
         * Sends a name and mobile phone number together with the activity id and the current
         * token.
         */
        @FormUrlEncoded
        @POST("/activity/submit")
        Observable<BaseResponse<Void>> submitActivity(@Field("id") String id, @Field("name") String name, @Field("mobilephone") String mobilephone, @Field("token") String token);

    }

    public Observable<NewsListBean> searchNews(int page, String cursor, String keyword) {
        // Search needs no token, and the keyword is passed on unchanged, including an empty one.
        return a(newsLoaderInterface.searchNews(page, cursor, keyword)).map(new PayLoad<>());
    }


    public Observable<IndexCategoriesBean> getCategories() {
        return a(newsLoaderInterface.getCategories()).map(new PayLoad<>());
    }


    public Observable<NewsListBean> getNewsById(String id, int page, String cursor) {
        return a(newsLoaderInterface.getNewsById(id, page, cursor)).map(new PayLoad<>());
    }

    public Observable<NewsDetailBean> getNewsDetail(String id) {
        return a(newsLoaderInterface.getNewsDetail(id)).map(new PayLoad<>());
    }

    public Observable<NewsDetailPicListBean> getNewsDetailPics(String id) {
        return a(newsLoaderInterface.getNewsDetailPics(id)).map(new PayLoad<>());
    }


    /**
     * Example: type TYPE_ACTIVITY with id "7" and page 2 posts id "7", page "2", the cursor and
     * the current token to /activity/comment_list. A type of 0 or 3 behaves like TYPE_NEWS.
     */
    public Observable<NewsCommentListBean> getNewsCommentList(int type, String id, int page, String cursor) {

        switch (type) {
            case TYPE_NEWS:
                return a(newsLoaderInterface.getNewsCommentList(id, String.valueOf(page), cursor, AccountManager.getInstance().getToken())).map(new PayLoad<>());
            case TYPE_ACTIVITY:
                return a(newsLoaderInterface.getActivityCommentList(id, String.valueOf(page), cursor, AccountManager.getInstance().getToken())).map(new PayLoad<>());

            // Unknown types fall back to the news endpoint rather than failing, so a wrong type
            // reads news comments.
            default:
                return a(newsLoaderInterface.getNewsCommentList(id, String.valueOf(page), cursor, AccountManager.getInstance().getToken())).map(new PayLoad<>());

        }
    }

    public Observable<NewsCommentListBean.CommentBean> commentNews(int type, String id, String replyId, String content) {
        switch (type) {
            case TYPE_NEWS:
                return a(newsLoaderInterface.commentNews(id, replyId, content, AccountManager.getInstance().getToken())).map(new PayLoad<>());
            case TYPE_ACTIVITY:
                return a(newsLoaderInterface.commentActivity(id, replyId, content, AccountManager.getInstance().getToken())).map(new PayLoad<>());

            default:
                return a(newsLoaderInterface.commentNews(id, replyId, content, AccountManager.getInstance().getToken())).map(new PayLoad<>());
        }

    }

    /**
     * opt is forwarded untouched; this side does not check which values are accepted.
     */
    public Observable<Void> likeComment(int type, String commentId, String opt) {

        switch (type) {
            case TYPE_NEWS:
                return a(newsLoaderInterface.likeNewsComment(commentId, opt, AccountManager.getInstance().getToken())).map(new PayLoad<>());
            case TYPE_ACTIVITY:
                return a(newsLoaderInterface.likeActivityComment(commentId, opt, AccountManager.getInstance().getToken())).map(new PayLoad<>());

            default:
                return a(newsLoaderInterface.likeNewsComment(commentId, opt, AccountManager.getInstance().getToken())).map(new PayLoad<>());
        }
    }

    /**
     * The interface has no activity delete endpoint, so this method takes no type and always posts
     * to /index/news_comment_del.
     */
    public Observable<Void> deleteComment(String commentId) {

        return a(newsLoaderInterface.deleteComment(commentId, AccountManager.getInstance().getToken())).map(new PayLoad<>());
    }

    /**
     * Like the news list and search calls, the activity list is fetched without a token.
     */
    public Observable<ActivityListBean> getActivityList(int page, String cursor) {

        return a(newsLoaderInterface.getActivityList(page, cursor)).map(new PayLoad<>());
    }

    public Observable<NewsDetailPicListBean> getActivityDetailPics(String id) {

        return a(newsLoaderInterface.getActivityDetailPics(id)).map(new PayLoad<>());
    }

    /**
     * The token is read when this is called; if no one is logged in, whatever AccountManager
     * returns is sent.
     */
    public Observable<Void> submitActivity(String id, String name, String mobilephone) {

        return a(newsLoaderInterface.submitActivity(id, name, mobilephone, AccountManager.getInstance().getToken())).map(new PayLoad<>());

    }


}
