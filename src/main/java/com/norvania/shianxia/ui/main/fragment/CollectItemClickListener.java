/*
 * Opens the supermarket detail screen for a tapped favourite, unpacking the item's
 * underscore-joined key into separate extras.
 */
package com.norvania.shianxia.ui.main.fragment;

import android.content.Intent;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.shianxia.ui.periphery.activity.SuperMarketDetailActivity;

/**
 * <p> 收藏列表点击监听 </p>
 */

class CollectItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    private final HomeFragment_2 fragment;

    CollectItemClickListener(HomeFragment_2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this.fragment.getActivity(), SuperMarketDetailActivity.class);
        // For example, a key "x_y_z" gives supermarket x, province y and address z, while "x"
        // gives only supermarket. String.split drops trailing empty parts, so "x__" also yields
        // one part. The length checks let keys with fewer parts pass without an index error.
        String[] params = this.fragment.adapter.getData().get(position).getKeyID().split("_");
        if (params.length > 0) {
            intent.putExtra("supermarket", params[0]);
        }
        if (params.length > 1) {
            intent.putExtra("province", params[1]);
        }
        if (params.length > 2) {
            intent.putExtra("address", params[2]);
        }
        this.fragment.startActivity(intent);
    }

}
