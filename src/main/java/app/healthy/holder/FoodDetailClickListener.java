/*
 * Opens HealthyFoodDetailActivity for the food whose picture was tapped in the add-meal list. The
 * whole bean is passed under "food_info", and the holder's context starts the activity.
 */
package app.healthy.holder;

import android.content.Intent;
import android.view.View;

import com.norvania.shianxia.model.domain.HealthyFoodList;
import com.norvania.shianxia.ui.healthy.activity.HealthyFoodDetailActivity;

class FoodDetailClickListener implements View.OnClickListener {

    final AddMealViewHolder holder;
    final HealthyFoodList.ListBean food;

    FoodDetailClickListener(AddMealViewHolder holder, HealthyFoodList.ListBean food) {
        this.holder = holder;
        this.food = food;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.getContext(), HealthyFoodDetailActivity.class);
        intent.putExtra("food_info", food);
        holder.getContext().startActivity(intent);
    }
}
