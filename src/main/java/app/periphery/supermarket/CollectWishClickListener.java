/*
 * Opens the collect-wish screen for a supermarket that has no detail data. The bean's name is
 * passed as the "company" extra, and the activity is started from the holder's context, as
 * SuperMarketHolder attaches this only in that mode.
 */
package app.periphery.supermarket;

import android.content.Intent;
import android.view.View;

import com.norvania.shianxia.model.domain.periphery.SuperMarketDetailBean;
import com.norvania.shianxia.ui.periphery.activity.PeripheryCollectWishActivity;

class CollectWishClickListener implements View.OnClickListener {

    final SuperMarketHolder holder;
    final SuperMarketDetailBean bean;

    CollectWishClickListener(SuperMarketHolder holder, SuperMarketDetailBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.getContext(), PeripheryCollectWishActivity.class);
        intent.putExtra("company", bean.getName());
        holder.getContext().startActivity(intent);
    }
}
