/*
 * Click handler for the cancel button on a followed-food row. It sends an unfollow request keyed
 * by the row item's food name and company name through FoodLoader. The result goes to
 * UnfollowFoodSuccessAction or to AttentionCancelErrorAction, and both are given this listener,
 * whose fields carry the holder, item and adapter.
 */
package app.mine.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvania.shianxia.model.domain.MyAttentionFoodListBean;
import com.norvania.shianxia.model.loader.FoodLoader;

class AttentionCancelClickListener implements View.OnClickListener {
    final  AttentionFoodViewHolder holder;
    final  MyAttentionFoodListBean.ListBean item;
    final RecyclerView.Adapter viewHolder;

    AttentionCancelClickListener(AttentionFoodViewHolder holder,
                                MyAttentionFoodListBean.ListBean item,
                                RecyclerView.Adapter viewHolder) {
        this.holder = holder;
        this.item = item;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // A new FoodLoader is built on each click and the returned subscription is not kept, so
        // each click sends its own request.
        new FoodLoader().dislikeFood(item.getFood_name(), item.getCompany_name())
                .subscribe(new UnfollowFoodSuccessAction(this),
                        new AttentionCancelErrorAction(this));
    }
}
