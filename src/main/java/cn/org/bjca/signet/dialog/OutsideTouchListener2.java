/*
 * Consumes a touch by returning true only when it falls outside the held view's bounds; for an
 * 864x533 view, x = 900 is consumed and (100, 100) passes on.
 */
package cn.org.bjca.signet.dialog;

import android.view.MotionEvent;
import android.view.View;

final class OutsideTouchListener2 implements View.OnTouchListener {
    private final View anchorView;

    OutsideTouchListener2(View view) {
        this.anchorView = view;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return event.getY() < 0.0F || event.getY() > (float)this.anchorView.getHeight() || event.getX() < 0.0F || event.getX() > (float)this.anchorView.getWidth();
    }
}
