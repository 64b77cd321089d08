/*
 * Shows one news item or activity as a list whose first row is a detail entry built from the
 * launching intent and whose following rows are paged comments. initData reads the intent extras
 * and calls getDetail, which fetches comment page 1, rebuilds the list and stores the page, total
 * pages and cursor; loadMore then walks later pages with that cursor. Posting a comment goes
 * through showCommentDialog and inserts the new comment just below the detail row. The text of
 * tvCommentNum is the shared comment counter that posting, deleting and finish read or write. The
 * list and comment bar start invisible and fade in when showContent is called.
 */
package com.norvania.shianxia.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.base.BaseBean;
import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.utils.common.KeyboardUtils;
import com.norvania.commonlib.widget.commentdialog.CommentDialog;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.commonlib.widget.progress.UGCWebViewProgressBar;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.NewsCommentListBean;
import com.norvania.shianxia.model.domain.NewsDetailBean;
import com.norvania.shianxia.model.domain.UGCShareData;
import com.norvania.shianxia.model.loader.NewsLoader;
import com.norvania.shianxia.model.manager.AccountManager;
import com.norvania.shianxia.model.manager.ShareManager;
import com.norvania.shianxia.ui.main.adapter.NewsDetailAdapter;
import com.norvania.shianxia.ui.user.activity.SupplyPhoneActivity;
import com.norvania.shianxia.ui.widget.ShareDialog;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.sina.weibo.sdk.share.WbShareHandler;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Acts as its own click listener for the comment entry view registered in initListener.
 */
public class NewsDetailActivity extends BaseActivity implements View.OnClickListener{

    private HeadWidget headWidget;
    private LoadingLayout loadingLayout;
    private UGCWebViewProgressBar progressBar;
    private PullToRefreshRecyclerView recyclerView;
    private View commentLayout;

    private NewsLoader newsLoader;
    private NewsDetailAdapter adapter;
    private List<BaseBean> list;

