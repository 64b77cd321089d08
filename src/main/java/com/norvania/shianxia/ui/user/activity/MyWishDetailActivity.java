/*
 * Shows the detail of one wish, fetched by the id passed in the launching intent. initView finds
 * the views, and initData must run after it because it attaches adapters to those list views.
 * initData then starts the load through FoodLoader. On success, getWishDetail fills the text
 * fields, shows or hides the report row, picks the status display and hands the process and tips
 * lists to their adapters. On failure it switches the loading layout to its error state, and retry
 * reloads with the same id. The header's share icon opens a share dialog whose link is built from
 * that same id.
 */
package com.norvania.shianxia.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyWishDetailBean;
import com.norvania.shianxia.model.domain.UGCShareData;
import com.norvania.shianxia.model.loader.FoodLoader;
import com.norvania.shianxia.model.manager.ShareManager;
import com.norvania.shianxia.ui.foodsafety.activity.ReportCheckOnLineActivity;
import com.norvania.shianxia.ui.user.adapter.MyWishDetailAdapter;
import com.norvania.shianxia.ui.user.adapter.MyWishDetailStandardAdapter;
import com.norvania.shianxia.ui.widget.share.ShareDialog;
import com.norvania.shianxia.utils.jevent.JEventUtils;

import rx.functions.Action1;

/**
 * 我的心愿详情.
 */

