/*
 * Shows one sampling inspection: product facts in a header, up to two product images, and a list
 * of inspected items. The product facts come from a FoodCheckResultBean passed in the intent when
 * one is present. Otherwise they come from a food info request made with the food and company
 * names. The item list is always requested by sample number, and clicks on the images open a
 * full-screen preview through openImagePreview. initData writes into the views that initView
 * finds, so initView has to run first.
 */
package com.norvania.shianxia.ui.foodsafety.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.net.okhttp.OkHttpManager;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.FoodCheckResultBean;
import com.norvania.shianxia.model.domain.PicsBean;
import com.norvania.shianxia.ui.main.activity.PicPreviewActivity;
import com.norvania.commonlib.utils.imageloader.ImageLoader;
import com.norvania.shianxia.ui.foodsafety.adapter.FoodCheckInspectionDetailAdapter;
import app.util.LogUtils;
import app.util.analytics.AnalyticsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FoodCheckInspectionDetailActivity extends BaseActivity {

    private TextView taskSourceView;
    private TextView specificationsView;
    TextView foodNameView;
    TextView licenseView;
    TextView companyView;
    TextView classifyView;
    TextView addressView;
    TextView brandView;
    TextView barCodeView;
    ImageView image1View;
    ImageView image2View;
    private ListView listView;
    FoodCheckInspectionDetailAdapter adapter;
    ImageLoader imageLoader;
    /**
     * Result passed in by the caller. When it is null, initData does not fill the header itself
     * and requests food info instead.
     */
    FoodCheckResultBean resultBean;


    @Override
    public int getLayoutId() {
        return R.layout.activity_food_check_inspection_detail;
    }

    @Override
    public void initView() {
        taskSourceView = (TextView) findViewById(R.id.food_detail_task_source);
        foodNameView = (TextView) findViewById(R.id.food_detail_food_name);
        licenseView = (TextView) findViewById(R.id.food_detail_food_production_license);
        companyView = (TextView) findViewById(R.id.food_detail_company_name);
        classifyView = (TextView) findViewById(R.id.food_detail_classify);
        addressView = (TextView) findViewById(R.id.food_detail_address);
        brandView = ((TextView) findViewById(R.id.food_detail_brand));
        specificationsView = (TextView) findViewById(R.id.food_detail_specifications);
        barCodeView = (TextView) findViewById(R.id.food_detail_bar_code);
        image1View = ((ImageView) findViewById(R.id.food_detail_image_1));
        image2View = ((ImageView) findViewById(R.id.food_detail_image_2));
        LayoutInflater inflater = LayoutInflater.from(this);
        listView = (ListView) findViewById(R.id.food_check_inspection_lv);
        // The header is inflated without a parent and added here, before initData sets the
        // adapter, as older ListView versions require for header views.
        View view = inflater.inflate(R.layout.item_food_check_inspection_detail_header, null);
        listView.addHeaderView(view);
        // add header view
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_food_add_tip).setOnClickListener(new FoodCheckSpecHintClick(this));
    }

    @Override
    public void initHeader() {
        super.initHeader();
        HeadWidget headerWidget = (HeadWidget) findViewById(R.id.food_check_inspection_header);
        headerWidget.setTitle("抽检详情");
        headerWidget.setBackgroundColor(getResources().getColor(R.color.color_green));
        headerWidget.setLeftImage(R.mipmap.flc_icon_back_default);
        headerWidget.setTitleColor(getResources().getColor(R.color.color_white));
        headerWidget.setLeftLayoutClickListener(new DetailBackClickListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Names and the sample number come from intent extras and are null when the caller does
        // not set them. Task source and specifications are shown whether or not a result bean is
        // present.
        String foodName = getIntent().getStringExtra("food_name");
        String companyName = getIntent().getStringExtra("companyName");
        String task_source;
        String specifications;
        String sample_no = getIntent().getStringExtra("sample_no");
        task_source = getIntent().getStringExtra("task_source");
        specifications = getIntent().getStringExtra("specifications");
        taskSourceView.setText(task_source);
        specificationsView.setText(specifications);
        imageLoader = new ImageLoader(this);
        // The adapter is attached empty; the sample detail reply further down goes to
        // FoodCheckProjectCallback.
        adapter = new FoodCheckInspectionDetailAdapter();
        listView.setAdapter(adapter);
        resultBean = (FoodCheckResultBean) getIntent().getSerializableExtra("result_bean");
        // With a result bean, every header field is set from its result and ext parts and the
        // images are shown at once, with no food info request.
        if (resultBean != null) {
            foodNameView.setText(resultBean.getResult().getProductName());
            licenseView.setText(resultBean.getExtBean().getCertificate_code());
            companyView.setText(resultBean.getResult().getPartyContactName());
            classifyView.setText(resultBean.getResult().getKeyword());
            addressView.setText(resultBean.getResult().getPartyContactAddress());
            brandView.setText(resultBean.getResult().getBrandNameInformation());
            barCodeView.setText(resultBean.getResult().getBarcode());
            showHeaderImages();
        } else {
            // Without a result bean, the product facts are fetched by food name and company name.
            Map<String, String> params = new HashMap<>();
            params.put("food_name", foodName);
            params.put("companyName", companyName);
            OkHttpManager.getInstance().get("http://www.sampling-data.example/api/food/info", params,
                    new FoodCheckFoodInfoCallback(this));
        }
        Map<String, String> params = new HashMap<>();
        params.put("sample_no", sample_no);
        // A page size of 9999 asks for all inspected items of the sample in one response, so this
        // list has no paging.
        params.put("pagesize", "9999");
        OkHttpManager.getInstance().get("http://www.sampling-data.example/api/food/sample_detail", params,
                new FoodCheckProjectCallback(this));
    }

    /**
     * Image links from the result take priority, and the ext bean's two food pictures are used
     * only when that list is null or empty. With three links, only the first two are loaded, one
     * per view. With one link, the second view is left untouched and gets no click listener.
     */
    private void showHeaderImages() {
        if (resultBean.getResult().getImageLink() != null && resultBean.getResult().getImageLink().size() != 0) {// food image
            LogUtils.error(resultBean.getResult().getImageLink().get(0));
            if (resultBean.getResult().getImageLink().size() > 0) {
                imageLoader.load(resultBean.getResult().getImageLink().get(0));
                imageLoader.placeholder(R.mipmap.icon_default_placeholder_small);
                imageLoader.build().into(image1View);
                image1View.setOnClickListener(new FoodCheckDetailTabZeroClick(this));
            }
            if (resultBean.getResult().getImageLink().size() > 1) {
                imageLoader.load(resultBean.getResult().getImageLink().get(1));
                imageLoader.placeholder(R.mipmap.icon_default_placeholder_small);
                imageLoader.build().into(image2View);
                image2View.setOnClickListener(new FoodCheckDetailTabOneClick(this));
            }
        } else if (resultBean.getExtBean() != null) {// show image
            // Each picture loads only when its URL is non-empty, so an empty pic1 leaves the first
            // view without an image or listener while pic2 may still show.
            if (!TextUtils.isEmpty(resultBean.getExtBean().getFood_image().getPic1())) {
                imageLoader.load(resultBean.getExtBean().getFood_image().getPic1());
                imageLoader.placeholder(R.mipmap.icon_default_placeholder_small);
                imageLoader.build().into(image1View);
                image1View.setOnClickListener(new FoodCheckDetailTabZeroAltClick(this));
            }
            if (!TextUtils.isEmpty(resultBean.getExtBean().getFood_image().getPic2())) {
                imageLoader.load(resultBean.getExtBean().getFood_image().getPic2());
                imageLoader.placeholder(R.mipmap.icon_default_placeholder_small);
                imageLoader.build().into(image2View);
                image2View.setOnClickListener(new FoodCheckDetailTabOneAltClick(this));
            }
        }
    }

    /**
     * Builds the preview list by the same rule as showHeaderImages: the first two image links at
     * most, else the two ext pictures, each used as both the original and the small image.
     * position is an index into this list. In the ext case both pictures are always added, so that
     * list always has two entries.
     */
    final void openImagePreview(FoodCheckResultBean bean, int position) {
        // The analytics event is recorded each time a preview opens, before the list is built.
        AnalyticsUtils.trackEvent(getApplicationContext(), "FoodSamplingDetails");
        ArrayList<PicsBean> list = new ArrayList<PicsBean>();
        if (bean.getResult().getImageLink() != null && bean.getResult().getImageLink().size() > 0) {
            for (int i = 0; i < bean.getResult().getImageLink().size(); i++) {
                if (i < 2) {
                    PicsBean item = new PicsBean();
                    item.setOriginal(bean.getResult().getImageLink().get(i));
                    item.setSmall(bean.getResult().getImageLink().get(i));
                    list.add(item);
                }
            }
        } else if (bean.getExtBean() != null) {
            PicsBean item1 = new PicsBean();
            item1.setOriginal(bean.getExtBean().getFood_image().getPic1());
            item1.setSmall(bean.getExtBean().getFood_image().getPic1());
            PicsBean item2 = new PicsBean();
            item2.setOriginal(bean.getExtBean().getFood_image().getPic2());
            item2.setSmall(bean.getExtBean().getFood_image().getPic2());
            list.add(item1);
            list.add(item2);
        }

        Intent intent = new Intent(this, PicPreviewActivity.class);
        intent.putExtra("pic_list", list);
        intent.putExtra("position", position);
        startActivity(intent);
    }

}
