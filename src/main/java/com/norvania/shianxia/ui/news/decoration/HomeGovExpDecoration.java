/*
 * Puts a gap of space pixels below each RecyclerView item except the one at adapter position 0.
 */
package com.norvania.shianxia.ui.news.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HomeGovExpDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public HomeGovExpDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int bottom;
        // A view with no adapter position (NO_POSITION, -1) is not 0, so it still gets the gap.
        if (parent.getChildAdapterPosition(view) == 0) { // 第一个
            bottom = 0;
        } else {
            bottom = space;
        }
        outRect.bottom = bottom;
    }
}
