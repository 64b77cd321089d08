/*
 * Exposes the question board endpoints as Observables of the payload. They cover creating,
 * listing, searching, viewing and deleting questions, and listing, posting, liking and deleting
 * their comments. The constructor builds the Retrofit implementation once. Each method wraps its
 * call with a(...) and maps the BaseResponse through PayLoad, which throws a Fault when the server
 * reports failure. List and search calls send no token, and getQuestionDetail sends one only when
 * logged in. The rest always read the token from AccountManager.
 */
package com.norvania.shianxia.model.loader;

import com.norvania.commonlib.net.retrofit.BaseResponse;
import com.norvania.commonlib.net.retrofit.ObjectLoader;
import com.norvania.commonlib.net.retrofit.RetrofitServiceManager;
import com.norvania.shianxia.model.domain.QuestionCommentListBean;
import com.norvania.shianxia.model.domain.QuestionDetailBean;
import com.norvania.shianxia.model.domain.QuestionListBean;
import com.norvania.shianxia.model.manager.AccountManager;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class QuestionLoader extends ObjectLoader {

    public interface QuestionLoaderInterface {

        @FormUrlEncoded
        @POST("/question/create")
        Observable<BaseResponse<QuestionListBean.QuestionBean>> questionCreate(@Field("title") String title, @Field("pics") String pics, @Field("token") String token);

        @FormUrlEncoded
        @POST("/question/detail")
        Observable<BaseResponse<QuestionDetailBean>> getQuestionDetail(@Field("id") String id, @Field("token") String token);

        /**
         * page is an int and is sent as its decimal text.
         */
        @FormUrlEncoded
        @POST("/question/list")
        Observable<BaseResponse<QuestionListBean>> getQuestionList(@Field("page") int page, @Field("cursor") String cursor);

        @FormUrlEncoded
        @POST("/question/comment_list")
        Observable<BaseResponse<QuestionCommentListBean>> getQuestionCommentList(@Field("id") String id, @Field("page") int page, @Field("cursor") String cursor, @Field("token") String token);

        /**
         * content comes before reply_id here, the reverse of the news comment call, and comment()
         * passes its arguments in this same order.
         */
        @FormUrlEncoded
        @POST("/question/comment_submit")
        Observable<BaseResponse<QuestionCommentListBean.CommentBean>> comment(@Field("id") String id, @Field("content") String content, @Field("reply_id") String replyId, @Field("token") String token);

        @FormUrlEncoded
        @POST("/question/comment_del")
        Observable<BaseResponse<Void>> deleteComment(@Field("id") String commentId, @Field("token") String token);

        @FormUrlEncoded
        @POST("/question/comment_like")
        Observable<BaseResponse<Void>> likeComment(@Field("id") String commentId, @Field("opt") String opt, @Field("token") String token);


        @FormUrlEncoded
        @POST("/question/delete")
        Observable<BaseResponse<Void>> deleteQuestion(@Field("id") String questionId, @Field("token") String token);


        @FormUrlEncoded
        @POST("/question/search")
        Observable<BaseResponse<QuestionListBean>> searchQuestionList(@Field("page") int page, @Field("cursor") String cursor, @Field("keyword") String keyword);

    }

    private QuestionLoaderInterface questionLoaderInterface;

    public QuestionLoader() {

        // Every public method depends on this instance, which is created here for each loader.
        questionLoaderInterface = RetrofitServiceManager.getInstance().create(QuestionLoaderInterface.class);

    }

    public Observable<QuestionListBean.QuestionBean> questionCreate(String title, String pics) {
        return a(questionLoaderInterface.questionCreate(title, pics, AccountManager.getInstance().getToken())).map(new PayLoad<>());
    }

    public Observable<QuestionDetailBean> getQuestionDetail(String id) {

        // Viewing a question works without login: a logged-out user sends an empty token instead
        // of whatever getToken would return.
        String token = AccountManager.getInstance().isLogin() ? AccountManager.getInstance().getToken() : "";
        return a(questionLoaderInterface.getQuestionDetail(id, token)).map(new PayLoad<>());

    }


    public Observable<QuestionListBean> searchQuestionList(int page, String cursor, String keyword) {

        return a(questionLoaderInterface.searchQuestionList(page, cursor, keyword)).map(new PayLoad<>());
    }


    public Observable<QuestionListBean> getQuestionList(int page, String cursor) {

        return a(questionLoaderInterface.getQuestionList(page, cursor)).map(new PayLoad<>());
    }

    public Observable<QuestionCommentListBean> getQuestionCommentList(String id, int page, String cursor) {

        // Unlike getQuestionDetail, this sends the token whether or not the user is logged in.
        return a(questionLoaderInterface.getQuestionCommentList(id, page, cursor, AccountManager.getInstance().getToken())).map(new PayLoad<>());
    }

    public Observable<QuestionCommentListBean.CommentBean> comment(String id, String content, String replyId) {

        // The arguments are positional and follow the interface order: id, content, replyId.
        return a(questionLoaderInterface.comment(id, content, replyId, AccountManager.getInstance().getToken())).map(new PayLoad<>());
    }

    public Observable<Void> deleteComment(String commentId) {
        return a(questionLoaderInterface.deleteComment(commentId, AccountManager.getInstance().getToken())).map(new PayLoad<>());
    }

    /**
     * opt is forwarded unchanged; this side does not check its value.
     */
    public Observable<Void> likeComment(String commentId, String opt) {
        return a(questionLoaderInterface.likeComment(commentId, opt, AccountManager.getInstance().getToken())).map(new PayLoad<>());
    }


    public Observable<Void> deleteQuestion(String questionId) {
        // Deletes the whole question by id with the current token; the result carries no data.
        return a(questionLoaderInterface.deleteQuestion(questionId, AccountManager.getInstance().getToken())).map(new PayLoad<>());
    }

}
