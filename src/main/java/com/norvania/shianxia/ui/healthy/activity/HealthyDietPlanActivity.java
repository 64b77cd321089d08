/*
 * Shows one day's diet plan: a calendar for choosing the day, a list of meal groups loaded from
 * FoodLoader for that day, buttons that open HealthyAddMealActivity for a meal type, and
 * screenshot and share actions. A day is turned into a zero-padded year-month-day string and
 * passed to getSurveyList, whose results go to separate callback objects. Each listener and
 * callback object is built with this activity, which is why the helpers below are not private. The
 * shared state is selectedDate and the row list of mealAdapter, which mixes plain BaseBean rows
 * with HealthySurveyListBean meal groups. mealAdapter must be set before the meal buttons or list
 * helpers run, because they read its data directly.
 */
package com.norvania.shianxia.ui.healthy.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.base.BaseBean;
import com.norvania.commonlib.widget.calendarview.bean.DateBean;
import com.norvania.commonlib.widget.calendarview.weiget.CalendarView;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadinglayout.LoadingLayout;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.HealthySurveyBean;
import com.norvania.shianxia.model.domain.HealthySurveyListBean;
import com.norvania.shianxia.model.domain.HealthySurveySubmitBean;
import com.norvania.shianxia.ui.widget.share.ShareDialog;
import app.util.BitmapUtils;
import app.util.JsonUtils;
import app.util.LogUtils;
import app.util.NumberUtil;
import app.util.ViewCapture;
import ui.calendar.util.CalendarDataUtils;
import ui.dialog.BottomDialog;
import com.norvania.shianxia.model.loader.FoodLoader;
import app.healthy.adapter.DietPlanAdapter;
import app.util.analytics.AnalyticsUtils;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HealthyDietPlanActivity extends BaseActivity implements View.OnClickListener {
    /**
     * One request code serves all three main-meal launches, and onActivityResult reloads only when
     * the code matches and the result is OK.
     */
    private static final int REQ_CODE_ADD_MEAL = 1;

    CalendarView calendarView;
    DietPlanAdapter mealAdapter;
    /**
     * Starts as today in initData, goes out as the "date" extra with every main-meal launch, and
     * is the day reloaded after a meal is added.
     */
    DateBean selectedDate;
    RecyclerView recyclerView;
    LoadingLayout loadingLayout;
    TextView titleView;
    LinearLayout calendarLayout;
    /**
     * Created in initData, so loadDietPlan and the first request depend on initData having run.
     */
    FoodLoader presenter;
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_healthy_diet_plan;
    }

    @Override
    public void initView() {
        loadingLayout = (LoadingLayout) findViewById(R.id.diet_plan_loading_layout);
        calendarLayout = (LinearLayout) findViewById(R.id.diet_plan_calendar_layout);
        titleView = (TextView) findViewById(R.id.title);
        calendarView = (CalendarView) findViewById(R.id.calendar);
        recyclerView = (RecyclerView) findViewById(R.id.diet_plan_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initListener() {
        findViewById(R.id.diet_plan_add_breakfast).setOnClickListener(this);
        findViewById(R.id.diet_plan_add_launch).setOnClickListener(this);
        findViewById(R.id.diet_plan_add_dinner).setOnClickListener(this);
        findViewById(R.id.diet_plan_add_meal).setOnClickListener(this);
        findViewById(R.id.diet_plan_pre_month).setOnClickListener(this);
        findViewById(R.id.diet_plan_next_month).setOnClickListener(this);
        findViewById(R.id.diet_plan_today).setOnClickListener(this);
        findViewById(R.id.diet_plan_calendar_ext_layout).setOnClickListener(this);

        loadingLayout.setOnRetryClickListener(new DateClickListener(this));

        // 日期变化监听
        calendarView.setOnPagerChangeListener(new CalendarMonthChangeListener(this));

        // 日期点击监听
        calendarView.setOnSingleChooseListener(new CalendarDateSelectListener(this));
    }

    @Override
    public void initHeader() {
        super.initHeader();
        HeadWidget headerView = (HeadWidget) findViewById(R.id.diet_plan_header);
        headerView.setTitle("饮食计划");
        headerView.setBackgroundColor(getResources().getColor(R.color.color_green));
        headerView.setTitleColor(getResources().getColor(R.color.color_white));
        headerView.setLeftImage(R.mipmap.flc_icon_back_default);
        headerView.setRightImage(R.mipmap.icon_share_white);
        headerView.setLeftLayoutClickListener(new FinishClickListener(this));
        headerView.setRightImageClickListener(new RefreshClickListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The loader must exist before the request at the end of this method.
        presenter = new FoodLoader();

        // 获取当前日期
        int[] ymd = CalendarDataUtils.getToday();
        selectedDate = new DateBean();
        selectedDate.setSolar(ymd[0], ymd[1], ymd[2]);

        // The initial month is passed as "year.month" with no zero padding, unlike the padded
        // request string built below; init() is called last, after the range and the selected day
        // are set.
        calendarView.setStartEndDate("2016.1", "2028.12")
                .setDisableStartEndDate("2016.10.10", "2028.10.10")
                .setInitDate(ymd[0] + "." + ymd[1])
                .setSingleDate(ymd[0] + "." + ymd[1] + "." + ymd[2])
                .init();

        String yearStr = String.valueOf(selectedDate.getSolar()[0]);
        String monthStr = String.valueOf(formatTwoDigits(selectedDate.getSolar()[1]));
        String dayStr = String.valueOf(formatTwoDigits(selectedDate.getSolar()[2]));

        // Month 3 and day 7 become "03" and "07", so the key is the year followed by "0307": eight
        // digits for a four-digit year.
        String dateStr = yearStr.concat(monthStr.concat(dayStr));

        // This first load uses SurveyLoadAction and SurveyLoadErrorAction and shows no
        // LoadingDialog, unlike loadDietPlan.
        presenter.getSurveyList(dateStr).subscribe(new SurveyLoadAction(this), new SurveyLoadErrorAction(this));
    }

    /**
     * Pads only values below 10: 7 gives "07", 12 gives "12".
     */
    final String formatTwoDigits(int value) {
        return value < 10 ? "0" + value : "" + value;
    }

    @Override
    public void onClick(View v) {
        // A new Intent is built on every click, but only the three main-meal cases fill and send
        // it.
        Intent intent = new Intent();
        switch (v.getId()) {
            // 添加早餐
            case R.id.diet_plan_add_breakfast:
                AnalyticsUtils.trackEvent(this.getApplicationContext(), "HealthAddBreakfast");
                intent.setClass(this, HealthyAddMealActivity.class);
                // The main meals use types 1, 3 and 5, which are among the keys groupByType fills;
                // survey_list_bean is the day's existing group of that type, or null when there is
                // none yet.
                intent.putExtra("type", 1);
                intent.putExtra("date", selectedDate);
                intent.putExtra("survey_list_bean", getSurveyListBean(1));
                startActivityForResult(intent, REQ_CODE_ADD_MEAL);
                break;

            // 添加午餐
            case R.id.diet_plan_add_launch:
                AnalyticsUtils.trackEvent(this.getApplicationContext(), "HealthAddLunch");
                intent.setClass(this, HealthyAddMealActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("date", selectedDate);
                intent.putExtra("survey_list_bean", getSurveyListBean(3));
                startActivityForResult(intent, REQ_CODE_ADD_MEAL);
                break;

            // 添加晚餐
            case R.id.diet_plan_add_dinner:
                AnalyticsUtils.trackEvent(this.getApplicationContext(), "HealthAddDinner");
                intent.setClass(this, HealthyAddMealActivity.class);
                intent.putExtra("type", 5);
                intent.putExtra("date", selectedDate);
                intent.putExtra("survey_list_bean", getSurveyListBean(5));
                startActivityForResult(intent, REQ_CODE_ADD_MEAL);
                break;

            // 加餐
            case R.id.diet_plan_add_meal:
                // The snack button starts no activity here; it offers three choices in a bottom
                // dialog, and MealTypeSelector handles the choice.
                BottomDialog.BottomDialogBuilder builder = new BottomDialog.BottomDialogBuilder(this);
                builder.addItem("上午加餐");
                builder.addItem("下午加餐");
                builder.addItem("晚上加餐");
                builder.setTitle("取消");
                builder.setListener(new MealTypeSelector(this));
                builder.build().show();
                break;

            // 顶部日期
            case R.id.diet_plan_calendar_ext_layout:
                // This switch only hides the calendar; showCalendar is never called from here.
                hideCalendar();
                break;

            // 下个月
            case R.id.diet_plan_next_month:
                calendarView.nextMonth();
                break;

            // 上个月
            case R.id.diet_plan_pre_month:
                calendarView.lastMonth();
                break;

            // 今天
            case R.id.diet_plan_today:
                calendarView.today();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed add leaves the list unchanged, while a success reloads the whole
        // day instead of patching the list.
        if (requestCode == REQ_CODE_ADD_MEAL && resultCode == RESULT_OK) {
            loadDietPlan(selectedDate);
        }
    }

    /**
     * 收起日历
     */
    public void hideCalendar() {
        // Holds translationY. Zero means fully shown, so a tap while the calendar is hidden or
        // still moving is ignored; otherwise it slides up by its current height over 500 ms.
        float x = ViewHelper.getTranslationY(calendarLayout);
        if (x == 0) {
            ObjectAnimator animator = ObjectAnimator.
                    ofFloat(calendarLayout, "translationY", 0, -calendarLayout.getHeight());
            animator.setDuration(500L);
            animator.start();
        }
    }

    public void showCalendar() {
        // Always starts from minus the height, whatever the current offset, so a call while the
        // calendar is visible first snaps it up before sliding down.
        ObjectAnimator animator = ObjectAnimator.
                ofFloat(calendarLayout, "translationY", -calendarLayout.getHeight(), 0);
        animator.setDuration(500L);
        animator.start();
    }

    /**
     * Scans rows in order, skips anything that is not a meal group, and returns the first group
     * whose type equals code, or null.
     */
    final HealthySurveyListBean getSurveyListBean(int code) {
        for (int i = 0; i < mealAdapter.getData().size(); i++) {
            if (mealAdapter.getData().get(i) instanceof HealthySurveyListBean) {
                if (((HealthySurveyListBean)mealAdapter.getData().get(i)).getType() == code) {
                    return (HealthySurveyListBean) mealAdapter.getData().get(i);
                }
            }
        }
        return null;
    }

    final void removeSurveyListBean(int code) {
        // Removing through the iterator avoids a ConcurrentModificationException during the scan.
        // The break stops after the first match, so at most one group is removed, and no adapter
        // notify call is made here.
        Iterator<BaseBean> it = mealAdapter.getData().iterator();
        while (it.hasNext()) {
            BaseBean baseBean = it.next();
            if (baseBean instanceof HealthySurveyListBean) {
                if (code == ((HealthySurveyListBean) baseBean).getType()) {
                    it.remove();
                    break;
                }
            }
        }
    }

    public String toSubmitJson(HealthySurveyListBean healthySurveyListBean) {
        // Only foodname, weight and ext are copied from each food, in list order; the same list is
        // serialized twice, once for the log and once for the return value.
        List<HealthySurveySubmitBean> submitBeans = new ArrayList<>();
        for (int i = 0; i < healthySurveyListBean.getList().size(); i++) {
            HealthySurveySubmitBean submitBean = new HealthySurveySubmitBean();
            submitBean.setFoodname(healthySurveyListBean.getList().get(i).getFoodname());
            submitBean.setWeight(healthySurveyListBean.getList().get(i).getWeight());
            submitBean.setExt(healthySurveyListBean.getList().get(i).getExt());
            submitBeans.add(submitBean);
        }
        LogUtils.log(JsonUtils.toJson(submitBeans));
        return JsonUtils.toJson(submitBeans);
    }

    int calculateCalories(List<HealthySurveyBean.ListBean> list) {
        // Sums whole calories per food; each item needs its ExtBean, which groupByType sets from
        // the raw ext JSON.
        int calorie = 0;
        for (int i = 0; i < list.size(); i++) {
            // Calories are weight / yongliang * nengliang, with the 1.f factor keeping the
            // division in floating point. For example, 150, 100 and 200 give 300. The cast
            // truncates each item separately, so two items worth 0.9 each add 0.
            calorie += (int) ((NumberUtil.parse(list.get(i).getWeight()) * 1.f) /
                    NumberUtil.parse(list.get(i).getExtBean().getYongliang()) *
                    NumberUtil.parse(list.get(i).getExtBean().getNengliang()));
        }
        return calorie;
    }

    void loadDietPlan(DateBean dateBean) {
        // Nothing in this method dismisses the dialog; it shows before the request starts.
        LoadingDialog.show(this);

        String yearStr = String.valueOf(dateBean.getSolar()[0]);
        String monthStr = String.valueOf(formatTwoDigits(dateBean.getSolar()[1]));
        String dayStr = String.valueOf(formatTwoDigits(dateBean.getSolar()[2]));
        String dateStr = yearStr.concat(monthStr.concat(dayStr));

        // The callback is given dateBean, so the result stays tied to the day that was requested.
        presenter.getSurveyList(dateStr)
                .subscribe(new SurveyLoadedCallback(this, dateBean), new DietPlanLoadErrorAction(this));
    }

    final List<HealthySurveyListBean> groupByType(HealthySurveyBean healthySurveyBean, int totalBudget) {
        for (int i = 0; i < healthySurveyBean.getList().size(); i++) {
            // Fills each item's ExtBean from its ext JSON string; calculateCalories reads these
            // beans.
            HealthySurveyBean.Ext ext = JsonUtils.fromJson(healthySurveyBean.getList().get(i).getExt(), HealthySurveyBean.Ext.class);
            healthySurveyBean.getList().get(i).setExtBean(ext);
        }

        // Only types 1 to 6 have a list, so each item's type must be one of them; inside a type,
        // items keep the order the server sent.
        Map<Integer, List<HealthySurveyBean.ListBean>> foodList = new HashMap<>();
        foodList.put(1, new ArrayList<HealthySurveyBean.ListBean>());
        foodList.put(2, new ArrayList<HealthySurveyBean.ListBean>());
        foodList.put(3, new ArrayList<HealthySurveyBean.ListBean>());
        foodList.put(4, new ArrayList<HealthySurveyBean.ListBean>());
        foodList.put(5, new ArrayList<HealthySurveyBean.ListBean>());
        foodList.put(6, new ArrayList<HealthySurveyBean.ListBean>());

        for (int i = 0; i < healthySurveyBean.getList().size(); i++) {
            foodList.get(healthySurveyBean.getList().get(i).getType()).add(healthySurveyBean.getList().get(i));
        }

        List<HealthySurveyListBean> surveyList = new ArrayList<>();
        // Types with no items produce no group, and every group gets the same totalBudget; HashMap
        // order is not defined, so the sort below sets the display order.
        for (Map.Entry<Integer, List<HealthySurveyBean.ListBean>> entry : foodList.entrySet()) {
            HealthySurveyListBean listBean = new HealthySurveyListBean();
            if (!entry.getValue().isEmpty()) {
                listBean.setType(entry.getKey());
                listBean.setList(entry.getValue());
                listBean.setBudget(totalBudget);
                surveyList.add(listBean);
            }
        }
        // SurveyTypeComparator, built with this activity, decides the final order of the groups.
        Collections.sort(surveyList, new SurveyTypeComparator(this));
        return surveyList;
    }

    final List<HealthySurveyBean.ListBean> getAllFoodList() {
        // Flattens the foods of every meal group in adapter order; non-group rows add nothing.
        List<HealthySurveyBean.ListBean> foods = new ArrayList<>();
        for (int i = 0; i < mealAdapter.getData().size(); i++) {
            if (mealAdapter.getData().get(i) instanceof HealthySurveyListBean) {
                foods.addAll(((HealthySurveyListBean) mealAdapter.getData().get(i)).getList());
            }
        }
        return foods;
    }

    final void initFoodDeleteListener() {
        // The adapter's item callbacks go to FoodDeleteListener, so this must run after
        // mealAdapter is set.
        mealAdapter.setItemCallback(new FoodDeleteListener(this));
    }

    final void showShareDialog() {
        AnalyticsUtils.trackEvent(this.getApplicationContext(), "SharingDietPlan");
        // Logs the share event first, then opens ShareDialog; DietPlanMenuListener handles its
        // menu choices.
        new ShareDialog(this, new DietPlanMenuListener(this)).show();
    }

    final void captureForFoodDelete() {
        // The four capture methods share one pipeline: snapshot the RecyclerView, then save it
        // under the current time in milliseconds plus ".png". Only the callback that gets the save
        // result differs.
        Bitmap bitmap = ViewCapture.capture(recyclerView);
        BitmapUtils.saveBitmap(System.currentTimeMillis() + ".png", bitmap, new FoodDeleteCallback(this));
    }

    final void captureForFoodAddToDiet() {
        Bitmap bitmap = ViewCapture.capture(recyclerView);
        BitmapUtils.saveBitmap(System.currentTimeMillis() + ".png", bitmap, new FoodAddToDietCallback(this));
    }

    final void captureForDietPlanImage() {
        Bitmap bitmap = ViewCapture.capture(recyclerView);
        BitmapUtils.saveBitmap(System.currentTimeMillis() + ".png", bitmap, new FoodAddWithContextCallback(this));
    }

    final void captureForFoodShow() {
        Bitmap bitmap = ViewCapture.capture(recyclerView);
        BitmapUtils.saveBitmap(System.currentTimeMillis() + ".png", bitmap, new FoodShowCallback(this));
    }

}
