/*
 * Shows the account tab: a header with avatar, name, score, description and an expert badge, above
 * a list of entries that each open a screen or run an action. The header is filled from the
 * account stored in AccountManager on creation, on resume and whenever the tab is shown again, and
 * initData also requests fresh user info from UserApi when signed in. Every click goes through
 * onClick. The CA entry goes through openCa, which checks for a phone number and for a CA before
 * choosing a screen, while share and logout open dialogs whose listeners are given this fragment.
 */
package com.norvania.shianxia.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norvania.calib.activity.CAListActivity;
import com.norvania.commonlib.base.BaseFragment;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.AccountInfo;
import com.norvania.shianxia.model.domain.UGCShareData;
import com.norvania.shianxia.ui.main.activity.CommonWebActivity;
import com.norvania.shianxia.ui.user.activity.AboutUsActivity;
import com.norvania.shianxia.ui.user.activity.FeedBackActivity;
import com.norvania.shianxia.ui.user.activity.MessageCenterActivity;
import com.norvania.shianxia.ui.user.activity.MyActivityActivity;
import com.norvania.shianxia.ui.user.activity.MyAnswerActivity;
import com.norvania.shianxia.ui.user.activity.MyAttentionActivity;
import com.norvania.shianxia.ui.user.activity.MyQuestionActivity;
import com.norvania.shianxia.ui.user.activity.MyRecommendActivity;
import com.norvania.shianxia.ui.user.activity.MyReportActivity;
import com.norvania.shianxia.ui.user.activity.MyScoreActivity;
import com.norvania.shianxia.ui.user.activity.MyUploadActivity;
import com.norvania.shianxia.ui.user.activity.MyUserInfoActivity;
import com.norvania.shianxia.ui.user.activity.MyWishActivity;
import com.norvania.shianxia.ui.user.activity.SupplyPhoneActivity;
import com.norvania.shianxia.ui.widget.share.ShareDialog;
import app.image.upload.AccountManager;
import app.network.api.UserApi;
import app.util.analytics.AnalyticsUtils;
import com.norvania.commonlib.utils.imageloader.ImageLoader;
import app.util.AppStartHelper;
import app.util.LogUtils;
import app.util.NumberUtil;
import ui.dialog.CenterDialog;

public class HomeFragment_4 extends BaseFragment implements View.OnClickListener {
    ScrollView scrollView;
    private ImageView avatarView;
    private TextView nameView;
    private TextView expertView;
    private TextView scoreView;
    private TextView descView;

    @Override
    public void initView(View view) {
        ((ViewGroup) view).addView(AppStartHelper.createStatusBarView(getActivity(), getResources().getColor(R.color.color_green)), 0);

        scrollView = view.findViewById(R.id.mine_scroll_view);
        avatarView = view.findViewById(R.id.mine_iv_avatar);
        nameView = view.findViewById(R.id.mine_tv_name);
        expertView = view.findViewById(R.id.main_tv_user_expert);
        scoreView = view.findViewById(R.id.mine_tv_score);
        descView = view.findViewById(R.id.mine_tv_desc);
    }

