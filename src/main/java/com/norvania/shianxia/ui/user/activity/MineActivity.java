/*
 * Shows the signed-in user's profile summary and routes taps on the profile menu to other screens.
 * initView finds the four profile views, and onStart fills them from the account held by
 * AccountManager each time the screen becomes visible. initData asks UserApi for fresh user info
 * only when logged in, and hands the result to MineUserInfoSubscriber. initListener registers this
 * activity as the click listener for every menu row, and onClick dispatches on the view id: most
 * rows start another activity, while sharing and logout open dialogs whose outcomes go to their
 * own listener classes.
 */
package com.norvania.shianxia.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.AccountInfo;
import com.norvania.shianxia.model.domain.UGCShareData;
import com.norvania.shianxia.ui.main.activity.CommonWebActivity;
import com.norvania.shianxia.ui.widget.share.ShareDialog;
import app.base.common.util.media.image.ImageLoader;
import ui.dialog.CenterDialogBuilder;
import app.image.upload.AccountManager;
import app.network.api.UserApi;
import app.util.NumberUtil;
import app.util.analytics.AnalyticsUtils;

public class MineActivity extends BaseActivity implements View.OnClickListener {

    private ImageView avatarView;
    private TextView nameView;
    private TextView scoreView;
    private TextView descView;

    /**
     * Records an analytics event, then builds fixed share content (title, link, description and
     * icon URL) and gives it to the share dialog through MineShareListener, which receives both
     * this activity and the share data.
     */
    private void shareApp() {
        AnalyticsUtils.trackEvent(getApplicationContext(), "SharingApp");

        UGCShareData share = new UGCShareData();
        share.setTitle("发现了一个查食品安全的app");
        share.setUrl("https://www.food-safety.example");
        share.setDes("食安侠，您身边的食品安全专家，扫一扫食品安全快知道");
        share.setImgUrl("https://www.food-safety.example/download/app/ios_icon.png");
        ShareDialog dialog = new ShareDialog(this, new MineShareListener(this,share));
        dialog.show();
    }

    /**
     * Reads the current account from AccountManager. With an account it loads the avatar, using
     * the default avatar image both while loading and on error, and fills in the name, score and
     * description. With no account the screen closes itself, since it has no profile to show.
     */
    final void refreshUserInfo() {
        AccountInfo account = AccountManager.getInstance().getAccountInfo();
        if (account != null) {
            ImageLoader loader = new ImageLoader(this);
            loader.setUrl(account.getAvatar());
            loader.setPlaceholder(R.mipmap.ugc_user_default_avatar);
            loader.setError(R.mipmap.ugc_user_default_avatar);
            loader.build().into(avatarView);
            nameView.setText(account.getName());
            // The score is written as plain decimal text, which onClick later parses back into a
            // number for the score screen.
            scoreView.setText(String.valueOf(account.getScore()));
            descView.setText(account.getDesc());
        } else {
            finish();
        }
    }

    @Override
    public void initView() {
        avatarView = (ImageView) findViewById(R.id.mine_iv_avatar);
        nameView = (TextView) findViewById(R.id.mine_tv_name);
        scoreView = (TextView) findViewById(R.id.mine_tv_score);
        descView = (TextView) findViewById(R.id.mine_tv_desc);
    }

    @Override
    public void initListener() {
        // Every id registered here needs a matching case in onClick; an id without one falls into
        // the default branch and does nothing.
        findViewById(R.id.mine_ll_score_layout).setOnClickListener(this);
        findViewById(R.id.mine_tv_user_info).setOnClickListener(this);
        findViewById(R.id.mine_tv_my_attention).setOnClickListener(this);
        findViewById(R.id.mine_tv_my_question).setOnClickListener(this);
        findViewById(R.id.mine_tv_my_answer).setOnClickListener(this);
        findViewById(R.id.mine_tv_my_wish).setOnClickListener(this);
        findViewById(R.id.mine_tv_report_record).setOnClickListener(this);
        findViewById(R.id.mine_tv_recommend).setOnClickListener(this);
        findViewById(R.id.mine_tv_my_activity).setOnClickListener(this);
        findViewById(R.id.mine_tv_upload_record).setOnClickListener(this);
        findViewById(R.id.mine_ll_message_center).setOnClickListener(this);
        findViewById(R.id.mine_ll_feed_back).setOnClickListener(this);
        findViewById(R.id.mine_ll_about_us).setOnClickListener(this);
        findViewById(R.id.mine_ll_share).setOnClickListener(this);
        findViewById(R.id.mine_ll_use_terms).setOnClickListener(this);
        findViewById(R.id.mine_btn_logout).setOnClickListener(this);
    }

    @Override
    public void initHeader() {
        HeadWidget widget = (HeadWidget) findViewById(R.id.mine_header);
        widget.setTitle("我的");
        widget.setLeftLayoutClickListener(new MineBackClickListener(this));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // One Intent is created per click and only given a target class inside the branch that
        // uses it; the share and logout branches never start it.
        Intent intent = new Intent();
        switch (viewId) {
            case R.id.mine_ll_score_layout:
                intent.setClass(this, MyScoreActivity.class);
                // The score is taken from the text shown on screen, not from the account, so it is
                // whatever refreshUserInfo last displayed, parsed by NumberUtil.
                intent.putExtra("score", NumberUtil.parseNumber(scoreView.getText().toString()));
                startActivity(intent);
                break;
            case R.id.mine_tv_user_info:
                intent.setClass(this, MyUserInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_tv_my_attention:
                intent.setClass(this, MyAttentionActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_tv_my_question:
                intent.setClass(this,MyQuestionActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_tv_my_answer:
                intent.setClass(this,MyAnswerActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_tv_my_wish:
                intent.setClass(this,MyWishActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_tv_report_record:
                intent.setClass(this, MyReportActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_tv_recommend:
                intent.setClass(this,MyRecommendActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_tv_my_activity:
                intent.setClass(this,MyActivityActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_tv_upload_record:
                intent.setClass(this,MyUploadActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_ll_message_center:
                intent.setClass(this, MessageCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_ll_feed_back:
                AnalyticsUtils.trackEvent(getApplicationContext(), "AppFeedbackFeedback");
                intent.setClass(this, FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_ll_about_us:
                intent.setClass(this, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_ll_share:
                shareApp();
                break;
            case R.id.mine_ll_use_terms:
                intent.setClass(this, CommonWebActivity.class);
                intent.putExtra("title", "使用条款");
                intent.putExtra("url", "https://www.food-safety.example/web/help/1");
                startActivity(intent);
                break;
            case R.id.mine_btn_logout:
                // Logout does not happen at once: a confirm dialog titled 退出登录 with cancel and
                // confirm buttons is shown, and the user's choice is passed to MineLogoutCallback.
                CenterDialogBuilder builder = new CenterDialogBuilder(this);
                builder.setTitle("退出登录");
                builder.setContent("是否确认退出登录？");
                builder.setCancelText("取消");
                builder.setConfirmText("确定");
                builder.setListener(new MineLogoutCallback(this));
                builder.build().show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshing here rather than in initData re-reads the stored account every time the
        // screen comes back to the foreground, so account changes stored through AccountManager
        // elsewhere show on return.
        refreshUserInfo();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only a logged-in user triggers the network fetch; results go to MineUserInfoSubscriber
        // and errors to MineErrorHandler.
        if (AccountManager.getInstance().isLoggedIn()) {
            UserApi api = new UserApi();
            api.getUserInfo().subscribe(new MineUserInfoSubscriber(this), new MineErrorHandler(this));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine;
    }
}
