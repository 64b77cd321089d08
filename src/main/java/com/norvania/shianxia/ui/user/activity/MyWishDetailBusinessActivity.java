/*
 * Wish detail screen for a business. The launching intent supplies "id", "name" and "address":
 * name and address are shown at once, while the id drives a FoodLoader request. The request's
 * result goes to MyWishDetailSubscriber and its failure to MyWishDetailBusinessErrorHandler.
 * Fields those helpers may touch are package-visible. The green header's icons and the loading
 * layout's retry button go to listener classes holding this activity, and shareWish builds its
 * payload from the same id.
 */
package com.norvania.shianxia.ui.user.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.UGCShareData;
import com.norvania.shianxia.ui.widget.share.ShareDialog;
import com.norvania.shianxia.model.loader.FoodLoader;
import app.util.analytics.AnalyticsUtils;
import app.mine.adapter.WishProcessAdapter;
import app.mine.adapter.WishStandardAdapter;

public class MyWishDetailBusinessActivity extends BaseActivity {
    LoadingLayout loadingLayout;
    ImageView statusIcon;
    TextView statusText, messageView;
    private TextView nameView, addressView;
    LinearLayout finishLayout;
    private ListView standardListView;
    WishStandardAdapter standardAdapter;
    private ListView processListView;
    WishProcessAdapter processAdapter;

    /**
     * Empty until initData reads the intent; it is then used for the detail request and for the
     * share URL and post id.
     */
    String wishId = "";

    private FoodLoader wishApi;

    /**
     * Takes the id as a parameter so a retry can reload the same wish. Each call subscribes a new
     * request and needs wishApi, which initData creates.
     */
    final void loadDetail(String id) {
        wishApi.getWishDetail(id)
                .subscribe(new MyWishDetailSubscriber(this),
                        new MyWishDetailBusinessErrorHandler(this));
    }

    @Override
    public void initView() {
        loadingLayout = (LoadingLayout) findViewById(R.id.my_wish_detail_loading_layout);
        statusIcon = (ImageView) findViewById(R.id.wish_detail_iv_status_1);
        statusText = (TextView) findViewById(R.id.wish_detail_tv_status_0);
        nameView = (TextView) findViewById(R.id.wish_detail_name);
        addressView = (TextView) findViewById(R.id.wish_detail_address);
        messageView = (TextView) findViewById(R.id.wish_detail_message);
        finishLayout = (LinearLayout) findViewById(R.id.wish_detail_finish_layout);
        processListView = (ListView) findViewById(R.id.wish_detail_process_list_view);
        standardListView = (ListView) findViewById(R.id.standard_list_view);
    }

    @Override
    public void initListener() {
        loadingLayout.setOnRetryClickListener(new MyWishDetailShowClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wish_detail_;
    }

    @Override
    public int getStatusBarColor() {
        // Green, to match the header background set in initHeader.
        return getResources().getColor(R.color.color_green);
    }

    @Override
    public void initHeader() {
        super.initHeader();
        HeadWidget headWidget = (HeadWidget) findViewById(R.id.my_wish_detail_header);
        headWidget.setTitle("集心愿");
        headWidget.setBackgroundColor(getResources().getColor(R.color.color_green));
        headWidget.setLeftImage(R.mipmap.flc_icon_back_default);
        headWidget.setTitleColor(getResources().getColor(R.color.color_white));
        headWidget.setRightImage(R.mipmap.icon_share_white);
        headWidget.setLeftLayoutClickListener(new MyWishDetailBackClickListener(this));
        // The right icon shows the share image, and its clicks go to
        // MyWishDetailPermissionClickListener.
        headWidget.setRightImageClickListener(new MyWishDetailPermissionClickListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        wishId = getIntent().getStringExtra("id");
        String name = getIntent().getStringExtra("name");
        String address = getIntent().getStringExtra("address");
        // Name and address come only from the intent, so they show even if the detail request
        // fails.
        nameView.setText(name);
        addressView.setText(address);

        // The adapters are attached before the request starts, so they are in place by the time a
        // result arrives.
        processAdapter = new WishProcessAdapter();
        processListView.setAdapter(processAdapter);

        standardAdapter = new WishStandardAdapter(this);
        standardListView.setAdapter(standardAdapter);

        wishApi = new FoodLoader();
        loadDetail(wishId);
    }

    /**
     * Records a SharingWish analytics event, then opens the share dialog with a payload whose URL
     * ends in wishId and whose post id is wishId. For an id of 42, the link ends in wish_share/42.
     * UGCShareActionListener receives the payload.
     */
    final void shareWish() {
        AnalyticsUtils.trackEvent(getApplicationContext(), "SharingWish");
        UGCShareData shareData = new UGCShareData();
        shareData.setTitle("发现了一个查食品安全的app");
        shareData.setUrl("https://www.foodcheck.example/h5#/wish_share/" + wishId);
        shareData.setDes("我再关注上面的食品质量问题\n" +
                "未找到抽检报告，请大家支持一下\n" +
                "每月前10名的食品可被专业机构抽样检查");
        shareData.setPost_id(wishId);
        shareData.setImgUrl("https://www.foodcheck.example/download/app/ios_icon.png");
        new ShareDialog(this, new UGCShareActionListener(this, shareData)).show();
    }
}
