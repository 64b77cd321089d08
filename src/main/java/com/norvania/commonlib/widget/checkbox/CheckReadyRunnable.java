/*
 * Posted task that turns on tick drawing for the check box and requests a redraw, so the next
 * frame draws the tick.
 */
package com.norvania.commonlib.widget.checkbox;

/**
 * check 准备
 */
class CheckReadyRunnable implements Runnable {

    final SmoothCheckBox checkBox;

    CheckReadyRunnable(SmoothCheckBox smoothcheckbox) {
        checkBox = smoothcheckbox;
    }

    @Override
    public void run() {
        checkBox.tickDrawing = true;
        checkBox.postInvalidate();
    }
}
