/*
 * Opens MyWishDetailFoodActivity for a tapped row of the food wish list. The Intent is built from
 * the fragment's activity.
 */
package com.norvania.shianxia.ui.user.fragment;

import android.content.Intent;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.shianxia.model.domain.MyWishListBean;
import com.norvania.shianxia.ui.user.activity.MyWishDetailFoodActivity;

class WishFoodItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final MyWishFoodFragment fragment;

    WishFoodItemClickListener(MyWishFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this.fragment.getActivity(), MyWishDetailFoodActivity.class);
        // Only the row's id is passed, under the key id. The row is read from the adapter's
        // current data at position, which must be in range, and cast to MyWishListBean.ListBean.
        intent.putExtra("id", ((MyWishListBean.ListBean) this.fragment.adapter.getData().get(position)).getId());
        this.fragment.startActivity(intent);
    }
}
