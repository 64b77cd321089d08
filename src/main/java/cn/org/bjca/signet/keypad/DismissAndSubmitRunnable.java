package cn.org.bjca.signet.keypad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.PopupWindow;

import cn.org.bjca.signet.flow.OfflineSignTask;

/**
 * Closes the keypad and starts the offline signing task with the six values passed in and the
 * entered PIN.
 */
final class DismissAndSubmitRunnable implements Runnable {
    private final PopupWindow window;
    private final Activity activity;
    private final String value1;
    private final String value2;
    private final String value3;
    private final String value4;
    private final String value5;
    private final String value6;
    private final StringBuffer pin;

    DismissAndSubmitRunnable(PinDigitClickListener2 outer, PopupWindow window, Activity activity, String value1, String value2, String value3, String value4, String value5, String value6, StringBuffer pin) {
        this.window = window;
        this.activity = activity;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.pin = pin;
    }

    @Override
    @SuppressLint("NewApi")
    public final void run() {
        window.dismiss();
        // pin.toString() copies the buffer when run() executes, so later edits to the shared
        // buffer do not reach the task.
        new OfflineSignTask(activity, value1, value2, value3, value4, value5, value6, pin.toString()).execute(new Void[]{(Void) null});
    }
}
