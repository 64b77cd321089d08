/*
 * Shows one question and its comments, fetched by the id passed in the "id" intent extra. initData
 * starts a detail request. Later pages of comments come through loadMore, which pages using
 * pageNum, totalPage and cursor. Comment posting, sharing, deleting and reporting start here and
 * are carried on by small listener and action classes that hold a reference back to this activity.
 * On finish, the current comment count is sent through EventDispatcher with the question id.
 */
package com.norvania.shianxia.ui.question.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.commentdialog.CommentDialog;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.QuestionCommentListBean;
import com.norvania.shianxia.model.domain.QuestionDetailBean;
import com.norvania.shianxia.model.domain.UGCShareData;
import com.norvania.shianxia.ui.user.activity.LoginActivity;
import com.norvania.shianxia.ui.user.activity.SupplyPhoneActivity;
import com.norvania.shianxia.ui.widget.share.ShareDialog;

import app.network.api.QuestionApi;
import app.network.api.UserApi;
import app.image.upload.AccountManager;
import app.image.upload.EventDispatcher;
import app.question.adapter.QuestionDetailAdapter;
import app.ui.decoration.LastItemSpacingDecoration;
import app.util.analytics.AnalyticsUtils;
import app.util.DensityUtils;
import app.util.NumberUtil;
import ui.dialog.CenterDialog;

/**
 * Fields are package-private so the helper listener and action classes in this package can reach
 * them.
 */
public class QuestionDetailActivity extends BaseActivity {

    LoadingLayout loadingLayout;
    PullToRefreshRecyclerView recyclerView;
    LinearLayout commentLayout;