    @Override
    public void initListener(View view) {
        // Every entry routes to onClick; an id wired here also needs a case there, or its click
        // does nothing.
        view.findViewById(R.id.mine_ll_score_layout).setOnClickListener(this);
        view.findViewById(R.id.mine_tv_user_info).setOnClickListener(this);
        view.findViewById(R.id.mine_tv_my_attention).setOnClickListener(this);
        view.findViewById(R.id.mine_tv_my_question).setOnClickListener(this);
        view.findViewById(R.id.mine_tv_my_answer).setOnClickListener(this);
        view.findViewById(R.id.mine_tv_my_wish).setOnClickListener(this);
        view.findViewById(R.id.mine_tv_report_record).setOnClickListener(this);
        view.findViewById(R.id.mine_tv_recommend).setOnClickListener(this);
        view.findViewById(R.id.mine_tv_my_activity).setOnClickListener(this);
        view.findViewById(R.id.mine_tv_upload_record).setOnClickListener(this);
        view.findViewById(R.id.mine_ll_ca).setOnClickListener(this);
        view.findViewById(R.id.mine_ll_message_center).setOnClickListener(this);
        view.findViewById(R.id.mine_ll_feed_back).setOnClickListener(this);
        view.findViewById(R.id.mine_ll_about_us).setOnClickListener(this);
        view.findViewById(R.id.mine_ll_share).setOnClickListener(this);
        view.findViewById(R.id.mine_ll_use_terms).setOnClickListener(this);
        view.findViewById(R.id.mine_btn_logout).setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Shows the stored account at once, before any network reply arrives; the request is made
        // only when signed in, and its success and error go to callbacks holding this fragment.
        refreshUserInfo();
        if (AccountManager.getInstance().isLoggedIn()) {
            new UserApi().getUserInfo()
                    .subscribe(new AccountInfoCallback(this), new AccountErrorCallback(this));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_4;
    }

    @Override
    public void onClick(View view) {
        // One Intent is built up front and given a target class in each case; the CA and share
        // cases do not use it.
        Intent intent = new Intent();

        switch (view.getId()) {
            case R.id.mine_ll_score_layout:
                intent.setClass(getActivity(), MyScoreActivity.class);
                // The score is parsed back from the text on screen, so it is whatever
                // refreshUserInfo last set. Before any account info exists, it is the layout's
                // initial text or the empty text set when no account info is stored.
                intent.putExtra("score", NumberUtil.parseInt(scoreView.getText().toString()));
                startActivity(intent);
                break;

            case R.id.mine_tv_user_info:
                intent.setClass(getActivity(), MyUserInfoActivity.class);
                startActivity(intent);
                break;

            case R.id.mine_tv_my_attention:
                intent.setClass(getActivity(), MyAttentionActivity.class);
                startActivity(intent);
                break;

            case R.id.mine_tv_my_question:
                intent.setClass(getActivity(), MyQuestionActivity.class);
                startActivity(intent);
                break;

            case R.id.mine_tv_my_answer:
                intent.setClass(getActivity(), MyAnswerActivity.class);
                startActivity(intent);
                break;

            case R.id.mine_tv_my_wish:
                intent.setClass(getActivity(), MyWishActivity.class);
                startActivity(intent);
                break;

            case R.id.mine_tv_report_record:
                intent.setClass(getActivity(), MyReportActivity.class);
                startActivity(intent);
                break;

            case R.id.mine_tv_recommend:
                intent.setClass(getActivity(), MyRecommendActivity.class);
                startActivity(intent);
                break;

            case R.id.mine_tv_my_activity:
                intent.setClass(getActivity(), MyActivityActivity.class);
                startActivity(intent);
                break;

            case R.id.mine_tv_upload_record:
                intent.setClass(getActivity(), MyUploadActivity.class);
                startActivity(intent);
                break;

            case R.id.mine_ll_ca:
                openCa();
                break;

            case R.id.mine_ll_message_center:
                intent.setClass(getActivity(), MessageCenterActivity.class);
                startActivity(intent);
                break;

            case R.id.mine_ll_feed_back:
                // The feedback entry logs an analytics event before it opens its screen, as the
                // share entry does in shareApp.
                AnalyticsUtils.trackEvent(getActivity(), "AppFeedbackFeedback");
                intent.setClass(getActivity(), FeedBackActivity.class);
                startActivity(intent);
                break;

            case R.id.mine_ll_about_us:
                intent.setClass(getActivity(), AboutUsActivity.class);
                startActivity(intent);
                break;

            case R.id.mine_ll_share:
                shareApp();
                break;

            case R.id.mine_ll_use_terms:
                intent.setClass(getActivity(), CommonWebActivity.class);
                intent.putExtra("title", "使用条款");
                intent.putExtra("url", "https://www.app-site.example/web/help/1");
                startActivity(intent);
                break;

            case R.id.mine_btn_logout:
                // The dialog only asks for confirmation; what confirming does is up to
                // HomeTabSwitchListener, which is given this fragment.
                CenterDialog.CenterDialogBuilder dialogBuilder = new CenterDialog.CenterDialogBuilder(getActivity());
                dialogBuilder.setTitle("退出登录");
                dialogBuilder.setContent("是否确认退出登录？");
                dialogBuilder.setCancelText("取消");
                dialogBuilder.setConfirmText("确定");
                dialogBuilder.setListener(new HomeTabSwitchListener(this));

                dialogBuilder.build().show();

                break;
        }
    }

    private void shareApp() {
        AnalyticsUtils.trackEvent(getActivity(), "SharingApp");
        UGCShareData data = new UGCShareData();
        data.setTitle("发现了一个查食品安全的app");
        data.setUrl("https://www.app-site.example");
        data.setDes("食安侠，您身边的食品安全专家，扫一扫食品安全快知道");
        data.setImgUrl("https://www.app-site.example/download/app/ios_icon.png");
        // The share content is fixed, and the panel's listener gets both this fragment and the
        // data to share.
        new ShareDialog(getActivity(), new SharePanelListener(this, data)).show();
    }

    /**
     * Clears the views when no account info is stored, so no previous user's data stays shown.
     */
    final void refreshUserInfo() {
        AccountInfo info = AccountManager.getInstance().getAccountInfo();
        if (info != null) {
            // The default avatar is used both while the image loads and when loading fails, so the
            // header always shows a picture.
            ImageLoader loader = new ImageLoader(getActivity());
            loader.load(info.getAvatar());
            loader.placeholder(R.mipmap.ugc_user_default_avatar);
            loader.error(R.mipmap.ugc_user_default_avatar);
            loader.build().into(avatarView);

            nameView.setText(info.getName());
            // The score is shown as its decimal text, which the score click later parses back into
            // a number.
            scoreView.setText(String.valueOf(info.getScore()));
            descView.setText(info.getDesc());
            // Only an expert value of exactly 1 shows the badge; any other value hides it.
            expertView.setVisibility(info.getExpert() == 1 ? View.VISIBLE : View.GONE);
        } else {
            avatarView.setImageResource(R.mipmap.ugc_user_default_avatar);
            nameView.setText("");
            scoreView.setText("");
            descView.setText("");
            expertView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.debug("fragment 4 hidden: " + hidden);
        if (!hidden) {
            // A tab switched with hide and show does not get onResume, so this refresh covers
            // switching back to this tab.
            refreshUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.debug("onResume...");
        // Picks up account changes made while another activity was on top.
        refreshUserInfo();
    }

    /**
     * Chooses a CA screen from the stored account: when signed out it does nothing, a missing
     * phone number opens SupplyPhoneActivity, a haveCa of 1 opens the CA list, and any other value
     * signs in to the CA service with the phone number.
     */
    private void openCa() {
        AccountInfo info = AccountManager.getInstance().getAccountInfo();
        if (info == null) {
            return;
        }
        if (TextUtils.isEmpty(info.getMobilephone())) {
            startActivity(new Intent(getActivity(), SupplyPhoneActivity.class));
        } else {
            // This AccountManager is a different class from the imported one, so its full name is
            // written out.
            if (app.ca.account.AccountManager.getInstance().getHaveCa() == 1) {
                startActivity(new Intent(getActivity(), CAListActivity.class));
            } else {
                // The result of this login goes to an OpenCAListListener that holds this fragment.
                app.ca.account.AccountManager.getInstance().login(getActivity(), info.getMobilephone(), new OpenCAListListener(this));
            }
        }
    }
}
