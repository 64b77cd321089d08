/*
 * Drives the healthy-diet screens under Robolectric against a StubServer that each test starts on
 * a free port and publishes as the shianxia.server system property before any screen is built.
 * setUp signs a user in with an SMS code, sets height 170 and weight 65, and saves the returned
 * profile in AccountManager, so every report starts from BMI 22.49 and a 1950 kcal budget. Tests
 * seed meals straight over HTTP with post and submitMeal, then open screens the way a user would.
 * They use await to pump the main looper until network replies have been applied.
 */
package com.norvania.shianxia.ui.healthy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvania.commonlib.widget.calendarview.bean.DateBean;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.AccountInfo;
import com.norvania.shianxia.model.domain.HealthySurveyBean;
import com.norvania.shianxia.model.domain.HealthySurveyListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import app.image.upload.AccountManager;
import app.util.StorageUtils;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.server.StubServer;

/**
 * Healthy-diet jobs, each reached from HealthyActivity as a user reaches it, against the
 * stand-in backend; plus the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthyDietTest {

    /**
     * Created fresh in setUp and stopped in tearDown, so no test sees another test's meals or
     * profile.
     */
    private StubServer server;
    /**
     * Session token from the SMS login; every authenticated post in the helpers sends it as the
     * token form field.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server choose a free port; url() then gives the base that both the app
        // and post use.
        server = StubServer.start(0);
        System.setProperty("shianxia.server", server.url());
        String phone = "13800000007";
        // The code must be sent first: server.smsCode(phone) only has a code to hand to the login
        // call after /sms/send.
        post("/sms/send", "mobilephone", phone);
        token = post("/user/login_mobile_act", "mobilephone", phone, "code", server.smsCode(phone))
                .get("token").getAsString();
        // The token is added to the returned profile so the AccountInfo saved locally carries the
        // session along with height 170 and weight 65, the numbers the report assertions below are
        // derived from.
        JsonObject user = post("/user/updateinfo", "token", token, "height", "170", "weight", "65");
        user.addProperty("token", token);
        AccountManager.getInstance().saveAccountInfo(new Gson().fromJson(user, AccountInfo.class));
    }

    @After
    public void tearDown() {
        // The property is cleared as well as the server stopped, so a later test cannot reach a
        // dead URL.
        server.stop();
        System.clearProperty("shianxia.server");
    }

    @Test
    public void bodyReportFromProfile() {
        // BMI is 65 / 1.7² = 65 / 2.89 = 22.49; the weight range is 18.5 × 2.89 = 53.465 → 53.5 up
        // to 23.9 × 2.89 = 69.071 → 69.1; the budget is (170 − 105) × 30 = 1950, with a ±10% range
        // of 1755~2145.
        HealthyActivity report = Robolectric.buildActivity(HealthyActivity.class).setup().get();
        assertEquals("22.49", text(report, R.id.healthy_tv_bmi_value));
        assertEquals("标准型", text(report, R.id.healthy_tv_body_shape));
        assertEquals("53.5~69.1", text(report, R.id.healthy_tv_weight_range));
        assertEquals("1950", text(report, R.id.healthy_tv_quantity_of_heat));
        assertEquals("1755~2145", text(report, R.id.healthy_tv_heat_range));
        assertEquals("重新评测", text(report, R.id.healthy_reassessment));

        // share as image: the report is saved as a PNG and handed to WeChat (not installed here)
        File images = new File(StorageUtils.getImageDir());
        // The file count is taken before the click because the directory may not exist yet and may
        // already hold images from earlier runs; only the difference is checked.
        int before = images.exists() ? images.list().length : 0;
        report.findViewById(R.id.healthy_report_share).performClick();
        // The latest dialog is the share sheet opened by the share button.
        ShadowDialog.getLatestDialog().findViewById(R.id.ugc_ll_share_wechat).performClick();
        // The PNG is written even though the share then fails with the not-installed toast checked
        // next.
        assertEquals(before + 1, images.list().length);
        assertEquals("还没有安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bmiBandsAndCalorieBudget() {
        // Each case feeds a survey-style result (request code 1, int height, float weight) back
        // into the same report. The 170 cm height keeps the base at 65: 50 kg gives BMI 17.3, so
        // 65 × 35 = 2275; 65 kg gives 22.5, so 65 × 30 = 1950; 75 kg gives 25.95, so 65 × 25 =
        // 1625; 90 kg gives 31.1, so 65 × 20 = 1300.
        HealthyActivity report = Robolectric.buildActivity(HealthyActivity.class).setup().get();
        String[][] cases = {
                // weight, body shape, budget: (170 - 105) x 35 / 30 / 25 / 20
                {"50", "偏瘦型", "2275"}, {"65", "标准型", "1950"}, {"75", "超重型", "1625"}, {"90", "肥胖", "1300"}};
        for (String[] c : cases) {
            report.onActivityResult(1, Activity.RESULT_OK,
                    new Intent().putExtra("height", 170).putExtra("weight", Float.parseFloat(c[0])));
            // The weight string is the assertion message, so a failure names the case.
            assertEquals(c[0], c[1], text(report, R.id.healthy_tv_body_shape));
            assertEquals(c[0], c[2], text(report, R.id.healthy_tv_quantity_of_heat));
        }
        // the score peaks inside the normal band (18.5-23.9) and falls off on both sides
        assertEquals(60, report.bmiToScore(15f));
        assertEquals(85, report.bmiToScore(18.5f));
        assertEquals(92, report.bmiToScore(21.2f));
        assertEquals(60, report.bmiToScore(27.9f));
        assertEquals(30, report.bmiToScore(29.9f));
        assertEquals(0, report.bmiToScore(40f));
    }

    // sex -> birthday -> height -> weight, saved to the profile
    @Test
    public void surveySavesProfileAndUpdatesReport() throws Exception {
        HealthyActivity report = Robolectric.buildActivity(HealthyActivity.class).setup().get();
        // The reassessment button starts the sex step; getNextStartedActivity pops that intent so
        // it can be built as the next screen.
        report.findViewById(R.id.healthy_reassessment).performClick();
        Intent toSex = shadowOf(report).getNextStartedActivity();

        HealthySupplySexActivity sex = Robolectric.buildActivity(HealthySupplySexActivity.class, toSex).setup().get();
        ((RadioGroup) sex.findViewById(R.id.supply_sex_radio_group)).check(R.id.supply_sex_radio_femail);
        // Choosing the female radio button makes the step pass gender 2 on to the birthday step.
        sex.findViewById(R.id.supply_sex_next).performClick();
        Intent toBirthday = shadowOf(sex).getNextStartedActivity();
        assertEquals(2, toBirthday.getIntExtra("gender", 0));

        HealthySupplyBirthdayActivity birthday = Robolectric.buildActivity(HealthySupplyBirthdayActivity.class, toBirthday).setup().get();
        // The picker holds the whole date, while the year and day field callbacks are driven
        // directly to fill their labels. The extra then reads 1992-03-08, with the month and day
        // zero-padded.
        birthday.birthdayPicker.setSelectedDate(1992, 3, 8);
        new SupplyBirthdayFieldCallback(birthday).onYearPicked(22, "1992");
        new SupplyBirthdayFieldCallback(birthday).onDayPicked(7, "08");
        assertEquals("1992", text(birthday, R.id.supply_birthday_year));
        assertEquals("08", text(birthday, R.id.supply_birthday_day));
        birthday.findViewById(R.id.supply_birthday_next).performClick();
        Intent toHeight = shadowOf(birthday).getNextStartedActivity();
        assertEquals("1992-03-08", toHeight.getStringExtra("birthday"));

        HealthySupplyHeightActivity height = Robolectric.buildActivity(HealthySupplyHeightActivity.class, toHeight).setup().get();
        // The height step opens at the saved profile height of 170 before the ruler is moved to
        // 160.
        assertEquals("170", text(height, R.id.supply_height_current_height));
        height.rulerView.setValue(160f, 80f, 240f, 1f);
        height.findViewById(R.id.supply_height_next).performClick();
        Intent toWeight = shadowOf(height).getNextStartedActivity();

        final HealthySupplyWeightActivity weight = Robolectric.buildActivity(HealthySupplyWeightActivity.class, toWeight).setup().get();
        weight.rulerView.setValue(48f, 15f, 200f, 0.1f);
        weight.findViewById(R.id.supply_weight_next).performClick();
        // Saving the profile is a network call, so the test waits for the weight step to finish
        // itself before it reads the result.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return weight.isFinishing();
            }
        });
        Intent result = shadowOf(weight).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(weight).getResultCode());

        // The server keeps the weight as "48.0" and the height as "160"; the local AccountInfo is
        // updated to 160 as well.
        JsonObject profile = post("/user/userinfo", "token", token);
        assertEquals("2", profile.get("gender").getAsString());
        assertEquals("1992-03-08", profile.get("birthday").getAsString());
        assertEquals("160", profile.get("height").getAsString());
        assertEquals("48.0", profile.get("weight").getAsString());
        assertEquals("160", AccountManager.getInstance().getAccountInfo().getHeight());

        // the result travels back through each step to the report
        report.onActivityResult(1, Activity.RESULT_OK, result);
        assertEquals("18.75", text(report, R.id.healthy_tv_bmi_value));
        assertEquals("1650", text(report, R.id.healthy_tv_quantity_of_heat));
    }

    // the day's plan, grouped by meal with calories per food and per day
    @Test
    public void dietPlanShowsTheDaysMeals() throws Exception {
        // Lunch (type 3) is submitted before breakfast (type 1), yet rows 1 and 2 come out as
        // types 1 then 3, so meals are ordered by type. The fourth row is the last one, which
        // carries the analysis button used in dietAnalysisFromPlan.
        submitMeal(3, food("米饭", "150"));
        submitMeal(1, food("鸡蛋", "50"), food("米饭", "75"));
        HealthyDietPlanActivity plan = openPlan();
        List<?> items = plan.mealAdapter.getData();
        assertEquals(4, items.size());
        HealthySurveyBean.HeaderBean header = (HealthySurveyBean.HeaderBean) items.get(0);
        // egg 50 g of 144 kcal/100 g = 72, rice 75 g of 116 = 87 (87.0), rice 150 g = 174
        assertEquals(72 + 87 + 174, header.getTotal());
        // The budget is the profile's 1950 from setUp.
        assertEquals(1950, header.getBudget());
        assertEquals(1, ((HealthySurveyListBean) items.get(1)).getType());
        assertEquals(3, ((HealthySurveyListBean) items.get(2)).getType());

        View card = holderAt(plan, 1).itemView;
        assertEquals("早餐", ((TextView) card.findViewById(R.id.diet_plan_type)).getText().toString());
        // Suggestions truncate shares of the 1950 budget: breakfast 25% to 35% is 487.5 → 487 up
        // to 682.5 → 682. The breakfast total is egg 72 + rice 87 = 159.
        assertEquals("建议487~682千卡", ((TextView) card.findViewById(R.id.diet_plan_suggest)).getText().toString());
        assertEquals("159千卡", ((TextView) card.findViewById(R.id.diet_plan_total)).getText().toString());
        View lunch = holderAt(plan, 2).itemView;
        // Lunch runs from 35% to 45%: 682.5 → 682 up to 877.5 → 877.
        assertEquals("建议682~877千卡", ((TextView) lunch.findViewById(R.id.diet_plan_suggest)).getText().toString());

        // another day picked in the calendar
        Calendar day = Calendar.getInstance();
        // Yesterday is seeded with a 200 g apple, which shows as 104 kcal once that day is picked.
        day.add(Calendar.DATE, -1);
        submitMeal(day(day), 5, food("苹果", "200"));
        final DateBean picked = new DateBean();
        // DateBean takes a 1-based month, hence the + 1 on Calendar's 0-based month.
        picked.setSolar(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        picked.setType(1);
        final HealthyDietPlanActivity shown = plan;
        // The calendar's listener is called directly with a null view. Three rows (header, the one
        // meal, the last row) mean the other day has replaced today's data.
        plan.calendarView.getSingleChooseListener().onDateSelected(null, picked);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return shown.mealAdapter.getData().size() == 3;
            }
        });
        HealthySurveyBean.HeaderBean other = (HealthySurveyBean.HeaderBean) plan.mealAdapter.getData().get(0);
        assertEquals(104, other.getTotal());
        // The header date is month and day with no zero padding, built from the same solar fields.
        assertEquals(picked.getSolar()[1] + "月" + picked.getSolar()[2] + "日", other.getDate());
    }

    // add a meal: pick a food, confirm the amount, save
    @Test
    public void addMealSavesTheChosenFood() throws Exception {
        final HealthyDietPlanActivity plan = openPlan();
        plan.findViewById(R.id.diet_plan_add_breakfast).performClick();
        Intent toAdd = shadowOf(plan).getNextStartedActivity();
        // The breakfast add button passes meal type 1 to the add-meal screen.
        assertEquals(1, toAdd.getIntExtra("type", 0));

        final HealthyAddMealActivity add = Robolectric.buildActivity(HealthyAddMealActivity.class, toAdd).setup().get();
        // The food list arrives over the network, so searching before it loads would filter an
        // empty list.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return add.foodAdapter.getItemCount() > 0;
            }
        });
        ((EditText) add.findViewById(R.id.add_meal_edt_search)).setText("鸡");
        // Among the server's foods, only the egg contains the search character.
        assertEquals(1, add.foodAdapter.getItemCount());
        add.foodAdapter.onItemClickListener.onItemClick(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming the dialog without moving a ruler keeps one serving, which is why the saved
        // weight is "100".
        dialog.findViewById(R.id.add_meal_dialog_confirm).performClick();
        assertTrue(add.foodAdapter.getData().get(0).isSelected());

        // The header's right-hand text saves the selection; it finishes only after the submit call
        // has returned.
        add.findViewById(R.id.ugc_header_right_text_layout).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return add.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        JsonArray saved = surveyList();
        assertEquals(1, saved.size());
        assertEquals("鸡蛋", saved.get(0).getAsJsonObject().get("foodname").getAsString());
        assertEquals("100", saved.get(0).getAsJsonObject().get("weight").getAsString());

        // back on the plan the day is loaded again
        plan.onActivityResult(1, Activity.RESULT_OK, null);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return plan.mealAdapter.getData().size() == 3;
            }
        });
        assertEquals(144, ((HealthySurveyBean.HeaderBean) plan.mealAdapter.getData().get(0)).getTotal());
    }

    // long press a food, delete it, the rest of the meal is submitted again
    @Test
    public void deleteFoodFromMeal() throws Exception {
        // The breakfast list holds egg then rice, so position 0 in the long press targets the egg.
        submitMeal(1, food("鸡蛋", "50"), food("米饭", "100"));
        final HealthyDietPlanActivity plan = openPlan();
        ListView foods = (ListView) holderAt(plan, 1).itemView.findViewById(R.id.diet_plan_food_list_view);
        foods.getOnItemLongClickListener().onItemLongClick(foods, null, 0, 0);
        // The bottom alert dialog lists its actions as children of this layout; the first child is
        // the delete action.
        ViewGroup rows = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(app.resource.id.ViewIds.ll_alert_dialog_bottom_layout);
        rows.getChildAt(0).performClick();
        // survey_list returns one entry per food, so the count falls from 2 to 1 once the
        // remaining rice has been submitted again.
        await(new Callable<Boolean>() {
            public Boolean call() throws IOException {
                return surveyList().size() == 1;
            }
        });
        assertEquals("米饭", surveyList().get(0).getAsJsonObject().get("foodname").getAsString());
        // The header now counts only 100 g of rice, which is 116.
        assertEquals(116, ((HealthySurveyBean.HeaderBean) plan.mealAdapter.getData().get(0)).getTotal());
    }

    // the analysis opened from the plan: meal shares and nutrient shares
    @Test
    public void dietAnalysisFromPlan() throws Exception {
        submitMeal(1, food("鸡蛋", "100"), food("米饭", "100"));
        submitMeal(3, food("米饭", "100"), food("鸡蛋", "100"), food("米饭", "100"));
        submitMeal(5, food("米饭", "100"), food("鸡蛋", "100"));
        HealthyDietPlanActivity plan = openPlan();
        // The last adapter row holds the analysis button; it passes the day's foods on to the
        // analysis screen.
        holderAt(plan, plan.mealAdapter.getItemCount() - 1).itemView.findViewById(R.id.healthy_diet_analysis).performClick();
        Intent toAnalysis = shadowOf(plan).getNextStartedActivity();
        HealthyDietAnalysisActivity analysis = Robolectric.buildActivity(HealthyDietAnalysisActivity.class, toAnalysis).setup().get();
        // energy per meal 260 / 376 / 260 of 896
        assertEquals("29%", text(analysis, R.id.healthy_calorie_breakfast_percent));
        assertEquals("41%", text(analysis, R.id.healthy_calorie_launch_percent));
        assertEquals("30%", text(analysis, R.id.healthy_calorie_dinner_percent));
        assertEquals("合格", text(analysis, R.id.healthy_analysis_three_meal_ratio));
        // grams summed over all foods as doubles, truncated once at the end: protein 50, fat 27, carbs 111 (the double
        // sum of 112 falls just short) -> 26% / 14% / 60%
        assertEquals("26%", text(analysis, R.id.healthy_analysis_danbaizhi_percent));
        assertEquals("14%", text(analysis, R.id.healthy_analysis_zhifang_percent));
        assertEquals("偏高", text(analysis, R.id.healthy_analysis_danbaizhi_desc));
        // One band outside its range is enough to fail the whole ratio.
        assertEquals("不合格", text(analysis, R.id.healthy_analysis_three_nutrition_ratio));
    }

    @Test
    public void mealShareBands() {
        // Each row sums to 1000 kcal, so each value / 10 is the meal's percent. 450 (exactly 45%)
        // already counts as a high lunch while 425 (42.5%) fits; 250 (25%) is the lowest breakfast
        // that fits. The status passes only when all three meals fit.
        String[][] cases = {
                // breakfast, lunch, dinner kcal -> breakfast desc, lunch desc, dinner desc, status
                {"300", "400", "300", "合适", "合适", "合适", "合格"},
                {"200", "500", "300", "偏低", "偏高", "合适", "不合格"},
                {"400", "300", "300", "偏高", "偏低", "合适", "不合格"},
                {"250", "450", "300", "合适", "偏高", "合适", "不合格"},
                {"250", "425", "325", "合适", "合适", "合适", "合格"}};
        for (String[] c : cases) {
            ArrayList<HealthySurveyBean.ListBean> list = new ArrayList<>();
            // Types 1, 3 and 5 are breakfast, lunch and dinner; item gives every food 1 g of each
            // nutrient so only the energy differs between cases.
            list.add(item(1, c[0]));
            list.add(item(3, c[1]));
            list.add(item(5, c[2]));
            // The list goes straight in as the "list" extra, the same one the plan's analysis
            // button sends, so no server data is involved.
            HealthyDietAnalysisActivity analysis = Robolectric.buildActivity(HealthyDietAnalysisActivity.class,
                    new Intent().putExtra("list", list)).setup().get();
            // Used as the assertion message so a failure names its triple.
            String at = c[0] + "/" + c[1] + "/" + c[2];
            assertEquals(at, c[3], text(analysis, R.id.healthy_calorie_breakfast_desc));
            assertEquals(at, c[4], text(analysis, R.id.healthy_calorie_launch_desc));
            assertEquals(at, c[5], text(analysis, R.id.healthy_calorie_dinner_desc));
            assertEquals(at, c[6], text(analysis, R.id.healthy_analysis_three_meal_ratio));
        }
    }

    // the nutrition bank, its search, and a food's nutrition detail
    @Test
    public void nutritionBankSearchAndFoodDetail() throws Exception {
        HealthyActivity report = Robolectric.buildActivity(HealthyActivity.class).setup().get();
        report.findViewById(R.id.healthy_nutrition_bank).performClick();
        final HealthyNutritionBankActivity bank = Robolectric.buildActivity(HealthyNutritionBankActivity.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        // The bank's food list loads asynchronously; the full count is only meaningful after the
        // first load.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return bank.adapter.getItemCount() > 0;
            }
        });
        int all = bank.adapter.getItemCount();
        ((EditText) bank.findViewById(R.id.nutrition_bank_edt_search)).setText("米");
        assertEquals(1, bank.adapter.getItemCount());
        assertEquals("米饭", bank.adapter.getData().get(0).getName());
        ((EditText) bank.findViewById(R.id.nutrition_bank_edt_search)).setText("");
        assertEquals(all, bank.adapter.getItemCount());

        ((EditText) bank.findViewById(R.id.nutrition_bank_edt_search)).setText("鸡蛋");
        // Item 0 is the egg after the "鸡蛋" filter; its click starts the detail screen popped next.
        bank.adapter.onItemClickListener.onItemClick(0);
        HealthyFoodDetailActivity detail = Robolectric.buildActivity(HealthyFoodDetailActivity.class,
                shadowOf(bank).getNextStartedActivity()).setup().get();
        assertEquals("鸡蛋", text(detail, R.id.food_detail_food_name));
        // 13.3 g protein x 4, 8.8 g fat x 9, 2.8 g carbs x 4 = 53.2 + 79.2 + 11.2 = 143.6 kcal
        assertEquals("13.3g", text(detail, R.id.danbaizhi_value));
        // The shares are of energy, to one decimal: 53.2 / 143.6 = 37.05 → 37.0, 79.2 / 143.6 =
        // 55.15 → 55.2, 11.2 / 143.6 = 7.8.
        assertEquals("37.0%", text(detail, R.id.danbaizhi_percent));
        assertEquals("55.2%", text(detail, R.id.zhifang_percent));
        assertEquals("7.8%", text(detail, R.id.tanshui_percent));
        ListView nutrients = (ListView) detail.findViewById(R.id.healthy_nutrition_list_view);
        int folded = nutrients.getAdapter().getCount();
        // The more button unfolds the nutrient list from its short form to all 24 rows.
        detail.findViewById(R.id.healthy_nutrition_more).performClick();
        assertTrue(nutrients.getAdapter().getCount() > folded);
        assertEquals(24, nutrients.getAdapter().getCount());
    }

    // ---------------------------------------------------------------- helpers

    private HealthyDietPlanActivity openPlan() throws Exception {
        // Builds the report first so the plan is reached through the diet plan button's own
        // intent, not a hand-made one.
        HealthyActivity report = Robolectric.buildActivity(HealthyActivity.class).setup().get();
        report.findViewById(R.id.diet_plan_button).performClick();
        final HealthyDietPlanActivity plan = Robolectric.buildActivity(HealthyDietPlanActivity.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        // The adapter field is set only once the day's data has loaded, so non-null marks a plan
        // ready to inspect.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return plan.mealAdapter != null;
            }
        });
        // A 100000 px tall layout lets every row bind a view holder; without it,
        // findViewHolderForAdapterPosition returns null for rows that were never laid out.
        plan.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        plan.recyclerView.layout(0, 0, 1080, 100000);
        return plan;
    }

    private static RecyclerView.ViewHolder holderAt(HealthyDietPlanActivity plan, int position) {
        // A null holder means the row was not laid out or does not exist; the assertion reports
        // the position instead of failing later with a NullPointerException.
        RecyclerView.ViewHolder holder = plan.recyclerView.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder;
    }

    private static String text(Activity activity, int id) {
        // Fails with ClassCastException if the id is not a TextView, or with NullPointerException
        // if it is missing from the activity.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static HealthySurveyBean.ListBean item(int type, String kcal) {
        // The nutrient fields are strings, as the beans store them; 1 g each keeps the nutrient
        // part constant across cases.
        HealthySurveyBean.Ext ext = new HealthySurveyBean.Ext();
        ext.setNengliang(kcal);
        ext.setDanbaizhi("1");
        ext.setZhifang("1");
        ext.setTanshui("1");
        HealthySurveyBean.ListBean bean = new HealthySurveyBean.ListBean();
        bean.setType(type);
        bean.setExtBean(ext);
        return bean;
    }

    /** A food of the server's nutrition list as the add-meal screen submits it. */
    private JsonObject food(String name, String grams) throws IOException {
        // The food list is fetched on each call, so the nutrition data always matches the running
        // server.
        for (com.google.gson.JsonElement e : post("/index/foodlist").getAsJsonArray("list")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("name").getAsString().equals(name)) {
                JsonObject item = new JsonObject();
                item.addProperty("foodname", name);
                item.addProperty("weight", grams);
                // ext holds the food's server record as a JSON string, not as a nested object.
                item.addProperty("ext", f.toString());
                return item;
            }
        }
        // An unknown name fails the test at once rather than submitting an empty food.
        throw new AssertionError("no food " + name);
    }

    private void submitMeal(int type, JsonObject... foods) throws IOException {
        // Seeds today, the day the plan opens on.
        submitMeal(today(), type, foods);
    }

    private void submitMeal(String daytime, int type, JsonObject... foods) throws IOException {
        JsonArray items = new JsonArray();
        for (JsonObject f : foods) {
            items.add(f);
        }
        // The foods go as one JSON array string in jsondata; daytime is yyyyMMdd from day.
        post("/user/survey_submit", "token", token, "daytime", daytime, "type", String.valueOf(type), "jsondata", items.toString());
    }

    private JsonArray surveyList() throws IOException {
        // Reads today's foods only; yesterday's seeded apple does not appear here.
        return post("/user/survey_list", "token", token, "daytime", today()).getAsJsonArray("list");
    }

    private static String today() {
        return day(Calendar.getInstance());
    }

    private static String day(Calendar c) {
        // Locale.US keeps the digits ASCII whatever the default locale; Calendar months are
        // 0-based, hence the + 1.
        return String.format(Locale.US, "%04d%02d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    private JsonObject post(String path, String... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // params are name, value pairs; an odd count throws ArrayIndexOutOfBoundsException on the
        // last name.
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(server.url() + path).post(form.build()).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
        // Any status other than 1 fails with the raw body as the message.
        assertEquals(body, 1, envelope.get("status").getAsInt());
        // A missing, null or array data field yields an empty object, so callers needing an array
        // use getAsJsonArray on the returned object.
        return envelope.get("data") != null && envelope.get("data").isJsonObject()
                ? envelope.getAsJsonObject("data") : new JsonObject();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    private static void await(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each idle, so nothing runs when it already holds; past
        // 10 s the assertFalse fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertFalse("timed out", System.currentTimeMillis() > end);
            // idle runs every task already posted to the main looper, including network callbacks;
            // the sleep gives the HTTP threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