    /**
     * Last comment page requested; loadMore raises it before each request and stops once it
     * reaches totalPage.
     */
    int pageNum;
    int totalPage;
    /**
     * Paging cursor sent with each comment page request; it starts empty.
     */
    String cursor = "";
    /**
     * Question id from the "id" intent extra. It is used for every request, for the share data and
     * for the event sent on finish.
     */
    String questionId = "";
    QuestionDetailAdapter adapter;
    QuestionApi api;
    /**
     * Read by showShareDialog for the title and the author uid, so it must be set before that
     * method runs or a NullPointerException follows.
     */
    QuestionDetailBean detailBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    public void initView() {
        loadingLayout = (LoadingLayout) findViewById(R.id.question_detail_loading_layout);
        commentLayout = (LinearLayout) findViewById(R.id.ll_question_detail_comment_layout);
        recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.question_detail_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LastItemSpacingDecoration(DensityUtils.dpToPx(0.0F)));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setRefreshTimeVisible(QuestionDetailActivity.class.getSimpleName());
    }

    @Override
    public void initListener() {
        loadingLayout.setOnRetryClickListener(new QuestionDetailRefreshClickListener(this));
        recyclerView.setOnLoadListener(new QuestionDetailPullListener(this));
        findViewById(R.id.tv_question_detail_submit_comment).setOnClickListener(new QuestionDetailInputClickListener(this));
    }


    @Override
    public void initHeader() {
        HeadWidget headWidget = (HeadWidget) findViewById(R.id.que_and_ans_detail_head_widget);
        headWidget.setRightImage(R.mipmap.icon_more_button);
        headWidget.setLeftLayoutClickListener(new DetailCloseClickListener(this));
        headWidget.setRightImageClickListener(new MoreClickListener(this));
    }

    @Override
    public void initData(Bundle bundle) {
        AnalyticsUtils.trackEvent(getApplicationContext(), "QuestionDetails");
        adapter = new QuestionDetailAdapter(this);
        questionId = getIntent().getStringExtra("id");
        api = new QuestionApi();
        // Initial detail load; success and failure go to QuestionDetailLoadAction and
        // QuestionDetailErrorAction.
        api.getQuestionDetail(questionId).subscribe(new QuestionDetailLoadAction(this), new QuestionDetailErrorAction(this));
    }

    @Override
    public void finish() {
        super.finish();
        // The size check guards the read and cast of item 0 to QuestionDetailBean. The count sent
        // lets an event listener update its own copy of this question's comment number.
        if (adapter.getData().size() > 0) {
            EventDispatcher.getInstance().dispatchEvent(questionId, ((QuestionDetailBean) adapter.getData().get(0)).getComment_nums());
        }
    }

    public void decreaseCommentNum() {
        // Item 0 is adjusted only when it is the question header. The count string is parsed,
        // lowered by one and written back, so "5" becomes "4", and only that row is redrawn.
        if (adapter.getData().get(0) instanceof QuestionDetailBean) {
            QuestionDetailBean bean = (QuestionDetailBean) adapter.getData().get(0);
            bean.setComment_nums(String.valueOf(NumberUtil.parseInt(bean.getComment_nums()) - 1));
            adapter.notifyItemChanged(0);
        }
    }

    public void showCommentDialog(String hint, final QuestionCommentListBean.CommentBean replyComment) {
        // Same checks as asking a question: login first, then a mobile number, and only then does
        // the comment box open.
        if (!AccountManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            if (TextUtils.isEmpty(AccountManager.getInstance().getAccountInfo().getMobilephone())) {
                startActivity(new Intent(this, SupplyPhoneActivity.class));
            } else {
                CommentDialog dialog = new CommentDialog();
                Bundle bundle = new Bundle();
                // The hint text reaches the dialog through its arguments bundle.
                bundle.putString("hint", hint);
                dialog.setArguments(bundle);
                // replyComment and the dialog itself are handed to the submit listener together
                // with this activity.
                dialog.setCallback(new CommentSubmitListener(this, replyComment, dialog));
                dialog.show(getSupportFragmentManager(), "commentDialog");
            }
        }

    }

    final void loadMore() {
        // With page 1 of 3 loaded, two calls fetch pages 2 and 3. A third call only marks the list
        // as having no more data.
        if (pageNum < totalPage) {
            pageNum++;
            api.getComments(questionId, pageNum, cursor)
                    .subscribe(new CommentListAction(this), new CommentListErrorAction(this));
        } else {
            recyclerView.setNoMoreData(true);
        }

    }

    void refreshData(final boolean pageRefresh) {
        // Refetches the question detail rather than the comment list; pageRefresh is forwarded to
        // both callbacks.
        api.getQuestionDetail(questionId).subscribe(new QuestionDetailRefreshAction(this, pageRefresh), new QuestionDetailRefreshErrorAction(this, pageRefresh));
    }

    final void showShareDialog() {
        AnalyticsUtils.trackEvent(getApplicationContext(), "SharingProblem");
        UGCShareData data = new UGCShareData();
        data.setTitle("发现了一个查食品安全的app");
        data.setUrl("https://www.foodcheck.example/h5#/squaredetail_share/" + questionId);
        data.setDes(detailBean.getTitle());
        data.setPost_id(questionId);
        data.setImgUrl("https://www.foodcheck.example/download/app/ios_icon.png");
        // ShareActionListener receives the prepared share data.
        ShareDialog dialog = new ShareDialog(this, new ShareActionListener(this, data));
        dialog.show();
        // The custom share entry is added only when account info exists. The question's own
        // author, matched by uid, gets delete, and anyone else gets report.
        if (AccountManager.getInstance().getAccountInfo() != null) {
            if (detailBean.getUserinfo().getUid() == AccountManager.getInstance().getAccountInfo().getUid()) {
                dialog.setCustomShare(R.mipmap.icon_share_delete, "删除");
            } else {
                dialog.setCustomShare(R.mipmap.icon_share_report, "举报");
            }

        }
    }

    final void showDeleteDialog() {
        CenterDialog.CenterDialogBuilder builder = new CenterDialog.CenterDialogBuilder(this);
        builder.setTitle("删除");
        builder.setContent("是否确定删除？");
        builder.setCancelText("取消");
        builder.setConfirmText("确定");
        // The dialog's buttons are handled by DeleteConfirmListener, which is given this activity.
        builder.setListener(new DeleteConfirmListener(this));
        builder.build().show();
    }

    final void report() {
        // A loading dialog is shown before the request. ReportSuccessAction and ReportErrorAction
        // receive the outcome.
        LoadingDialog.show(this);
        UserApi userApi = new UserApi();
        // The question id is reported with the fixed type value "4".
        userApi.reportUser(questionId, "4").subscribe(new ReportSuccessAction(this), new ReportErrorAction(this));

    }
}
