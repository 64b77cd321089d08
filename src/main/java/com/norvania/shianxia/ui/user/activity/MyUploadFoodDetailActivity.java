/*
 * Shows the detail of one food the user added, in a ListView, with the id taken from the "id"
 * intent extra. loadDetail sends that id to FoodLoader.getMyFoodDetail. Success goes to
 * FoodDetailHeaderBinder and failure to MyUploadFoodDetailErrorHandler, both given this activity,
 * and retry repeats the call. bindImageClick makes a view open a preview of a picture list at a
 * given position when tapped.
 */
package com.norvania.shianxia.ui.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.PicsBean;
import com.norvania.commonlib.utils.imageloader.ImageLoader;
import com.norvania.shianxia.model.loader.FoodLoader;

import java.util.List;

public class MyUploadFoodDetailActivity extends BaseActivity {

    LoadingLayout loadingLayout;
    ListView listView;

    /**
     * Created in initData. None of this class's own methods use it.
     */
    ImageLoader helper;

    private FoodLoader api;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_upload_food_detail;
    }

    @Override
    public void initHeader() {
        HeadWidget headWidget = (HeadWidget) findViewById(R.id.my_upload_food_detail_header);
        headWidget.setTitle("添加的食品详情");
        headWidget.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        loadingLayout = (LoadingLayout) findViewById(R.id.my_upload_food_detail_loading_layout);
        listView = (ListView) findViewById(R.id.my_upload_food_detail_list_view);
    }

    @Override
    public void initListener() {
        loadingLayout.setOnRetryClickListener(new LoadingLayout.OnRetryClickListener() {
            @Override
            public void onRetry() {
                loadDetail();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        helper = new ImageLoader(this);
        api = new FoodLoader();
        loadDetail();
    }

    final void loadDetail() {
        // Read on every call, so a retry asks for the same food. A missing extra gives null, which
        // is passed on as it is.
        String id = getIntent().getStringExtra("id");
        api.getMyFoodDetail(id).subscribe(new FoodDetailHeaderBinder(this),
                new MyUploadFoodDetailErrorHandler(this));
    }

    /**
     * pics and index are handed to PicPreviewClickListener unchanged, and the index is not checked
     * against the list size here. Each call replaces the view's earlier click listener.
     */
    final void bindImageClick(View view, List<PicsBean> pics, int index) {
        view.setOnClickListener(new PicPreviewClickListener(this, pics, index));
    }

}
