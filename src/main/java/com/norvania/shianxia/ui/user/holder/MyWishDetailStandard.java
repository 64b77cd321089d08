/*
 * Holds a wish detail standard row whose String item is ignored: the constructor only passes the
 * view to the base class, and binding leaves the inflated layout as it is.
 */
package com.norvania.shianxia.ui.user.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvania.shianxia.ui.base.BaseViewHolder;

public class MyWishDetailStandard extends BaseViewHolder<String> {

    public MyWishDetailStandard(View itemView) {
        super(itemView);
    }

    @Override
    public void setUpView(String item, int position, RecyclerView.Adapter adapter) {

    }
}
