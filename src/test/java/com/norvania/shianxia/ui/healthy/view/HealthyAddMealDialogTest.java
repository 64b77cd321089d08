/*
 * Builds the add-meal dialog for a 144 kcal per 100 g egg as lunch on a fixed date, then checks
 * how the value, calorie and amount labels follow the serving ruler and, after a switch to grams,
 * the weight ruler.
 */
package com.norvania.shianxia.ui.healthy.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.norvania.commonlib.widget.calendarview.bean.DateBean;
import com.norvania.shianxia.model.domain.HealthyFoodList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Calories of a portion in the add-meal dialog: per serving and per gram.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthyAddMealDialogTest {

    @Test
    public void caloriesPerServingAndPerGram() {
        // A plain Activity is the only host needed, since the dialog is built from a context
        // rather than from a screen of the app.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HealthyFoodList.ListBean egg = new HealthyFoodList.ListBean();
        egg.setName("鸡蛋");
        egg.setNengliang("144");
        egg.setYongliang("100g");
        DateBean date = new DateBean();
        date.setSolar(2026, 3, 8);
        HealthyAddMealDialog dialog = new HealthyAddMealDialog.AddMealDialogBuilder(activity)
                .setMealType(3).setDate(date).setFood(egg).build();
        // Meal type 3 shows as lunch after the date, which is month and day without zero padding.
        assertEquals("3月8日/午餐", dialog.<android.widget.TextView>findViewById(
                com.norvania.shianxia.R.id.add_meal_dialog_date_and_type).getText().toString());
        // opens at one serving
        assertEquals("144", dialog.calorieText.getText().toString());
        assertEquals("100", dialog.amountText.getText().toString());

        // Calling the serving ruler's listener at 1.5 servings gives 1.5 × 144 = 216 kcal and 1.5
        // × 100 g = 150 g.
        new CopyRulerListener(dialog).onValueChange(1.5f);
        assertEquals("1.5", dialog.valueText.getText().toString());
        assertEquals("216", dialog.calorieText.getText().toString());
        assertEquals("150", dialog.amountText.getText().toString());

        // The weight switch changes the unit label to grams; the value then comes from the weight
        // ruler.
        dialog.findViewById(com.norvania.shianxia.R.id.add_meal_select_weight).performClick();
        assertEquals("克", dialog.unitText.getText().toString());
        new WeightRulerListener(dialog).onValueChange(75f);
        assertEquals("75", dialog.valueText.getText().toString());
        // 75 g of 144 kcal per 100 g = 108
        assertEquals("108", dialog.calorieText.getText().toString());
        assertEquals("75", dialog.amountText.getText().toString());
    }
}
