/*
 * Bottom-anchored dialog for logging one food to a meal: it shows the food's picture, name and
 * reference energy and weight, then lets the user pick a portion either in servings or in grams on
 * two rulers. The builder collects the context, meal type, date, food and callback, and build()
 * passes itself to the private constructor. The package's listener classes share the dialog's
 * label and ruler fields: ruler moves and tab taps rewrite the labels, and confirm returns the
 * calorie and amount label texts.
 */
package com.norvania.shianxia.ui.healthy.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.NumberUtil;

import com.norvania.commonlib.utils.imageloader.ImageLoader;

import com.norvania.commonlib.widget.boheruler.RulerView;
import com.norvania.commonlib.widget.calendarview.bean.DateBean;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.HealthyFoodList;

public class HealthyAddMealDialog extends Dialog {
    private ImageLoader imageLoader;
    /**
     * Package-private so the listener classes in this package can update them; initViews assigns
     * them during construction.
     */
    TextView valueText;
    TextView calorieText;
    TextView amountText;
    TextView unitText;
    RulerView weightRuler;
    RulerView copyRuler;
    AddMealDialogBuilder builder;
    TextView weightTab;
    TextView copyTab;

    /**
     * setContentView must come before initViews, because each findViewById there searches this
     * layout and would find nothing otherwise.
     */
    private HealthyAddMealDialog(Context context, AddMealDialogBuilder builder) {
        super(context, R.style.BaseDialogTheme);
        this.builder = builder;
        imageLoader = new ImageLoader(getContext());
        getWindow().setWindowAnimations(R.style.BottomDialogStyle);
        setContentView(R.layout.layout_dialog_healthy_add_meal);
        initWindow(context);
        initViews();
    }

    /**
     * Requires setFood and setDate to have been called on the builder, since food and date are
     * dereferenced here without checks.
     */
    private void initViews() {
        ImageView iconView = findViewById(R.id.add_meal_dialog_food_icon);
        TextView foodNameText = findViewById(R.id.add_meal_dialog_food_name);
        TextView foodAverageText = findViewById(R.id.add_meal_dialog_food_average);
        imageLoader.load(builder.food.getPic());
        imageLoader.placeholder(R.mipmap.icon_default_placeholder_small);
        imageLoader.build().into(iconView);
        foodNameText.setText(builder.food.getName());
        // Shows the food's reference pair as text, e.g. energy "100" and amount "200" give
        // 100千卡200克 (kilocalories, grams).
        foodAverageText.setText(builder.food.getNengliang().concat("千卡").concat(builder.food.getYongliang()).concat("克"));
        TextView dataTimeText = findViewById(R.id.add_meal_dialog_date_and_type);
        valueText = findViewById(R.id.add_meal_value);
        unitText = findViewById(R.id.add_meal_value_unit);
        calorieText = findViewById(R.id.add_meal_dialog_select_neng_liang);
        amountText = findViewById(R.id.add_meal_dialog_select_yong_liang);
        weightTab = findViewById(R.id.add_meal_select_weight);
        copyTab = findViewById(R.id.add_meal_select_copy);
        // Reads entries 1 and 2 of the solar date array as month and day, e.g. 3月8日.
        String dateStr = builder.date.getSolar()[1] + "月" + builder.date.getSolar()[2] + "日";
        String mealStr = "";
        // Meal types 1 to 6 run from breakfast through the evening snack; any other value leaves
        // the name empty, so the label ends with a bare slash.
        switch (builder.mealType) {
            case 1:
                mealStr = "早餐";
                break;
            case 2:
                mealStr = "上午加餐";
                break;
            case 3:
                mealStr = "午餐";
                break;
            case 4:
                mealStr = "下午加餐";
                break;
            case 5:
                mealStr = "晚餐";
                break;
            case 6:
                mealStr = "晚上加餐";
                break;
        }
        dataTimeText.setText(dateStr.concat("/").concat(mealStr));
        weightRuler = findViewById(R.id.add_meal_ruler_weight);
        // Starts the weight ruler at one serving's weight within a 0 to 5000 range; it stays
        // hidden because the dialog opens in serving mode showing one serving.
        weightRuler.setValue(builder.amount, 0f, 5000f, 1);
        weightRuler.setVisibility(View.GONE);
        copyRuler = findViewById(R.id.add_meal_ruler_copy);
        valueText.setText("1");
        unitText.setText("份");
        calorieText.setText(String.valueOf(builder.calories));
        amountText.setText(String.valueOf(builder.amount));
        weightRuler.setOnValueChangeListener(new WeightRulerListener(this));
        copyRuler.setOnValueChangeListener(new CopyRulerListener(this));
        weightTab.setOnClickListener(new WeightTabClickListener(this));
        copyTab.setOnClickListener(new CopyTabClickListener(this));
        findViewById(R.id.add_meal_dialog_cancel).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.add_meal_dialog_confirm).setOnClickListener(new ConfirmClickListener(this));
        findViewById(R.id.add_meal_dialog_food_info_layout).setOnClickListener(new FoodInfoClickListener(this));
    }

    /**
     * Sets the width to the screen's shorter side, so in landscape the dialog is only as wide as
     * the screen's height, and pins it to the bottom edge.
     */
    private void initWindow(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(metrics);
        int width = Math.min(metrics.heightPixels, metrics.widthPixels);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Collects the dialog's inputs through chained setters; each build() call creates a new dialog
     * that shares this builder.
     */
    public static class AddMealDialogBuilder {
        private Context context;
        private int mealType;
        private DateBean date;
        HealthyFoodList.ListBean food;
        int calories;
        int amount;
        OnAddMealListener listener;

        public AddMealDialogBuilder(Context context) {
            this.context = context;
        }

        public AddMealDialogBuilder setMealType(int mealType) {
            this.mealType = mealType;
            return this;
        }

        public AddMealDialogBuilder setDate(DateBean date) {
            this.date = date;
            return this;
        }

        /**
         * Also parses the food's energy and amount strings into the integer reference values that
         * every calorie calculation in the listeners uses.
         */
        public AddMealDialogBuilder setFood(HealthyFoodList.ListBean food) {
            this.food = food;
            calories = NumberUtil.parseInt(food.getNengliang());
            amount = NumberUtil.parseInt(food.getYongliang());
            return this;
        }

        public AddMealDialogBuilder setListener(OnAddMealListener listener) {
            this.listener = listener;
            return this;
        }

        public HealthyAddMealDialog build() {
            return new HealthyAddMealDialog(context, this);
        }
    }

    /**
     * onConfirm receives the calorie and amount label texts as displayed, not parsed numbers.
     */
    public interface OnAddMealListener {
        void onFoodInfoClicked(HealthyFoodList.ListBean food);

        void onConfirm(String calorie, String amount);

        void onCancel();
    }
}