    /**
     * Item id from the intent extra "id", used in the share link, in every comment request and in
     * the result returned by finish.
     */
    private String id = "";
    private String title = "";
    //作者
    private String author = "";
    //动态类型 (1:新闻 ， 2：活动)
    private int newsType;
    /**
     * Shows the comment total, and its text is also parsed as the running count when a comment is
     * posted or deleted and when it is returned in finish, so it must hold a plain integer string.
     */
    private TextView tvCommentNum;
    /**
     * Starts as the intent's url extra and is passed into the detail row; the share button
     * overwrites it for types 1 and 2.
     */
    private String url = "";
    /**
     * mPage is the last comment page loaded, mTotalPage the server's page count and cursor the
     * token sent with the next page request; getDetail resets all three and loadMore advances
     * them.
     */
    private int mPage;
    private int mTotalPage;
    private String cursor = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void initHeader() {
        headWidget = (HeadWidget) findViewById(R.id.post_detail_header);
        // The share icon is set here but stays hidden until showContent reveals it, so sharing is
        // only offered once content is shown.
        headWidget.setRightImage(R.mipmap.icon_share_black);
        headWidget.setRightImageVisible(false);
        headWidget.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //分享按钮
        headWidget.setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share data is rebuilt on each tap from the current title, author and id.
                final UGCShareData shareData = new UGCShareData();
                shareData.setTitle(title);
                // Type 1 (news) and type 2 (activity) get different share paths ending in the id;
                // any other type keeps whatever url already holds.
                if(newsType == 1) {
                    url = "https://www.news-app.example/h5#/newsdetail_share/" + id;
                }else if(newsType == 2){
                    url = "https://www.news-app.example/h5#/actdetail_share/" + id;
                }

                shareData.setUrl(url);
                shareData.setDes(author);
                shareData.setPost_id(id);
                shareData.setImgUrl("https://www.news-app.example/download/app/ios_icon.png");
                // Each channel callback forwards the same shareData to the matching ShareManager
                // method.
                ShareDialog shareDialog = new ShareDialog(NewsDetailActivity.this, new ShareDialog.OnShareListener() {
                    @Override
                    public void onShareWechat() {
                        ShareManager.getInstance().shareWXSession(NewsDetailActivity.this,shareData);
                    }

                    @Override
                    public void onShareWechatMoments() {
                        ShareManager.getInstance().shareWXTimeLine(NewsDetailActivity.this,shareData);
                    }

                    @Override
                    public void onShareQQ() {
                        ShareManager.getInstance().shareQQ(NewsDetailActivity.this,shareData);
                    }

                    @Override
                    public void onShareSina() {
                        ShareManager.getInstance().shareWeibo(NewsDetailActivity.this,shareData);
                    }
                });
                shareDialog.show();
            }
        });
    }

    @Override
    public void initView() {
        loadingLayout = (LoadingLayout) findViewById(R.id.post_detail_loading_layout);
        progressBar = (UGCWebViewProgressBar) findViewById(R.id.post_detail_progress);
        recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.post_detail_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh is off, so the list only grows through load-more, which reaches loadMore
        // through the listener set in initListener.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(true);

        commentLayout = findViewById(R.id.post_detail_comment_layout);
        tvCommentNum = (TextView) findViewById(R.id.ugc_tv_post_detail_comment_num);
        // Both views start fully transparent; showContent checks this zero alpha to run the
        // fade-in only once.
        ViewHelper.setAlpha(recyclerView,0);
        ViewHelper.setAlpha(commentLayout,0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 初始化WbShareHandler对象
        WbShareHandler shareHandler = new WbShareHandler(NewsDetailActivity.this);
        // Registration happens during setup, ahead of any share tap from the header.
        shareHandler.registerApp();
        adapter = new NewsDetailAdapter(this);
        list = new ArrayList<>();
        // A missing news_type defaults to 1, so requests and the share link treat the item as
        // news; the string extras replace the empty defaults and are null if the caller omitted
        // them.
        newsType = getIntent().getIntExtra("news_type",1);
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        author = getIntent().getStringExtra("author");
        url = getIntent().getStringExtra("url");
        newsLoader = new NewsLoader();
        getDetail();
    }

    @Override
    public void initListener() {
        // Retry reruns getDetail, which rebuilds the whole list from page 1.
        loadingLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDetail();
            }
        });

        // onRefresh is left empty because pull-to-refresh is disabled in initView.
        recyclerView.setOnLoadListener(new PullToRefreshRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                loadMore();
            }

            @Override
            public void onRetry() {
                loadMore();
            }
        });
        findViewById(R.id.ugc_post_detail_tv_comment).setOnClickListener(this);
    }

    /**
     * Requests page 1 with an empty cursor and replaces the list with the detail row at position 0
     * followed by the comments. Example: 12 comments over 3 pages gives one detail row plus the
     * page-1 comments, with mPage 1 and mTotalPage 3.
     */
    private void getDetail(){
        newsLoader.getNewsCommentList(newsType,id,1,"").subscribe(new Action1<NewsCommentListBean>() {
            @Override
            public void call(NewsCommentListBean newsCommentListBean) {
                NewsDetailBean detailBean = new NewsDetailBean();
                detailBean.setNewsType(newsType);
                detailBean.setId(id);
                detailBean.setUrl(url);
                detailBean.setComment_nums(newsCommentListBean.getTotalnum());
                // Clearing first keeps a retry from duplicating the detail row and comments.
                list.clear();
                list.add(detailBean);

                tvCommentNum.setText(newsCommentListBean.getTotalnum());
                // Each comment is stamped with newsType so every row carries the item's type.
                for(int i =0;i<newsCommentListBean.getList().size();i++){
                    newsCommentListBean.getList().get(i).setNewsType(newsType);
                }
                list.addAll(newsCommentListBean.getList());
                adapter.setNewData(list);
                // The adapter is attached only once the first data has arrived.
                recyclerView.setAdapter(adapter);


                // The server sends page numbers as strings, which are parsed into the paging state
                // used by loadMore.
                mPage = Integer.parseInt(newsCommentListBean.getPage());
                mTotalPage = Integer.parseInt(newsCommentListBean.getTotalpage());
                cursor = newsCommentListBean.getCursor();

                loadingLayout.showContent();
            }
        }, new ThrowableAction1() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                // The error view's retry button, wired in initListener, calls getDetail again.
                loadingLayout.showError();
            }
        });

    }

    /**
     * Fetches the next page only while mPage < mTotalPage. Example: with mPage 1 and mTotalPage 3,
     * page 2 is requested with the stored cursor; once mPage reaches 3, the list is only marked as
     * having no more data.
     */
    private void loadMore(){
        if(mPage < mTotalPage){
            // Incremented before the request; the error handler decrements it so the same page is
            // requested on retry.
            mPage++;
            newsLoader.getNewsCommentList(newsType,id,mPage,cursor).subscribe(new Action1<NewsCommentListBean>() {
                @Override
                public void call(NewsCommentListBean rvListEntity) {
                    tvCommentNum.setText(rvListEntity.getTotalnum());
                    for(int i =0;i<rvListEntity.getList().size();i++){
                        rvListEntity.getList().get(i).setNewsType(newsType);
                    }
                    List<NewsCommentListBean.CommentBean> temp = new ArrayList<>();
                    temp.addAll(rvListEntity.getList());
                    // Appends to the existing rows instead of replacing them, so the detail row
                    // stays at position 0.
                    adapter.setLoadMoreData(temp);
                    // The total and cursor are refreshed from each response, while mPage keeps the
                    // locally incremented value.
                    mTotalPage = Integer.parseInt(rvListEntity.getTotalpage());
                    cursor = rvListEntity.getCursor();
                    recyclerView.loadMoreComplete();
                }
            }, new ThrowableAction1() {
                @Override
                public void call(Throwable throwable) {
                    super.call(throwable);
                    mPage--;
                    recyclerView.loadMoreFailed();
                }
            });
        }else{
            //没有更多数据了
            recyclerView.setNoMoreData(true);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ugc_post_detail_tv_comment:
                showCommentDialog("有何高见，展开讲讲", null);
                break;
            default:
                break;
        }
    }

    /**
     * Public so other code can open it with a comment to reply to; a null comment posts a
     * top-level comment. Without a stored mobile phone number, the user is sent to
     * SupplyPhoneActivity and no dialog opens.
     */
    public void showCommentDialog(String hint, final NewsCommentListBean.CommentBean comment){
        if(TextUtils.isEmpty(AccountManager.getInstance().getAccountInfo().getMobilephone())){
            startActivity(new Intent(this, SupplyPhoneActivity.class));
        }else{
            final CommentDialog commentDialog = new CommentDialog();
            Bundle bundle = new Bundle();
            bundle.putString("hint", hint);
            commentDialog.setArguments(bundle);
            commentDialog.setOnCommentDialogListener(new CommentDialog.CommentDialogListener() {
                @Override
                public void onSendBack(final String content) {
                    // An empty commentId posts a top-level comment; a target comment with a
                    // non-empty id makes this a reply.
                    String commentId = "";
                    if(comment != null && !TextUtils.isEmpty(comment.getId())){
                        //回复评论
                        commentId = comment.getId();
                    }
                    // The loading dialog stays up until the request succeeds or fails.
                    LoadingDialog.show(NewsDetailActivity.this);
                    newsLoader.commentNews(newsType,id,commentId,content).subscribe(new Action1<NewsCommentListBean.CommentBean>() {
                        @Override
                        public void call(NewsCommentListBean.CommentBean commentBean) {
                            commentDialog.dismiss();
                            LoadingDialog.dismiss();
                            // The count is bumped only if it has text, e.g. "5" becomes "6".
                            if(!TextUtils.isEmpty(tvCommentNum.getText().toString())) {
                                int num = Integer.parseInt(tvCommentNum.getText().toString());
                                tvCommentNum.setText(String.valueOf(num+1));
                            }

                            // Index 1 is right after the detail row at 0, so the new comment
                            // appears first among the comments.
                            adapter.getData().add(1,commentBean);
                            adapter.notifyDataSetChanged();
                        }
                    }, new ThrowableAction1() {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                            // Only the loading dialog is closed on failure; the comment dialog
                            // stays open.
                            LoadingDialog.dismiss();
                        }
                    });
                }

                @Override
                public void onTextChanged(CharSequence s) {

                }

                @Override
                public void onDismiss() {
                    // The keyboard is hidden 150 ms after the dialog dismisses, through a Handler
                    // bound to the current thread's looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.dismiss(NewsDetailActivity.this);
                        }
                    }, 150);
                }
            });
            commentDialog.show(getSupportFragmentManager(), "commentDialog");
        }
    }

    /**
     * Public hook for other code to report load progress into the header progress bar.
     */
    public void setWebViewProgress(int progress){
        progressBar.setProgress(progress);
    }

    /**
     * Hides the progress bar and shows the share icon. It fades the list in over 500 ms and the
     * comment bar over 300 ms, and later calls skip the animation because the list's alpha is no
     * longer 0.
     */
    public void showContent(){
        progressBar.setVisibility(View.GONE);
        headWidget.setRightImageVisible(true);
        if(recyclerView.getAlpha() == 0){
            headWidget.setRightImageVisible(true);
            startAlphaAnim(recyclerView, 500);
            startAlphaAnim(commentLayout, 300);
        }
    }

    /**
     * Public counterpart to the increment in showCommentDialog, e.g. "6" becomes "5"; it assumes
     * the count text is a valid integer.
     */
    public void commentDelete(){
        //减少评论回复数
        int num = Integer.parseInt(tvCommentNum.getText().toString());
        tvCommentNum.setText(String.valueOf(num-1));
    }

    private void startAlphaAnim(View view, int duration){
        // Animates the view's alpha from fully transparent to fully opaque.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0,1);
        animator.setDuration(duration);
        animator.start();
    }

    @Override
    public void finish() {
        // Every exit, including the back arrow, returns RESULT_OK with the displayed comment count
        // as a string plus the id, so the caller can update its own row.
        Intent intent = new Intent();
        intent.putExtra("comment_num",tvCommentNum.getText().toString());
        intent.putExtra("id",id);
        setResult(RESULT_OK,intent);
        super.finish();
    }
}
