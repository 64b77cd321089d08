/*
 * Sends question-and-answer requests: listing, searching, details, creating and deleting
 * questions, and listing, posting, deleting and liking comments. Each public method calls one
 * form-encoded POST on the inner QuestionService proxy, wraps it with BaseLoader's observe and
 * maps the BaseResponse envelope to its payload with PayLoad. The list and search calls send no
 * token. getQuestionDetail sends an empty token when nobody is logged in. The other calls read the
 * token from AccountManager at call time.
 */
package app.network.api;

import com.norvania.commonlib.net.retrofit.BaseLoader;
import com.norvania.commonlib.net.retrofit.BaseResponse;
import com.norvania.shianxia.model.loader.PayLoad;
import com.norvania.commonlib.net.retrofit.RetrofitServiceManager;
import com.norvania.shianxia.model.domain.QuestionCommentListBean;
import com.norvania.shianxia.model.domain.QuestionDetailBean;
import com.norvania.shianxia.model.domain.QuestionListBean;

import app.image.upload.AccountManager;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class QuestionApi extends BaseLoader {
    /**
     * Each QuestionApi instance creates its own service proxy from the shared
     * RetrofitServiceManager instance.
     */
    private QuestionService service = RetrofitServiceManager.getInstance().create(QuestionService.class);

    /**
     * search_kw goes out as the form field keyword; page and cursor are passed through unchanged
     * for paging.
     */
    public Observable<QuestionListBean> searchQuestions(int page, String cursor, String search_kw) {
        return observe(service.searchQuestionList(page, cursor, search_kw))
                .map(new PayLoad<>());
    }

    /**
     * 提交问题
     */
    public Observable<QuestionListBean.QuestionBean> createQuestion(String title, String pics) {
        // pics is sent as one string field, so any list of pictures must already be joined by the
        // caller in whatever format the server expects.
        return observe(service.postQuestion(title, pics, AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    /**
     * 获取问题详情
     */
    public Observable<QuestionDetailBean> getQuestionDetail(String id) {
        // The token starts as an empty string so that the detail request can still be sent
        // anonymously; a logged-in user's token replaces it.
        String token = "";
        if (AccountManager.getInstance().isLoggedIn()) {
            token = AccountManager.getInstance().getToken();
        }
        return observe(service.fetchQuestionDetail(id, token))
                .map(new PayLoad<>());
    }

    /**
     * 获取问题
     */
    public Observable<QuestionListBean> getQuestions(int page, String cursor) {
        return observe(service.fetchQuestions(page, cursor))
                .map(new PayLoad<>());
    }

    /**
     * The payload type is Void, so callers should act only on completion or error, not on the
     * emitted value.
     */
    public Observable<Void> deleteQuestion(String id) {
        return observe(service.deleteQuestionRequest(id, AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    /**
     * 获取问题的评论
     */
    public Observable<QuestionCommentListBean> getComments(String id, int page, String cursor) {
        // Unlike getQuestionDetail, no login check is made here; the token is passed exactly as
        // AccountManager returns it.
        return observe(service.fetchComments(id, page, cursor, AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    /**
     * 提交评论
     */
    public Observable<QuestionCommentListBean.CommentBean> submitComment(String id, String content, String reply_id) {
        // reply_id is forwarded as its own field; when it is null, Retrofit leaves that field out
        // of the form.
        return observe(service.postComment(id, content, reply_id, AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    public Observable<Void> deleteComment(String id) {
        return observe(service.deleteCommentRequest(id, AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    /**
     * 评论点赞
     */
    public Observable<Void> likeComment(String id, String opt) {
        // opt is forwarded unchanged as the opt field; this method does not check its value.
        return observe(service.postCommentLike(id, opt, AccountManager.getInstance().getToken()))
                .map(new PayLoad<>());
    }

    /**
     * All paths begin with a slash, so Retrofit resolves them against the host of the base URL and
     * drops any path that the base URL has.
     */
    public interface QuestionService {

        /**
         * 获取问题列表
         */
        @FormUrlEncoded
        @POST("/question/list")
        Observable<BaseResponse<QuestionListBean>> fetchQuestions(@Field("page") int page,
                                                           @Field("cursor") String cursor);

        /**
         * The keyword field carries the search text that searchQuestions receives as search_kw.
         */
        @FormUrlEncoded
        @POST("/question/search")
        Observable<BaseResponse<QuestionListBean>> searchQuestionList(@Field("page") int page,
                                                               @Field("cursor") String cursor,
                                                               @Field("keyword") String keyword);

        /**
         * 获取评论
         */
        @FormUrlEncoded
        @POST("/question/comment_list")
        Observable<BaseResponse<QuestionCommentListBean>> fetchComments(@Field("id") String id,
                                                                 @Field("page") int page,
                                                                 @Field("cursor") String cursor,
                                                                 @Field("token") String token);

        /**
         * 删除评论
         */
        @FormUrlEncoded
        @POST("/question/comment_del")
        Observable<BaseResponse<Void>> deleteCommentRequest(@Field("id") String id,
                                                     @Field("token") String token);

        /**
         * 提交问题
         */
        @FormUrlEncoded
        @POST("/question/create")
        Observable<BaseResponse<QuestionListBean.QuestionBean>> postQuestion(@Field("title") String title,
                                                                      @Field("pics") String pics,
                                                                      @Field("token") String token);

        /**
         * 提交评论
         */
        @FormUrlEncoded
        @POST("/question/comment_submit")
        Observable<BaseResponse<QuestionCommentListBean.CommentBean>> postComment(@Field("id") String id,
                                                                           @Field("content") String content,
                                                                           @Field("reply_id") String reply_id,
                                                                           @Field("token") String token);

        /**
         * 删除问题
         */
        @FormUrlEncoded
        @POST("/question/delete")
        Observable<BaseResponse<Void>> deleteQuestionRequest(@Field("id") String id,
                                                      @Field("token") String token);

        /**
         * 评论点赞
         */
        @FormUrlEncoded
        @POST("/question/comment_like")
        Observable<BaseResponse<Void>> postCommentLike(@Field("id") String id,
                                                @Field("opt") String opt,
                                                @Field("token") String token);

        /**
         * 获取问题详情
         */
        @FormUrlEncoded
        @POST("/question/detail")
        Observable<BaseResponse<QuestionDetailBean>> fetchQuestionDetail(@Field("id") String id,
                                                                  @Field("token") String token);
    }
}
