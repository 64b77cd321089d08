/*
 * Puts a fixed gap of space pixels below every RecyclerView item and leaves the other sides alone.
 */
package com.norvania.shianxia.ui.news.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HomeActivityDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public HomeActivityDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
