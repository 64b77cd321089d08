/*
 * Touch listener that consumes any event whose coordinates fall outside the anchor view's width
 * and height, and lets events inside it pass on.
 */
package cn.org.bjca.signet.dialog;

import android.view.MotionEvent;
import android.view.View;

final class OutsideTouchListener implements View.OnTouchListener {

    private final View anchor;

    OutsideTouchListener(View anchor) {
        this.anchor = anchor;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Example: for a 200 by 100 anchor, y = -5 or x = 210 returns true, while (50, 50) returns
        // false.
        return event.getY() < 0.0F || event.getY() > (float) anchor.getHeight()
                || event.getX() < 0.0F || event.getX() > (float) anchor.getWidth();
    }

}
