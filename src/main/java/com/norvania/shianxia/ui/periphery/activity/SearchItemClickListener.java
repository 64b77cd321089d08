/*
 * Opens SuperMarketDetailActivity for a tapped search result, passing the row's supermarket name
 * and address plus the city label's text.
 */
package com.norvania.shianxia.ui.periphery.activity;

import android.content.Intent;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.shianxia.model.domain.periphery.SuperMarketSearchListBean;

class SearchItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    final PeripherySearchActivity activity;

    SearchItemClickListener(PeripherySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(activity, SuperMarketDetailActivity.class);
        intent.putExtra("supermarket", ((SuperMarketSearchListBean.DataBean) activity.adapter.getData().get(position)).getSupermarket());
        // Province is taken from the city label, not from the row's own province field, so it
        // follows the city chosen on this screen.
        intent.putExtra("province", activity.cityText.getText().toString());
        intent.putExtra("address", ((SuperMarketSearchListBean.DataBean) activity.adapter.getData().get(position)).getAddress());
        activity.startActivity(intent);
    }
}
