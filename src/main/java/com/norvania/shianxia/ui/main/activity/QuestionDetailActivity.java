/*
 * Shows one question and its comments in a pull-to-refresh list. The question is loaded first and
 * then page one of its comments, so a full load always puts the question at index 0, then the best
 * answer (if any) turned into a comment flagged as best, then that page's comments. The fields
 * mPage, mTotalPage and cursor are shared by the first load, refresh and loadMore: each successful
 * page overwrites them from the response, and loadMore sends them back to get the next page.
 * Posting a comment inserts it locally and raises the count on the question item, commentDelete
 * lowers it, and leaving the screen returns the id and current count as the result.
 */
package com.norvania.shianxia.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.net.retrofit.Fault;
import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.utils.common.DensityUtil;
import com.norvania.commonlib.utils.common.GsonHelper;
import com.norvania.commonlib.utils.common.ToastUtils;
import com.norvania.commonlib.widget.commentdialog.CommentDialog;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.QuestionCommentListBean;
import com.norvania.shianxia.model.domain.QuestionDetailBean;
import com.norvania.shianxia.model.loader.QuestionLoader;
import com.norvania.shianxia.model.manager.AccountManager;
import com.norvania.shianxia.ui.main.adapter.QuestionDetailAdapter;
import com.norvania.shianxia.ui.main.decoration.HomeGovExpDecoration;
import com.norvania.shianxia.ui.user.activity.LoginActivity;
import com.norvania.shianxia.ui.user.activity.SupplyPhoneActivity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class QuestionDetailActivity extends BaseActivity {

    /**
     * Question id taken from the "id" extra; it is sent with every detail, comment-list and post
     * request and returned in the result.
     */
    private String id = "";
    /**
     * Cursor from the last comment page received, sent back with the next page request; first
     * loads and refreshes ask for page 1 with an empty cursor instead.
     */
    private String cursor = "";

    private LoadingLayout loadingLayout;
    private LinearLayout llCommentLayout;
    private PullToRefreshRecyclerView recyclerView;
    private QuestionDetailAdapter adapter;

    private QuestionLoader questionLoader;

    /**
     * Page numbers come from the server's string fields, so they are only as valid as the last
     * successful response.
     */
    private int mPage;
    private int mTotalPage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    public void initHeader() {
        HeadWidget headWidget = (HeadWidget) findViewById(R.id.que_and_ans_detail_head_widget);

        headWidget.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set only when the list holds data; index 0 is cast to
                // QuestionDetailBean because every full load puts the question first.
                if (adapter.getData().size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("id", id);
                    intent.putExtra("comment_num", ((QuestionDetailBean) adapter.getData().get(0)).getComment_nums());
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
    }

    @Override
    public void initView() {
        loadingLayout = (LoadingLayout) findViewById(R.id.question_detail_loading_layout);
        llCommentLayout = (LinearLayout) findViewById(R.id.ll_question_detail_comment_layout);
        recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.question_detail_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Item decoration with a 0 dp spacing value.
        recyclerView.addItemDecoration(new HomeGovExpDecoration(DensityUtil.dip2px(0)));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        // The class name serves as the key under which the list tracks its refresh time.
        recyclerView.setRefreshTimeVisible(QuestionDetailActivity.class.getSimpleName());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new QuestionDetailAdapter(this);

        id = getIntent().getStringExtra("id");

        questionLoader = new QuestionLoader();

        // One-element array lets the inner comment-list callback read the question delivered by
        // the outer callback, since anonymous classes can only capture final locals.
        final QuestionDetailBean[] detail = new QuestionDetailBean[1];

        questionLoader
                .getQuestionDetail(id)
                .subscribe(new Action1<QuestionDetailBean>() {
                    @Override
                    public void call(QuestionDetailBean questionDetailBean) {
                        detail[0] = questionDetailBean;
                        // The comment list is requested only after the detail succeeds, so both
                        // are at hand when the list is built; a detail failure never triggers this
                        // request.
                        questionLoader
                                .getQuestionCommentList(id, 1, "")
                                .subscribe(new Action1<QuestionCommentListBean>() {
                                    @Override
                                    public void call(QuestionCommentListBean commentListBean) {
                                        List<Object> list = new ArrayList<>();
                                        list.add(detail[0]);

                                        // The best answer is added only when it exists and has a
                                        // non-empty id. It is converted by serializing to JSON and
                                        // parsing as CommentBean, so only fields with matching
                                        // names carry over, and it is flagged is_best so comment
                                        // insertion can recognise it at index 1.
                                        if (detail[0].getBest_answer() != null && !TextUtils.isEmpty(detail[0].getBest_answer().getId())) {
                                            QuestionCommentListBean.CommentBean commentBean = GsonHelper.toType(
                                                    GsonHelper.toJson(detail[0].getBest_answer()),
                                                    QuestionCommentListBean.CommentBean.class);
                                            commentBean.setIs_best(true);
                                            list.add(commentBean);
                                        }

                                        list.addAll(commentListBean.getList());
                                        adapter.setNewData(list);
                                        // The adapter is attached only here, after the first
                                        // success; refresh attaches it too if this never ran.
                                        recyclerView.setAdapter(adapter);

                                        // parseInt throws if the server sends a non-numeric page
                                        // or totalpage.
                                        mPage = Integer.parseInt(commentListBean.getPage());
                                        mTotalPage = Integer.parseInt(commentListBean.getTotalpage());
                                        cursor = commentListBean.getCursor();

                                        // The comment bar stays hidden until content has loaded.
                                        llCommentLayout.setVisibility(View.VISIBLE);
                                        loadingLayout.showContent();
                                    }
                                }, new ThrowableAction1() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        super.call(throwable);
                                        loadingLayout.showError();
                                    }
                                });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadingLayout.showError();
                        // Errors of type Fault only show the error layout here; any other
                        // throwable also shows the generic network error toast.
                        if (!(throwable instanceof Fault)) {
                            ToastUtils.showToast(R.string.net_error);
                        }
                    }
                });
    }

    @Override
    public void initListener() {
        loadingLayout
                .setOnRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retrying from the error screen calls refresh(true), so the outcome is
                        // reported through the loading layout rather than the pull indicator.
                        refresh(true);
                    }
                });

        recyclerView.setOnLoadListener(new PullToRefreshRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // A pull-down calls refresh(false), so the outcome goes to the list's refresh
                // indicator.
                refresh(false);
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }

            @Override
            public void onRetry() {
                // Retry re-runs loadMore; because a failed load undoes its page increment, this
                // asks for the same page again.
                loadMore();
            }
        });

        findViewById(R.id.tv_question_detail_submit_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login; logged-in users get the dialog with no
                // parent, so the comment is posted at top level.
                if (AccountManager.getInstance().isLogin()) {
                    showCommentDialog("请输入内容", null);
                } else {
                    Intent intent = new Intent(QuestionDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Reloads the question and page one of its comments and rebuilds the list. isShowLoading
     * decides where success and failure are reported: true uses the loading layout (retry from
     * error), false uses the pull-to-refresh indicator.
     */
    private void refresh(final boolean isShowLoading) {
        final QuestionDetailBean[] detail = new QuestionDetailBean[1];
        questionLoader
                .getQuestionDetail(id)
                .subscribe(new Action1<QuestionDetailBean>() {
                    @Override
                    public void call(QuestionDetailBean questionDetailBean) {
                        detail[0] = questionDetailBean;
                        questionLoader
                                .getQuestionCommentList(id, 1, "")
                                .subscribe(new Action1<QuestionCommentListBean>() {
                                    @Override
                                    public void call(final QuestionCommentListBean commentListBean) {
                                        // The rebuild runs 1000 ms after the response arrives,
                                        // posted through a Handler on the current thread's looper.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                final QuestionCommentListBean[] commentBean = new QuestionCommentListBean[1];
                                                commentBean[0] = commentListBean;
                                                List<Object> list = new ArrayList<>();
                                                list.add(detail[0]);

                                                if (detail[0].getBest_answer() != null && !TextUtils.isEmpty(detail[0].getBest_answer().getId())) {
                                                    QuestionCommentListBean.CommentBean bestAnswer = GsonHelper.toType(
                                                            GsonHelper.toJson(detail[0].getBest_answer()),
                                                            QuestionCommentListBean.CommentBean.class);
                                                    bestAnswer.setIs_best(true);
                                                    list.add(bestAnswer);
                                                }

                                                list.addAll(commentBean[0].getList());
                                                // setNewData replaces the whole list, so pages
                                                // appended by loadMore are dropped; the page state
                                                // below resets to page one's response to match.
                                                adapter.setNewData(list);


                                                mPage = Integer.parseInt(commentBean[0].getPage());
                                                mTotalPage = Integer.parseInt(commentBean[0].getTotalpage());
                                                cursor = commentBean[0].getCursor();

                                                if (isShowLoading) {
                                                    // Attaches the adapter if the first load failed
                                                    // before it could be set.
                                                    if (recyclerView.getAdapter() == null) {
                                                        recyclerView.setAdapter(adapter);
                                                    }
                                                    llCommentLayout.setVisibility(View.VISIBLE);
                                                    loadingLayout.showContent();
                                                } else {
                                                    recyclerView.refreshComplete();
                                                }
                                            }
                                        }, 1000);
                                    }
                                }, new ThrowableAction1() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        super.call(throwable);
                                        if (isShowLoading) {
                                            loadingLayout.showError();
                                        } else {
                                            recyclerView.refreshFailed();
                                        }
                                    }
                                });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isShowLoading) {
                            loadingLayout.showError();
                        } else {
                            recyclerView.refreshFailed();
                        }

                    }
                });
    }

    /**
     * Requests the next page only while pages remain. Example: mPage 1 and mTotalPage 3 request
     * page 2 with the current cursor; success overwrites the page state from the response, failure
     * puts mPage back to 1. When mPage has reached mTotalPage, no request is made and the list is
     * marked as having no more data.
     */
    private void loadMore() {
        if (mPage < mTotalPage) {
            mPage++;
            questionLoader
                    .getQuestionCommentList(id, mPage, cursor)
                    .subscribe(new Action1<QuestionCommentListBean>() {
                        @Override
                        public void call(QuestionCommentListBean commentListBean) {
                            List<Object> list = new ArrayList<>();
                            list.addAll(commentListBean.getList());
                            // Appends the new page after the existing items, unlike the full
                            // loads, which replace them.
                            adapter.setLoadMoreData(list);

                            mPage = Integer.parseInt(commentListBean.getPage());
                            mTotalPage = Integer.parseInt(commentListBean.getTotalpage());
                            cursor = commentListBean.getCursor();

                            recyclerView.loadMoreComplete();
                        }
                    }, new ThrowableAction1() {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                            // Undoes the increment above so the next attempt asks for the same
                            // page.
                            mPage--;
                            recyclerView.loadMoreFailed();
                        }
                    });
        } else {
            recyclerView.setNoMoreData(true);
        }
    }

    /**
     * Opens the comment input with the given hint; a null parentComment, or one with an empty id,
     * posts a top-level comment with an empty parent id. Accounts without a stored mobile phone
     * number are sent to SupplyPhoneActivity instead of getting the dialog.
     */
    public void showCommentDialog(String hint, QuestionCommentListBean.CommentBean parentComment) {
        if (TextUtils.isEmpty(AccountManager.getInstance().getAccountInfo().getMobilephone())) {
            startActivity(new Intent(QuestionDetailActivity.this, SupplyPhoneActivity.class));
        } else {
            final CommentDialog commentDialog = new CommentDialog();
            Bundle arguments = new Bundle();
            arguments.putString("hint", hint);
            commentDialog.setArguments(arguments);
            commentDialog.setOnCommentDialogListener(new CommentDialog.CommentDialogListener() {
                @Override
                public void onSendBack(String content) {
                    // The loading dialog covers the post request and is dismissed on both success
                    // and failure.
                    LoadingDialog.show(QuestionDetailActivity.this);

                    String parentId = "";
                    if (parentComment != null && !TextUtils.isEmpty(parentComment.getId())) {
                        parentId = parentComment.getId();
                    }
                    questionLoader
                            .comment(id, content, parentId)
                            .subscribe(new Action1<QuestionCommentListBean.CommentBean>() {
                                @Override
                                public void call(QuestionCommentListBean.CommentBean commentBean) {
                                    // The comment dialog is dismissed only on success; on failure
                                    // it stays open and only the loading dialog closes.
                                    commentDialog.dismiss();
                                    LoadingDialog.dismiss();

                                    // The count is kept as a string, so it is parsed, incremented
                                    // and stored back: "5" becomes "6".
                                    if (adapter.getData().get(0) instanceof QuestionDetailBean) {
                                        QuestionDetailBean question = (QuestionDetailBean) adapter.getData().get(0);
                                        question.setComment_nums(String.valueOf(Integer.parseInt(question.getComment_nums()) + 1));
                                    }
                                    // The new comment goes right under the question, or under the
                                    // best answer when index 1 holds a comment flagged as best;
                                    // with a best answer present it lands at index 2, otherwise at
                                    // index 1. Replies to a parent are inserted at the same
                                    // position.
                                    if (adapter.getData().size() > 1 && adapter.getData().get(1) instanceof QuestionCommentListBean.CommentBean) {
                                        QuestionCommentListBean.CommentBean bean = (QuestionCommentListBean.CommentBean) adapter.getData().get(1);
                                        if (bean.isIs_best()) {
                                            adapter.getData().add(2, commentBean);
                                        } else {
                                            adapter.getData().add(1, commentBean);
                                        }
                                    } else {
                                        adapter.getData().add(1, commentBean);
                                    }
                                    // The list is edited in place through getData, so a full
                                    // notify is needed to redraw the inserted row and the changed
                                    // count.
                                    adapter.notifyDataSetChanged();
                                }
                            }, new ThrowableAction1() {
                                @Override
                                public void call(Throwable throwable) {
                                    super.call(throwable);
                                    LoadingDialog.dismiss();
                                }
                            });
                }

                @Override
                public void onTextChanged(CharSequence s) {

                }

                @Override
                public void onDismiss() {
                }
            });
            commentDialog.show(getSupportFragmentManager(), "commentDialog");
        }
    }

    /**
     * Lowers the question's comment count by one and redraws; this method removes no list item.
     * The count string is parsed, so "6" becomes "5".
     */
    public void commentDelete() {
        if (adapter.getData().get(0) instanceof QuestionDetailBean) {
            QuestionDetailBean question = (QuestionDetailBean) adapter.getData().get(0);
            question.setComment_nums(String.valueOf(Integer.parseInt(question.getComment_nums()) - 1));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Same result as the header's back button: id and current comment count, set only when the
        // list has data.
        if (adapter.getData().size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("id", id);
            intent.putExtra("comment_num", ((QuestionDetailBean) adapter.getData().get(0)).getComment_nums());
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }
}
