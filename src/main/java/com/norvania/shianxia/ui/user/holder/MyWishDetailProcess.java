/*
 * Holds a wish detail process row whose String item is ignored: the constructor only passes the
 * view to the base class, and binding leaves the inflated layout as it is.
 */
package com.norvania.shianxia.ui.user.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvania.shianxia.ui.base.BaseViewHolder;

public class MyWishDetailProcess extends BaseViewHolder<String> {

    public MyWishDetailProcess(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(String item, int position, RecyclerView.Adapter adapter) {

    }
}
