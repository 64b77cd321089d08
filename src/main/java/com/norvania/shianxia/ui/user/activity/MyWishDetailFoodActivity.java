/*
 * Wish detail screen for a food product. Only the "id" intent extra is read, and it drives a
 * FoodLoader request whose result goes to MyWishDetailBinder and whose failure goes to
 * MyWishDetailFoodErrorCallback. The product field views and adapters are package-visible for the
 * helper classes that receive this activity. The green header's back and share icons and the
 * loading layout's retry button go to separate listener classes. shareWish builds the share
 * payload from the same id and hands it to ShareDialogListener.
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

public class MyWishDetailFoodActivity extends BaseActivity {
    LoadingLayout loadingLayout;
    ImageView statusIcon;
    TextView statusText, messageView;
    /**
     * Nothing in this class writes these views, so they stay empty until code outside it sets
     * them.
     */
    TextView foodNameView, productionLicenseView, companyNameView, placeOfOriginView,
            brandView, standardView, barCodeView;
    LinearLayout finishLayout;
    private ListView processListView;
    WishProcessAdapter processAdapter;
    private ListView standardListView;
    WishStandardAdapter standardAdapter;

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
                .subscribe(new MyWishDetailBinder(this),
                        new MyWishDetailFoodErrorCallback(this));
    }

    @Override
    public void initView() {
        loadingLayout = (LoadingLayout) findViewById(R.id.my_wish_detail_loading_layout);
        statusIcon = (ImageView) findViewById(R.id.wish_detail_iv_status_1);
        statusText = (TextView) findViewById(R.id.wish_detail_tv_status_0);
        foodNameView = (TextView) findViewById(R.id.wish_detail_food_name);
        productionLicenseView = (TextView) findViewById(R.id.wish_detail_production_license);
        companyNameView = (TextView) findViewById(R.id.wish_detail_company_name);
        brandView = (TextView) findViewById(R.id.wish_detail_brand);
        placeOfOriginView = (TextView) findViewById(R.id.wish_detail_place_of_origin);
        standardView = (TextView) findViewById(R.id.wish_detail_standard);
        barCodeView = (TextView) findViewById(R.id.wish_detail_bar_code);
        messageView = (TextView) findViewById(R.id.wish_detail_message);
        finishLayout = (LinearLayout) findViewById(R.id.wish_detail_finish_layout);
        processListView = (ListView) findViewById(R.id.wish_detail_process_list_view);
        standardListView = (ListView) findViewById(R.id.standard_list_view);
    }

    @Override
    public void initListener() {
        loadingLayout.setOnRetryClickListener(new MyWishDetailFoodShareListener(this));
    }

    @Override
    public int getLayoutId() {
        // This layout name differs from the business screen's only by that screen's trailing
        // underscore. Both layouts must define every view id looked up in initView, or
        // findViewById returns null.
        return R.layout.activity_my_wish_detail;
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
        headWidget.setLeftLayoutClickListener(new MyWishDetailFoodBackListener(this));
        // The right icon shows the share image, and its clicks go to
        // MyWishDetailFoodRefreshListener.
        headWidget.setRightImageClickListener(new MyWishDetailFoodRefreshListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapters and wishApi are set up before loadDetail runs, because it dereferences
        // wishApi and a result may arrive for the adapters.
        processAdapter = new WishProcessAdapter();
        processListView.setAdapter(processAdapter);

        standardAdapter = new WishStandardAdapter(this);
        standardListView.setAdapter(standardAdapter);

        wishApi = new FoodLoader();
        wishId = getIntent().getStringExtra("id");
        loadDetail(wishId);
    }

    /**
     * Records a SharingWish analytics event, then opens the share dialog with a payload whose URL
     * ends in wishId and whose post id is wishId. For an id of 42, the link ends in wish_share/42.
     * ShareDialogListener receives the payload.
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
        new ShareDialog(this, new ShareDialogListener(this, shareData)).show();
    }
}
