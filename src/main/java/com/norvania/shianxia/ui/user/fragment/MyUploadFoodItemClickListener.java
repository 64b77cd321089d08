/*
 * Opens MyUploadFoodDetailActivity for a tapped row of the fragment's list, passing the row's item
 * id.
 */
package com.norvania.shianxia.ui.user.fragment;

import android.content.Intent;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.shianxia.ui.user.activity.MyUploadFoodDetailActivity;

class MyUploadFoodItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final MyUploadFoodFragment fragment;

    MyUploadFoodItemClickListener(MyUploadFoodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(fragment.getActivity(), MyUploadFoodDetailActivity.class);
        // The position indexes the adapter's current data list, so it must match the list the
        // adapter shows; the id goes under the "id" extra.
        intent.putExtra("id", fragment.adapter.getDataList().get(position).getId());
        fragment.startActivity(intent);
    }
}
