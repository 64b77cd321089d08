/*
 * Adds a bottom gap of space pixels under every RecyclerView item by setting only the bottom edge
 * of the item offsets, which leaves the other edges as passed in.
 */
package com.norvania.shianxia.ui.main.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HomeActivityDecoration extends RecyclerView.ItemDecoration {
    private int space;//单位px

    public HomeActivityDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        outRect.bottom = space;

    }
}
