/*
 * Opens MyWishDetailBusinessActivity for a tapped row of the business wish list. The Intent is
 * built from the fragment's activity rather than its context.
 */
package com.norvania.shianxia.ui.user.fragment;

import android.content.Intent;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.shianxia.model.domain.MyWishListBean;
import com.norvania.shianxia.ui.user.activity.MyWishDetailBusinessActivity;

class WishBusinessItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final MyWishBusinessFragment fragment;

    WishBusinessItemClickListener(MyWishBusinessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this.fragment.getActivity(), MyWishDetailBusinessActivity.class);
        // The three extras come from the row at position in the adapter's current data, cast to
        // MyWishListBean.ListBean. The row's id goes under id, its company name under name, and
        // its address under address. The position must fall within the rows currently held.
        intent.putExtra("id", ((MyWishListBean.ListBean) this.fragment.adapter.getData().get(position)).getId());
        intent.putExtra("name", ((MyWishListBean.ListBean) this.fragment.adapter.getData().get(position)).getCompany_name());
        intent.putExtra("address", ((MyWishListBean.ListBean) this.fragment.adapter.getData().get(position)).getAddress());
        this.fragment.startActivity(intent);
    }
}
