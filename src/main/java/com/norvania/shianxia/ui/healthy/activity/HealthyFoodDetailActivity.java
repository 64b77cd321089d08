/*
 * Shows nutrition details for one food passed in the intent as the serialized "food_info" item.
 * initData fills the name and image, then runs three steps in order: highlight phrases in a grid,
 * the energy share of protein, fat and carbohydrate in three wave views with text, and a fixed
 * list of nutrient rows. Each step reads only the passed item and writes only its own views.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.HealthyFoodList;
import com.norvania.shianxia.ui.healthy.view.WaterWaveView;
import com.norvania.commonlib.utils.imageloader.ImageLoader;
import app.util.NumberUtil;
import app.healthy.adapter.BrightPointsAdapter;
import app.healthy.adapter.NutritionAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 食物详情页面
 */
public class HealthyFoodDetailActivity extends BaseActivity {

    private TextView foodNameView;
    private ImageView foodIconView;
    private LinearLayout brightPointsLayout;
    private GridView brightPointsGrid;
    NutritionAdapter nutritionAdapter;
    private ListView nutritionListView;

    /**
     * By their use in showEnergyRatio, pw, fw and tw show the percentages for protein, fat and
     * carbohydrate.
     */
    private WaterWaveView pw;
    private WaterWaveView fw;
    private WaterWaveView tw;
    /**
     * Each "ratioOr…Tv" field is bound to a "_value" id and shows grams, and each "…ValueTv" field
     * is bound to a "_percent" id and shows the percentage.
     */
    private TextView ratioOrProteinTv;
    private TextView ratioOrProteinValueTv;
    private TextView ratioOrFatTv;
    private TextView ratioOrFatValueTv;
    private TextView ratioOrCarbohydrateTv;
    private TextView ratioOrCarbohydrateValueTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_healthy_food_detail;
    }

    @Override
    public void initView() {
        foodNameView        = (TextView) findViewById(R.id.food_detail_food_name);
        foodIconView        = (ImageView) findViewById(R.id.food_detail_food_icon);
        brightPointsLayout  = (LinearLayout) findViewById(R.id.bright_points_layout);
        brightPointsGrid    = (GridView) findViewById(R.id.healthy_food_bright_points_grid_view);
        nutritionListView   = (ListView) findViewById(R.id.healthy_nutrition_list_view);

        pw                          = (WaterWaveView) findViewById(R.id.water_wave_view_1);
        fw                          = (WaterWaveView) findViewById(R.id.water_wave_view_2);
        tw                          = (WaterWaveView) findViewById(R.id.water_wave_view_3);
        ratioOrProteinTv            = (TextView) findViewById(R.id.danbaizhi_value);
        ratioOrProteinValueTv       = (TextView) findViewById(R.id.danbaizhi_percent);
        ratioOrFatTv                = (TextView) findViewById(R.id.zhifang_value);
        ratioOrFatValueTv           = (TextView) findViewById(R.id.zhifang_percent);
        ratioOrCarbohydrateTv       = (TextView) findViewById(R.id.tanshui_value);
        ratioOrCarbohydrateValueTv  = (TextView) findViewById(R.id.tanshui_percent);
    }

    @Override
    public void initListener() {
        findViewById(R.id.healthy_nutrition_more).setOnClickListener(new FoodDetailActionListener(this));
    }

    @Override
    public void initHeader() {
        super.initHeader();
        HeadWidget headerView = (HeadWidget) findViewById(R.id.food_detail_header);
        headerView.setTitle("食物营养库");
        headerView.setLeftLayoutClickListener(new FoodDetailCloseListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The "food_info" extra must be present and be a HealthyFoodList.ListBean; everything
        // below reads from it.
        HealthyFoodList.ListBean foodInfo = (HealthyFoodList.ListBean) getIntent().getSerializableExtra("food_info");

        foodNameView.setText(foodInfo.getName());

        // The loader is set up as a builder: source URL, then placeholder, then build and load
        // into the icon.
        ImageLoader imageLoader = new ImageLoader(this);
        imageLoader.load(foodInfo.getPic());
        imageLoader.placeholder(R.mipmap.icon_default_placeholder_small);
        imageLoader.build().into(foodIconView);

        // 亮点
        showBrightPoints(foodInfo);

        // 能量比&蛋脂糖
        showEnergyRatio(foodInfo);

        // 营养
        showNutrition(foodInfo);
    }

    /**
     * 亮点
     */
    private void showBrightPoints(HealthyFoodList.ListBean foodInfo) {
        // The highlight section shows only when the text is non-empty; otherwise it is removed
        // from the layout with GONE.
        if (!TextUtils.isEmpty(foodInfo.getLiangdian())) {
            brightPointsLayout.setVisibility(View.VISIBLE);

            BrightPointsAdapter mBrightPointsGridAdapter = new BrightPointsAdapter();
            brightPointsGrid.setAdapter(mBrightPointsGridAdapter);
            // Splits on the full-width comma "，", not the ASCII comma, so "a，b" gives two phrases.
            // The list is copied into an ArrayList because Arrays.asList is fixed in size.
            String[] content = foodInfo.getLiangdian().split("，");
            ArrayList<String> points = new ArrayList<>(Arrays.asList(content));
            mBrightPointsGridAdapter.setData(points);
        } else {
            brightPointsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 能量比
     */
    private void showEnergyRatio(HealthyFoodList.ListBean foodInfo) {
        // Percentages are shown with one decimal place.
        DecimalFormat df1 = new DecimalFormat("0.0");
        // Energy uses the usual 4 kcal per gram for protein and carbohydrate and 9 for fat. With
        // 10 g protein, 5 g fat and 20 g carbohydrate, the total is 40 + 45 + 80 = 165.
        float totalCalorie = NumberUtil.parse(foodInfo.getDanbaizhi()) * 4.0F +
                NumberUtil.parse(foodInfo.getZhifang()) * 9.0F +
                NumberUtil.parse(foodInfo.getTanshui()) * 4.0F;

        // In that example protein is 40 / 165, which shows as 24.2%; when the total is zero, all
        // three percentages are 0.
        float p = totalCalorie > 0 ? (NumberUtil.parse(foodInfo.getDanbaizhi()) * 4.0F / totalCalorie) * 100 : 0;
        pw.setProgress(p);
        // The grams label uses the raw string from the item, not the parsed number.
        ratioOrProteinTv.setText(foodInfo.getDanbaizhi().concat("g"));
        ratioOrProteinValueTv.setText(df1.format(p) + "%");

        // Fat in the same example is 45 / 165, which shows as 27.3%.
        float f = totalCalorie > 0 ? (NumberUtil.parse(foodInfo.getZhifang()) * 9.0F / totalCalorie) * 100 : 0;
        fw.setProgress(f);
        ratioOrFatTv.setText(foodInfo.getZhifang().concat("g"));
        ratioOrFatValueTv.setText(df1.format(f) + "%");

        // Carbohydrate is the remainder, so the three add up to 100 (48.5% in the example). The
        // clamp keeps rounding from pushing it outside 0 to 100.
        float t = totalCalorie > 0 ? 100 - p - f : 0;
        if (t < 0) t = 0;
        if (t > 100) t = 100;
        tw.setProgress(t);
        ratioOrCarbohydrateTv.setText(foodInfo.getTanshui().concat("g"));
        ratioOrCarbohydrateValueTv.setText(df1.format(t) + "%");
    }

    /**
     * 营养信息
     */
    private void showNutrition(HealthyFoodList.ListBean foodInfo) {
        // A new adapter is made on each call and holds only this food's rows.
        nutritionAdapter = new NutritionAdapter();
        nutritionListView.setAdapter(nutritionAdapter);
        List<String> data = new ArrayList<>();

        // unit is reassigned before every row, so no row inherits the previous row's unit.
        String unit = "";

        // 单位
        if (foodInfo.getShanshixianwei().contains("—")) {
            unit = "";
        } else {
            unit = "g";
        }
        // Each row is one string of label, "&", value and unit, such as "膳食纤维&2.1g".
        data.add("膳食纤维".concat("&").concat(foodInfo.getShanshixianwei()).concat(unit));

        if (foodInfo.getDanguchun().contains("—")) {
            unit = "";
        } else {
            unit = "mg";
        }
        data.add("胆固醇".concat("&").concat(foodInfo.getDanguchun()).concat(unit));

        if (foodInfo.getVa().contains("—")) {
            unit = "";
        } else {
            unit = "\u03bcgRE";
        }
        data.add("维生素A".concat("&").concat(foodInfo.getVa()).concat(unit));

        if (foodInfo.getVb1().contains("—")) {
            unit = "";
        } else {
            unit = "mg";
        }
        data.add("维生素B1".concat("&").concat(foodInfo.getVb1()).concat(unit));

        if (foodInfo.getVb2().contains("—")) {
            unit = "";
        } else {
            unit = "mg";
        }
        data.add("维生素B2".concat("&").concat(foodInfo.getVb2()).concat(unit));


        if (foodInfo.getVb6().contains("—")) {
            unit = "";
        } else {
            unit = "mg";
        }
        data.add("维生素B6".concat("&").concat(foodInfo.getVb6()).concat(unit));

        // Vitamin B12, like folic acid, selenium, iodine and vitamin D, is in micrograms; the
        // others use mg, while fibre and water use g.
        if (foodInfo.getVb12().contains("—")) {
            unit = "";
        } else {
            unit = "\u03bcg";
        }
        data.add("维生素B12".concat("&").concat(foodInfo.getVb12()).concat(unit));

        if (foodInfo.getYesuan().contains("—")) {
            unit = "";
        } else {
            unit = "\u03bcg";
        }
        data.add("叶酸".concat("&").concat(foodInfo.getYesuan()).concat(unit));


        if (foodInfo.getNikesuan().contains("—")) {
            unit = "";
        } else {
            unit = "mg";
        }
        data.add("尼克酸".concat("&").concat(foodInfo.getNikesuan()).concat(unit));

        if (foodInfo.getVc().contains("—")) {
            unit = "";
        } else {
            unit = "mg";
        }
        data.add("维生素C".concat("&").concat(foodInfo.getVc()).concat(unit));


        if (foodInfo.getVe().contains("—")) {
            unit = "";
        } else {
            unit = "mg";
        }
        data.add("维生素E".concat("&").concat(foodInfo.getVe()).concat(unit));


        if (foodInfo.getGai().contains("—")) {
            unit = "";
        } else {
            unit = "mg";
        }
        data.add("钙".concat("&").concat(foodInfo.getGai()).concat(unit));

        if (foodInfo.getLin().contains("—")) {
            unit = "";
        } else {
            unit = "mg";
        }
        data.add("磷".concat("&").concat(foodInfo.getLin()).concat(unit));

        if (foodInfo.getJia().contains("—")) {
            unit = "";
        } else {
            unit = "mg";
        }
        data.add("钾".concat("&").concat(foodInfo.getJia()).concat(unit));


        if (foodInfo.getNa().contains("—")) {
            unit = "";
        } else {
            unit = "mg";
        }
        data.add("钠".concat("&").concat(foodInfo.getNa()).concat(unit));


        if (foodInfo.getMei().contains("—")) {
            unit = "";
        } else {
            unit = "mg";
        }
        data.add("镁".concat("&").concat(foodInfo.getMei()).concat(unit));


        if (foodInfo.getTie().contains("—")) {
            unit = "";
        } else {
            unit = "mg";
        }
        data.add("铁".concat("&").concat(foodInfo.getTie()).concat(unit));


        if (foodInfo.getXin().contains("—")) {
            unit = "";
        } else {
            unit = "mg";
        }
        data.add("锌".concat("&").concat(foodInfo.getXin()).concat(unit));


        if (foodInfo.getXi().contains("—")) {
            unit = "";
        } else {
            unit = "\u03bcg";
        }
        data.add("硒".concat("&").concat(foodInfo.getXi()).concat(unit));


        if (foodInfo.getTong().contains("—")) {
            unit = "";
        } else {
            unit = "mg";
        }
        data.add("铜".concat("&").concat(foodInfo.getTong()).concat(unit));


        if (foodInfo.getMeng().contains("—")) {
            unit = "";
        } else {
            unit = "mg";
        }
        data.add("锰".concat("&").concat(foodInfo.getMeng()).concat(unit));


        if (foodInfo.getDian().contains("—")) {
            unit = "";
        } else {
            unit = "\u03bcg";
        }
        data.add("碘".concat("&").concat(foodInfo.getDian()).concat(unit));

        if (foodInfo.getVd().contains("—")) {
            unit = "";
        } else {
            unit = "\u03bcg";
        }
        data.add("维生素D".concat("&").concat(foodInfo.getVd()).concat(unit));

        if (foodInfo.getShuifen().contains("—")) {
            unit = "";
        } else {
            unit = "g";
        }
        data.add("水分".concat("&").concat(foodInfo.getShuifen()).concat(unit));

        // Hands over the 24 rows in the fixed order built above.
        nutritionAdapter.setData(data);
    }
}
