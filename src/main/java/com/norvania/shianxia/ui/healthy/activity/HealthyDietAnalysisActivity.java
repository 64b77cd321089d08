/*
 * Shows a diet analysis screen built from a serialized list of food entries passed in the
 * launching Intent, together with an incoming health score. initData reads the list once into
 * foodList, and every score and ratio method then re-sums it through the sum helpers at the
 * bottom. Meal energy comes from entries of type 1, 3 and 5; nutrient shares come from the
 * protein, fat and carb fields of all entries. The results drive an arc progress score, two
 * three-part ring views, pass/fail badges and per-item low/suitable/high labels. The header share
 * icon leads to the share dialog and the screenshot-saving methods.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.HealthySurveyBean;
import com.norvania.shianxia.ui.healthy.view.HealthyAnalysisArcProgressView;
import com.norvania.shianxia.ui.healthy.view.HealthyAnalysisScoreRingView;
import com.norvania.shianxia.ui.widget.share.ShareDialog;

import app.util.analytics.AnalyticsUtils;
import app.image.upload.AccountManager;
import app.util.BitmapUtils;
import app.util.LogUtils;
import app.util.NumberUtil;
import app.util.ViewCapture;

import java.util.List;
import java.util.Random;

//饮食分析
public class HealthyDietAnalysisActivity extends BaseActivity{

    /**
     * Holds the entries read from the "list" extra; every sum helper iterates it, so it must be
     * set before any score or update method runs.
     */
    private List<HealthySurveyBean.ListBean> foodList;
    private HealthyAnalysisArcProgressView arcProgressView;
    /**
     * Ring showing the three meal-energy shares; nutrientRingView below shows the three nutrient
     * shares.
     */
    private HealthyAnalysisScoreRingView scoreRingView;

    private HealthyAnalysisScoreRingView nutrientRingView;

    private TextView mealRatioStatus;
    private TextView nutritionRatioStatus;

    private TextView breakfastPercent;
    private TextView lunchPercent;
    private TextView dinnerPercent;
    private TextView breakfastDesc;
    private TextView lunchDesc;
    private TextView dinnerDesc;

    private TextView proteinPercent;
    private TextView fatPercent;
    private TextView carbPercent;
    private TextView proteinDesc;
    private TextView fatDesc;
    private TextView carbDesc;
    private ScrollView scrollView;

    @Override
    public int getLayoutId(){return R.layout.activity_healthy_diet_analysis;}

    @Override
    public void initData(Bundle saveInstanceState){
        // Unchecked cast of the serialized extra. If the extra is absent this is null, and the
        // first sum helper then throws on foodList.size().
        foodList = (List<HealthySurveyBean.ListBean>)getIntent().getSerializableExtra("list");
        // Defaults to 0 when the caller sends no score.
        int healthyScore = getIntent().getIntExtra("healthy_score",0);
        // Each compute call here draws its own random numbers, so the logged values can differ
        // from the ones used on the next line.
        LogUtils.log("healthyScore: " + healthyScore + "...rl: " + computeRandomScore()
                + "...sc: " + computeMealBalanceScore() + "...ys: " + computeNutritionScore());

        // The weights 0.5, 0.3, 0.1 and 0.1 sum to 1, so the result stays on the same scale as the
        // parts. For example, scores of 80, 60, 90 and 70 give 40 + 18 + 9 + 7 = 74; the cast
        // truncates any fraction. This needs initView to have run first, or arcProgressView and
        // the text views are null.
        arcProgressView.setProgress((int)(healthyScore * 0.5 + computeRandomScore() * 0.3
                + computeMealBalanceScore() * 0.1 + computeNutritionScore() * 0.1));
        updateMealRatioViews();

        updateNutritionRatioViews();
    }

    @Override
    public void initView(){
        // Binds every view field that initData and the update methods write to.
        scrollView = (ScrollView) findViewById(R.id.diet_analysis_scroll_view);
        arcProgressView = (HealthyAnalysisArcProgressView) findViewById(R.id.diet_analysis_progress_view);
        scoreRingView = (HealthyAnalysisScoreRingView) findViewById(R.id.diet_analysis_ring_progress_view);
        nutrientRingView = (HealthyAnalysisScoreRingView) findViewById(R.id.diet_analysis_nutrient_ring_progress_view);

        mealRatioStatus = (TextView) findViewById(R.id.healthy_analysis_three_meal_ratio);
        nutritionRatioStatus = (TextView) findViewById(R.id.healthy_analysis_three_nutrition_ratio);

        breakfastPercent = (TextView) findViewById(R.id.healthy_calorie_breakfast_percent);
        lunchPercent = (TextView) findViewById(R.id.healthy_calorie_launch_percent);
        dinnerPercent = (TextView) findViewById(R.id.healthy_calorie_dinner_percent);

        breakfastDesc = (TextView) findViewById(R.id.healthy_calorie_breakfast_desc);
        lunchDesc = (TextView) findViewById(R.id.healthy_calorie_launch_desc);
        dinnerDesc = (TextView) findViewById(R.id.healthy_calorie_dinner_desc);

        proteinPercent = (TextView) findViewById(R.id.healthy_analysis_danbaizhi_percent);
        fatPercent = (TextView) findViewById(R.id.healthy_analysis_zhifang_percent);
        carbPercent = (TextView) findViewById(R.id.healthy_analysis_tanshui_percent);

        proteinDesc = (TextView) findViewById(R.id.healthy_analysis_danbaizhi_desc);
        fatDesc = (TextView) findViewById(R.id.healthy_analysis_zhifang_desc);
        carbDesc = (TextView) findViewById(R.id.healthy_analysis_tanshui_desc);
    }

    @Override
    public void initListener(){
        // Each help icon gets its own listener class, built with a reference to this activity.
        findViewById(R.id.diet_analysis_score_help).setOnClickListener(new DietScoreHelpClickListener(this));
        findViewById(R.id.diet_analysis_three_meal_intro_help).setOnClickListener(new ThreeMealRatioHelpClickListener(this));
        findViewById(R.id.diet_analysis_three_nutrient_intro_help).setOnClickListener(new ThreeNutritionHelpClickListener(this));
    }

    @Override
    public void initHeader(){
        super.initHeader();
        HeadWidget headWidget = (HeadWidget) findViewById(R.id.diet_analysis_header);
        headWidget.setTitle("饮食分析");
        headWidget.setRightImage(R.mipmap.icon_share_white);
        headWidget.setBackgroundColor(getResources().getColor(R.color.color_green));
        headWidget.setLeftImage(R.mipmap.flc_icon_back_default);
        headWidget.setTitleColor(getResources().getColor(R.color.color_white));
        // The back and share listeners also receive this activity; the share icon's listener is
        // the path to showShareDialog.
        headWidget.setLeftLayoutClickListener(new DietAnalysisBackListener(this));
        headWidget.setRightImageClickListener(new AnalysisClickListener(this));
    }

    /**
     * Logs an analytics event before the dialog opens, so the event is counted even if the user
     * then dismisses it.
     */
    final void showShareDialog(){
        AnalyticsUtils.trackEvent(getApplicationContext(),"SharingDietAnalysis");
        new ShareDialog(this,new ShareDialogCallback(this)).show();
    }

    /**
     * This method and the three below it all capture scrollView and save it under the current
     * millisecond time plus ".png". They differ only in the callback passed, so calls made within
     * the same millisecond produce the same file name.
     */
    final void saveScreenshot(){
        Bitmap screenshot = ViewCapture.capture(scrollView);
        BitmapUtils.saveBitmap(System.currentTimeMillis() + ".png",screenshot,new ShareImageCallback(this));
    }

    final void saveScreenshotWithShare(){
        Bitmap screenshot1 = ViewCapture.capture(scrollView);
        BitmapUtils.saveBitmap(System.currentTimeMillis() + ".png",screenshot1,new SaveImageSuccessCallback(this));
    }

    final void saveScreenshotWithSave(){
        Bitmap screenshot1 = ViewCapture.capture(scrollView);
        BitmapUtils.saveBitmap(System.currentTimeMillis() + ".png",screenshot1,new SaveImageFailureCallback(this));
    }

    final void saveScreenshotWithNotify(){
        Bitmap screenshot1 = ViewCapture.capture(scrollView);
        BitmapUtils.saveBitmap(System.currentTimeMillis() + ".png",screenshot1,new DietAnalysisCallback(this));
    }

    /**
     * Checks whether the energy of type 1, 3 and 5 entries falls within ±10% of a target of
     * (height − 105) × 35. For height 170 the target is 65 × 35 = 2275, and the accepted band is
     * 2047.5 to 2502.5. A total outside the band always returns 60; a total inside it returns a
     * random 60 to 99.
     */
    private int computeRandomScore(){
        int breakfastEnergy = sumBreakfastEnergy(foodList);
        int lunchEnergy = sumDinnerEnergy(foodList);
        int dinnerEnergy = sumType5Energy(foodList);

        // The height comes from the current account through NumberUtil.parseInt before 105 is
        // subtracted.
        int userHeight = NumberUtil.parseInt(AccountManager.getInstance().getAccountInfo().getHeight()) - 105;
        double totalEnergyConsumption = breakfastEnergy + lunchEnergy + dinnerEnergy;
        if(totalEnergyConsumption < 0.9 * (userHeight * 35) || totalEnergyConsumption > (userHeight * 35) * 1.1){
            return 60;
        }else{
            return new Random().nextInt(40) + 60;
        }
    }

    /**
     * Scores the spread of energy across the type 1, 3 and 5 entries on a fixed scale. Two or more
     * meals at zero or below give 30, and exactly one gives 60. Any share outside its band gives a
     * random 65 to 89; otherwise the result is a random 85 to 99.
     */
    private int computeMealBalanceScore(){
        int breakfastEnergy = sumBreakfastEnergy(foodList);
        int lunchEnergy = sumDinnerEnergy(foodList);
        int dinnerEnergy = sumType5Energy(foodList);

        float totalEnergyConsumption = breakfastEnergy + lunchEnergy + dinnerEnergy;

        // A zero total makes each float division 0/0 = NaN, which casts to 0. The count check
        // below then returns 30 before the percentages are used.
        int tvBreakfastPercent = (int)((breakfastEnergy * 1f / totalEnergyConsumption) * 100);
        int tvLaunchPercent = (int)((lunchEnergy * 1f / totalEnergyConsumption) * 100);
        // The third share is taken as the remainder, so the three always add up to 100 and absorb
        // any truncation. For example, 333, 333 and 334 give 33, 33 and 34.
        int tvDinnerPercent = 100 - tvBreakfastPercent - tvLaunchPercent;

        int count = 0;
        if((breakfastEnergy <= 0)){
            count++;
        }
        if((lunchEnergy <= 0)){
            count++;
        }
        if((dinnerEnergy <= 0)){
            count++;
        }

        if(count >= 2){
            return 30;
        }
        if(count == 1){
            return 60;
        }

        // These bands match the pass rule in updateMealRatioViews. For example, 600, 800 and 600
        // give 30, 40 and 30, which falls through to the 85 to 99 branch.
        if(tvBreakfastPercent < 25 || tvBreakfastPercent >= 35){
            return new Random().nextInt(25) + 65;
        }
        if(tvLaunchPercent < 35 || tvLaunchPercent >= 45){
            return new Random().nextInt(25) + 65;
        }
        if(tvDinnerPercent < 25 || tvDinnerPercent >= 35){
            return new Random().nextInt(25) + 65;
        }

        return new Random().nextInt(15) + 85;
    }

    /**
     * Counts how many of the carb, fat and protein shares fall outside the closed ranges [55,65],
     * [20,30] and [10,12]. Zero outside gives a random 85 to 99, one gives 60 to 84, two give 50
     * to 59, and all three give 40.
     */
    private int computeNutritionScore(){
        int tansui = sumCarbEnergy(foodList);
        int zhifang = sumFatEnergy(foodList);
        int danbai = sumProteinEnergy(foodList);

        float total = tansui + zhifang + danbai;

        // When all three sums are 0, the divisions yield NaN, which casts to 0. Protein and fat
        // then read 0 and carbs take the full 100.
        int danBaiZhiPercent = (int)((danbai * 1f / total) * 100);
        int zhiFangPercent = (int)((zhifang * 1f / total) * 100);
        // Carbs take the remainder, so the three shares always add up to 100.
        int tanShuiPercent = 100 - danBaiZhiPercent - zhiFangPercent;

        int normalCount = 0;
        if(tanShuiPercent < 55 || tanShuiPercent > 65){
            normalCount++;
        }
        if(zhiFangPercent < 20 || zhiFangPercent > 30){
            normalCount++;
        }
        if(danBaiZhiPercent < 10 || danBaiZhiPercent > 12){
            normalCount++;
        }

        if(normalCount == 3){
            return 40;
        }
        if(normalCount == 2){
            return new Random().nextInt(10) + 50;
        }

        if(normalCount == 1){
            return new Random().nextInt(25) + 60;
        }

        return new Random().nextInt(15) + 85;
    }

    /**
     * Recomputes the nutrient shares the same way computeNutritionScore does, then sets the badge,
     * the ring, the percentage texts and the labels.
     */
    private void updateNutritionRatioViews(){
        int tansui = sumCarbEnergy(foodList);
        int zhifang = sumFatEnergy(foodList);
        int danbai = sumProteinEnergy(foodList);

        float total = tansui + zhifang + danbai;

        int danBaiZhiPercent = (int)((danbai * 1f / total) * 100);
        int zhiFangPercent = (int)((zhifang * 1f / total) * 100);
        int tanShuiPercent = 100 - danBaiZhiPercent - zhiFangPercent;

        LogUtils.log("tanShuiPercent: " + tanShuiPercent + "...zhiFangPercent: " + zhiFangPercent
                + "...danBaiZhiPercent: " + danBaiZhiPercent);

        // The pass badge needs carbs strictly between 55 and 65, fat above 20 and up to 30, and
        // protein strictly between 10 and 12. These bounds differ from the scoring ranges and the
        // label ranges, so a 10% protein share scores as in range but gets a fail badge.
        if(tanShuiPercent > 55 && tanShuiPercent < 65
                && zhiFangPercent > 20 && zhiFangPercent <= 30
                && danBaiZhiPercent > 10 && danBaiZhiPercent < 12){
            nutritionRatioStatus.setText("合格");
            nutritionRatioStatus.setBackgroundResource(R.drawable.shape_round_corners_4_color_green);
        }else{
            nutritionRatioStatus.setText("不合格");
            nutritionRatioStatus.setBackgroundResource(R.drawable.shape_round_corners_4_color_red);
        }

        // The argument order is protein, fat, carbs, matching the order of the text fields set
        // below.
        nutrientRingView.setPercents(danBaiZhiPercent,zhiFangPercent,tanShuiPercent);

        proteinPercent.setText(String.valueOf(danBaiZhiPercent).concat("%"));
        fatPercent.setText(String.valueOf(zhiFangPercent).concat("%"));
        carbPercent.setText(String.valueOf(tanShuiPercent).concat("%"));

        // The labels use half-open bands: below the low bound means low, below the high bound
        // means suitable, and anything else means high.
        if(danBaiZhiPercent < 10){
            proteinDesc.setText("偏低");
        }else if(danBaiZhiPercent < 12){
            proteinDesc.setText("合适");
        }else{
            proteinDesc.setText("偏高");
        }

        if(zhiFangPercent < 20){
            fatDesc.setText("偏低");
        }else if(zhiFangPercent < 30){
            fatDesc.setText("合适");
        }else{
            fatDesc.setText("偏高");
        }

        if(tanShuiPercent < 55){
            carbDesc.setText("偏低");
        }else if(tanShuiPercent < 65){
            carbDesc.setText("合适");
        }else{
            carbDesc.setText("偏高");
        }
    }

    /**
     * Uses the same type 1, 3 and 5 sums and the same remainder rule as computeMealBalanceScore,
     * so the displayed shares match the ones that were scored.
     */
    private void updateMealRatioViews(){
        int breakfastEnergy = sumBreakfastEnergy(foodList);
        int lunchEnergy = sumDinnerEnergy(foodList);
        int dinnerEnergy = sumType5Energy(foodList);

        float totalEnergyConsumption = breakfastEnergy + lunchEnergy + dinnerEnergy;

        // With a zero total, breakfast and lunch read 0 and dinner shows 100.
        int tvBreakfastPercent = (int)((breakfastEnergy * 1f / totalEnergyConsumption) * 100);
        int tvLaunchPercent = (int)((lunchEnergy * 1f / totalEnergyConsumption) * 100);
        int tvDinnerPercent = 100 - tvBreakfastPercent - tvLaunchPercent;

        LogUtils.log(
                "tvBreakfastPercent: " + tvBreakfastPercent
                        + "...tvLaunchPercent: " + tvLaunchPercent
                        + "...tvDinnerPercent: " + tvDinnerPercent
        );

        // Passing needs breakfast in [25,35), lunch in [35,45) and dinner in
        // [25,35).
        if(tvBreakfastPercent >= 25 && tvBreakfastPercent < 35
                && tvLaunchPercent >= 35 && tvLaunchPercent < 45
                && tvDinnerPercent >= 25 && tvDinnerPercent < 35){
            mealRatioStatus.setText("合格");
            mealRatioStatus.setBackgroundResource(R.drawable.shape_round_corners_4_color_green);
        }else{
            mealRatioStatus.setText("不合格");
            mealRatioStatus.setBackgroundResource(R.drawable.shape_round_corners_4_color_red);
        }

        // The ring receives the three meal shares in type order 1, 3 and 5.
        scoreRingView.setPercents(tvBreakfastPercent,tvLaunchPercent,tvDinnerPercent);

        breakfastPercent.setText(String.valueOf(tvBreakfastPercent).concat("%"));
        lunchPercent.setText(String.valueOf(tvLaunchPercent).concat("%"));
        dinnerPercent.setText(String.valueOf(tvDinnerPercent).concat("%"));

        // Each label uses the same half-open bands as the pass rule above, so every meal labeled
        // suitable is also inside its passing range.
        if(tvBreakfastPercent < 25){
            breakfastDesc.setText("偏低");
        }else if(tvBreakfastPercent < 35){
            breakfastDesc.setText("合适");
        }else{
            breakfastDesc.setText("偏高");
        }

        if(tvLaunchPercent < 35){
            lunchDesc.setText("偏低");
        }else if(tvLaunchPercent < 45){
            lunchDesc.setText("合适");
        }else{
            lunchDesc.setText("偏高");
        }

        if(tvDinnerPercent < 25){
            dinnerDesc.setText("偏低");
        }else if(tvDinnerPercent < 35){
            dinnerDesc.setText("合适");
        }else{
            dinnerDesc.setText("偏高");
        }
    }

    /**
     * The running sum keeps fractions and is truncated to int only at the end. Example:
     * three items of 0.5 give 1.
     */
    private int sumProteinEnergy(List<HealthySurveyBean.ListBean> foodList){
        double danbai = 0;
        for(int i = 0; i < foodList.size(); i++){
            // Every entry counts here regardless of its type, unlike the energy sums. getExtBean
            // must be non-null for each entry.
            danbai += NumberUtil.parseDecimal(foodList.get(i).getExtBean().getDanbaizhi());
        }
        return (int) danbai;
    }

    /**
     * Works the same as the protein sum: fractions are kept while summing, and the value is
     * truncated once at the end.
     */
    private int sumCarbEnergy(List<HealthySurveyBean.ListBean> foodList){
        double tansui = 0;
        for(int i = 0; i < foodList.size(); i++){
            tansui += NumberUtil.parseDecimal(foodList.get(i).getExtBean().getTanshui());
        }
        return (int) tansui;
    }

    private int sumFatEnergy(List<HealthySurveyBean.ListBean> foodList){
        double zhifang = 0;
        for(int i = 0; i < foodList.size(); i++){
            zhifang += NumberUtil.parseDecimal(foodList.get(i).getExtBean().getZhifang());
        }
        return (int) zhifang;
    }

    /**
     * Sums energy only for type 1 entries. Each value is parsed as an int, so fractions are
     * handled as NumberUtil.parseInt handles them, not summed.
     */
    private int sumBreakfastEnergy(List<HealthySurveyBean.ListBean> foodList){
        int energy = 0;
        for(int i = 0; i < foodList.size(); i++){
            if(foodList.get(i).getType() == 1){
                energy += NumberUtil.parseInt(foodList.get(i).getExtBean().getNengliang());
            }
        }
        return energy;
    }

    /**
     * Despite its name, this is the type 3 sum that the callers use as the second, lunch, share.
     */
    private int sumDinnerEnergy(List<HealthySurveyBean.ListBean> foodList){
        int energy = 0;
        for(int i = 0; i < foodList.size(); i++){
            if(foodList.get(i).getType() == 3){
                energy += NumberUtil.parseInt(foodList.get(i).getExtBean().getNengliang());
            }
        }
        return energy;
    }

    /**
     * Sums the type 5 entries, which the callers use as the third, dinner, share.
     */
    private int sumType5Energy(List<HealthySurveyBean.ListBean> foodList){
        int energy = 0;
        for(int i = 0; i < foodList.size(); i++){
            if(foodList.get(i).getType() == 5){
                energy += NumberUtil.parseInt(foodList.get(i).getExtBean().getNengliang());
            }
        }
        return energy;
    }
}
