package app.ui.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * recycler view item 底部间距，位置为 0 的 item 不留间距
 */
public class LastItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public LastItemSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // When parent.getChildAdapterPosition(view) returns 0 the item gets no bottom gap; every
        // other item gets spacing.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.bottom = 0;
        } else {
            outRect.bottom = spacing;
        }
    }
}
