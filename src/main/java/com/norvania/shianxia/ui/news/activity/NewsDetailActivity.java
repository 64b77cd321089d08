/*
 * Shows one news item's comment list, loaded page by page through NewsLoader, with a comment bar
 * and a header share button. initData reads the id, title, author, url and type from the intent,
 * stores the login token as a WebView cookie for the URL and loads the first page. The list and
 * comment bar start transparent, and showContent fades them in. Posting goes through
 * showCommentDialog, which first sends users who are not logged in, or who have no phone number,
 * to other screens. finish returns the current comment count and the id to the caller.
 */
package com.norvania.shianxia.ui.news.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.base.BaseBean;
import com.norvania.commonlib.net.ServerSetting;
import com.norvania.commonlib.widget.commentdialog.CommentDialog;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.commonlib.widget.progress.UGCWebViewProgressBar;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.NewsCommentListBean;
import com.norvania.shianxia.ui.user.activity.LoginActivity;
import com.norvania.shianxia.ui.user.activity.SupplyPhoneActivity;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import app.home.adapter.NewsDetailAdapter;
import app.image.upload.AccountManager;
import com.norvania.shianxia.model.loader.NewsLoader;
import app.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in initData; loadFirstPage, loadNextPage and CommentSubmitListener all use it.
     */
    NewsLoader dataSource;
    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    private HeadWidget headWidget;
    LoadingLayout loadingLayout;
    PullToRefreshRecyclerView recyclerView;
    NewsDetailAdapter adapter;
    List<BaseBean> comments;
    private UGCWebViewProgressBar progressBar;
    private View commentLayout;
    TextView commentNumView;
    String newsId = "";
    String newsTitle = "";
    String newsAuthor = "";
    String newsUrl = "";
    /**
     * Taken from the news_type extra, default 1, and sent with every comment list request and
     * comment post.
     */
    int newsType;
    /**
     * Paging state. Both counters start at 0, so loadNextPage sends nothing until they are set.
     */
    int currentPage;
    int totalPage;
    String cursor = "";

    @Override
    public void finish() {
        // setResult must come before super.finish to reach the caller. -1 is RESULT_OK, and the
        // count sent back is whatever text the comment counter shows.
        Intent intent = new Intent();
        intent.putExtra("comment_num", this.commentNumView.getText().toString());
        intent.putExtra("id", this.newsId);
        setResult(-1, intent);
        super.finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ugc_post_detail_tv_comment) {
            // A null target comment means the post goes out with an empty reply id.
            showCommentDialog("有何高见，展开讲讲", null);
        }
    }

    final void loadFirstPage() {
        // Always requests page 1 with an empty cursor.
        this.dataSource.getNewsCommentList(this.newsType, this.newsId, 1, "").subscribe(new NewsDetailLoadedAction(this), new NewsDetailErrorAction(this));
    }

    public void decrementCommentCount() {
        // Example: a counter showing "5" becomes "4".
        int parseInt = NumberUtil.parseInt(this.commentNumView.getText().toString());
        this.commentNumView.setText(String.valueOf(parseInt - 1));
    }

    final void loadNextPage() {
        // Example: with currentPage 1 and totalPage 2, page 2 is requested with the saved cursor.
        // A further call marks the list as having no more data.
        if (this.currentPage < this.totalPage) {
            this.currentPage++;
            this.dataSource.getNewsCommentList(this.newsType, this.newsId, this.currentPage, this.cursor).subscribe(new NewsCommentLoadedAction(this), new NewsCommentErrorAction(this));
            return;
        }
        this.recyclerView.setNoMoreData(true);
    }

    @Override
    public void initView() {
        this.loadingLayout = (LoadingLayout) findViewById(R.id.post_detail_loading_layout);
        this.progressBar = (UGCWebViewProgressBar) findViewById(R.id.post_detail_progress);
        this.recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.post_detail_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // Only load-more is enabled; this screen has no pull-to-refresh.
        this.recyclerView.setPullRefreshEnabled(false);
        this.recyclerView.setLoadMoreEnabled(true);
        this.commentLayout = findViewById(R.id.post_detail_comment_layout);
        this.commentNumView = (TextView) findViewById(R.id.ugc_tv_post_detail_comment_num);
        // Both views start fully transparent; showContent checks the list's alpha to decide
        // whether to fade in.
        ViewHelper.setAlpha(this.recyclerView, 0.0f);
        ViewHelper.setAlpha(this.commentLayout, 0.0f);
    }

    @Override
    public void initListener() {
        this.loadingLayout.setOnRetryClickListener(new DetailButtonClickListener(this));
        this.recyclerView.setOnLoadListener(new NewsDetailRefreshListener(this));
        findViewById(R.id.ugc_post_detail_tv_comment).setOnClickListener(this);
    }

    @Override
    public void initHeader() {
        this.headWidget = (HeadWidget) findViewById(R.id.post_detail_header);
        this.headWidget.setRightImage(R.mipmap.icon_share_black);
        // The share icon stays hidden until showContent runs.
        this.headWidget.setRightImageVisible(false);
        this.headWidget.setLeftLayoutClickListener(new NewsDetailBackClickListener(this));
        this.headWidget.setRightImageClickListener(new ShareClickListener(this));
    }

    public void showContent() {
        // 8 is View.GONE.
        this.progressBar.setVisibility(8);
        this.headWidget.setRightImageVisible(true);
        // Fades in only while the list is still transparent, so later calls do not replay the
        // animation. The list fades over 500 ms and the comment bar over 300 ms.
        if (this.recyclerView.getAlpha() == 0.0f) {
            this.headWidget.setRightImageVisible(true);
            fadeIn(this.recyclerView, 500);
            fadeIn(this.commentLayout, 300);
        }
    }

    private void syncCookies(String str) {
        String token2 = AccountManager.getInstance().getToken2();
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        // The token is stored as u_token on the URL that ServerSetting.redirect returns.
        instance.setCookie(ServerSetting.redirect(str), "u_token=".concat(token2));
        // Before API 21, cookies reach the WebView store only after a CookieSyncManager sync.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(this).sync();
        }
    }

    @Override
    public void initData(Bundle bundle) {
        this.dataSource = new NewsLoader();
        // Registers the app with the Weibo share SDK.
        new com.sina.weibo.sdk.share.WbShareHandler(this).registerApp();
        this.adapter = new NewsDetailAdapter(this);
        this.comments = new ArrayList<>();
        // The extras are read before syncCookies and loadFirstPage, which use newsUrl, newsType
        // and newsId.
        this.newsType = getIntent().getIntExtra("news_type", 1);
        this.newsId = getIntent().getStringExtra("id");
        this.newsTitle = getIntent().getStringExtra("title");
        this.newsAuthor = getIntent().getStringExtra("author");
        this.newsUrl = getIntent().getStringExtra("url");
        syncCookies(this.newsUrl);
        loadFirstPage();
    }

    public void updateProgress(int i) {
        this.progressBar.setProgress(i);
    }

    public void showCommentDialog(String str, NewsCommentListBean.CommentBean commentBean) {
        // Checks run in order. A user who is not logged in goes to login, and a logged-in user
        // with no phone number goes to SupplyPhoneActivity. Only then is the dialog shown.
        if (!AccountManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (TextUtils.isEmpty(AccountManager.getInstance().getAccountInfo().getMobilephone())) {
            startActivity(new Intent(this, SupplyPhoneActivity.class));
        } else {
            CommentDialog commentDialog = new CommentDialog();
            Bundle bundle = new Bundle();
            // The dialog gets the hint text as its hint argument, and the submit listener gets the
            // target comment.
            bundle.putString("hint", str);
            commentDialog.setArguments(bundle);
            commentDialog.setCallback(new CommentSubmitListener(this, commentBean, commentDialog));
            commentDialog.show(getSupportFragmentManager(), "commentDialog");
        }
    }

    private void fadeIn(View view, int i) {
        // Animates alpha from 0 to 1 over the given number of milliseconds.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0f, 1.0f});
        ofFloat.setDuration(i);
        ofFloat.start();
    }
}
