/*
 * Gives every RecyclerView item the same bottom offset of spacing pixels and no other offset. For
 * example, spacing 10 puts 10 pixels below each item, including the last.
 */
package app.ui.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * recycler view item 间距的绘制
 */
public class FixedSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public FixedSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = spacing;
    }
}
