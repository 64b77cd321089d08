/*
 * Adds a bottom gap of space pixels under each RecyclerView item except the item at adapter
 * position 0, which gets no gap.
 */
package com.norvania.shianxia.ui.main.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HomeGovExpDecoration extends RecyclerView.ItemDecoration {
    private int space;//单位px

    public HomeGovExpDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // The adapter position is used, not the child index, so only the first data item is
        // matched even after scrolling; an unknown position (NO_POSITION, -1) takes the spaced
        // branch.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.bottom = 0;
        } else {
            outRect.bottom = space;
        }
    }
}