public class MyWishDetailActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wish_detail;
    }
    /**
     * Switched to content on a successful load and to error on failure; its retry click reloads
     * the wish.
     */
    private LoadingLayout loadingLayout;
    /**
     * Shown only when the wish's last process step has status "1"; tvWishStatus0 is shown in every
     * other case, so exactly one of the two is visible after a load.
     */
    private ImageView ivWishStatus1;
    private TextView tvWishStatus0;
    private TextView tvFoodName;
    private TextView tvProduction;
    private TextView tvCompanyName;
    private TextView tvPlace;
    private TextView tvBrand;
    private TextView tvStandard;
    private ListView lvStandard;
    private MyWishDetailStandardAdapter standardAdapter;
    private TextView tvBarCode;
    private MyWishDetailAdapter adapter;
    private FoodLoader foodLoader;
    /**
     * Replaced in initData by the "id" extra and then read by retry and share. getStringExtra
     * returns null when the extra is absent, so id can be null after initData.
     */
    private String id = "";
    private ListView lvProcess;
    private LinearLayout llFinishLayout;

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.color_green);
    }

    @Override
    public void initHeader() {
        super.initHeader();
        HeadWidget headerView = (HeadWidget) findViewById(R.id.my_wish_detail_header);
        headerView.setTitle("集心愿");
        headerView.setBackgroundColor(getResources().getColor(R.color.color_green));
        headerView.setLeftImage(R.mipmap.flc_icon_back_default);
        headerView.setTitleColor(getResources().getColor(R.color.color_white));
        headerView.setRightImage(R.mipmap.icon_share_white);

        // Back arrow closes this screen.
        headerView.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //分享
        headerView.setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });
    }

    @Override
    public void initView() {

        loadingLayout = (LoadingLayout) findViewById(R.id.my_wish_detail_loading_layout);
        ivWishStatus1 = (ImageView) findViewById(R.id.wish_detail_iv_status_1);
        tvWishStatus0 = (TextView) findViewById(R.id.wish_detail_tv_status_0);

        tvFoodName = (TextView) findViewById(R.id.wish_detail_food_name);
        tvProduction = (TextView) findViewById(R.id.wish_detail_production_license);
        tvCompanyName = (TextView) findViewById(R.id.wish_detail_company_name);
        tvBrand = (TextView) findViewById(R.id.wish_detail_brand);
        tvPlace = (TextView) findViewById(R.id.wish_detail_place_of_origin);
        tvStandard = (TextView) findViewById(R.id.wish_detail_standard);
        tvBarCode = (TextView) findViewById(R.id.wish_detail_bar_code);
        llFinishLayout = (LinearLayout) findViewById(R.id.wish_detail_finish_layout);

        lvProcess = (ListView) findViewById(R.id.wish_detail_process_list_view);
        lvStandard = (ListView) findViewById(R.id.standard_list_view);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new MyWishDetailAdapter();
        lvProcess.setAdapter(adapter);
        standardAdapter = new MyWishDetailStandardAdapter(this);
        lvStandard.setAdapter(standardAdapter);
        foodLoader = new FoodLoader();
        // The id is kept in the field so the retry listener and share() reuse the value that
        // started the first load.
        id = getIntent().getStringExtra("id");
        getWishDetail(id);
    }

    @Override
    public void initListener() {
        loadingLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWishDetail(id);
            }
        });
    }

    //获取集心愿详情
    private void getWishDetail(String id) {
        // The first action renders a successful result and the second handles any error from the
        // loader's observable.
        foodLoader.getWishDetail(id).subscribe(new Action1<MyWishDetailBean>() {
            @Override
            public void call(final MyWishDetailBean myWishDetailBean) {
                loadingLayout.showContent();

                tvFoodName.setText(myWishDetailBean.getFood_name());
                tvProduction.setText(myWishDetailBean.getCertificate_code());
                tvCompanyName.setText(myWishDetailBean.getCompany_name());
                // Province and city are joined with one space, e.g. "Zhejiang" and "Hangzhou" give
                // "Zhejiang Hangzhou".
                tvPlace.setText(myWishDetailBean.getProvince() + " " + myWishDetailBean.getCity());
                tvBrand.setText(myWishDetailBean.getGood_name());
                tvStandard.setText(myWishDetailBean.getStandard());
                tvBarCode.setText(myWishDetailBean.getBarcode());

                // TextUtils.isEmpty treats both null and "" as no report, which hides the report
                // row. A fresh click listener replaces the old one on every load, so it always
                // opens the latest pdf URL.
                if (!TextUtils.isEmpty(myWishDetailBean.getPdf())) {
                    llFinishLayout.setVisibility(View.VISIBLE);
                    findViewById(R.id.wish_detail_check_report).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MyWishDetailActivity.this, ReportCheckOnLineActivity.class);
                            intent.putExtra("url", myWishDetailBean.getPdf());
                            startActivity(intent);
                        }
                    });
                } else {
                    llFinishLayout.setVisibility(View.GONE);
                }


                // getProcess() must return a non-null list. Only the last step decides the status.
                // With steps whose statuses are "0","1", the icon is shown. With no steps, or a
                // last status other than "1", the vote line appears; for example 12 likes at rank
                // 3 gives "12票  当前第3".
                if (myWishDetailBean.getProcess().size() > 0) {//有进度
                    if (myWishDetailBean.getProcess().get(myWishDetailBean.getProcess().size() - 1).getStatus().equals("1")) {
                        ivWishStatus1.setVisibility(View.VISIBLE);
                        tvWishStatus0.setVisibility(View.GONE);
                    } else {
                        ivWishStatus1.setVisibility(View.GONE);
                        tvWishStatus0.setVisibility(View.VISIBLE);
                        tvWishStatus0.setText(myWishDetailBean.getLike_nums() + "票  当前第" + myWishDetailBean.getRanking_nums());
                    }
                } else {
                    ivWishStatus1.setVisibility(View.GONE);
                    tvWishStatus0.setVisibility(View.VISIBLE);
                    tvWishStatus0.setText(myWishDetailBean.getLike_nums() + "票  当前第" + myWishDetailBean.getRanking_nums());
                }

                // Both lists are passed on even when empty, so rows from an earlier load are
                // replaced rather than kept.
                adapter.setNewData(myWishDetailBean.getProcess());
                standardAdapter.setNewData(myWishDetailBean.getTips());

            }
        }, new ThrowableAction1() {
            @Override
            public void call(Throwable throwable) {
                // The base action handles the throwable first, then the layout shows its retry
                // state.
                super.call(throwable);
                loadingLayout.showError();
            }
        });
    }

    //分享
    private void share() {
        JEventUtils.onCountEvent(getApplicationContext(),"SharingWish");
        // Final so the dialog's anonymous listener can use it.
        final UGCShareData shareData = new UGCShareData();
        shareData.setTitle("发现了一个查食品安全的app");
        shareData.setUrl("https://www.foodapp.example/h5#/wish_share/" + id);
        shareData.setDes("我再关注上面的食品质量问题\n未找到抽检报告，请大家支持一下\n每月前10名的食品可被专业机构抽样检查");
        shareData.setPost_id(id);
        shareData.setImgUrl("https://www.foodapp.example/download/app/ios_icon.png");

        ShareDialog shareDialog = new ShareDialog(this, new ShareDialog.OnShareListener() {
            @Override
            public void onShareWechat() {
                ShareManager.getInstance().shareWXSession(MyWishDetailActivity.this, shareData);
            }

            @Override
            public void onShareWechatMoments() {
                ShareManager.getInstance().shareWXTimeLine(MyWishDetailActivity.this, shareData);
            }

            @Override
            public void onShareQQ() {
                ShareManager.getInstance().shareQQ(MyWishDetailActivity.this, shareData);
            }

            @Override
            public void onShareSina() {
                ShareManager.getInstance().shareWeibo(MyWishDetailActivity.this, shareData);
            }

            // The custom share option does nothing here.
            @Override
            public void onCustom() {
            }
        });
        shareDialog.show();
    }
}
