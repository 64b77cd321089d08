/*
 * Touch interceptor for the popup that consumes any touch falling outside the content view's
 * bounds.
 */
package cn.org.bjca.signet.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 弹窗外部监听器
 */
final class OutsideTouchListener implements View.OnTouchListener {

    private final View anchorView;

    OutsideTouchListener(final PopupDialog.Builder builder, final View view) {
        anchorView = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The bounds are inclusive: a touch at x equal to the width counts as inside and returns
        // false, while a touch at y = -1 returns true.
        if ((event.getY() < 0 || event.getY() > anchorView.getHeight())
                || (event.getX() < 0 || event.getX() > anchorView.getWidth())) {
            return true;
        }
        return false;
    }

}
