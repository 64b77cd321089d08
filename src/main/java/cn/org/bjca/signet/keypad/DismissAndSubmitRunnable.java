/*
 * Closes the keypad popup, then starts an OfflineSignTask with the signing parameters and the PIN
 * typed so far. The PIN buffer is read only when run executes, so every digit appended before that
 * moment is included.
 */
package cn.org.bjca.signet.keypad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.PopupWindow;

import cn.org.bjca.signet.flow.OfflineSignTask;

final class DismissAndSubmitRunnable implements Runnable {
    private final PopupWindow window;
    private final Activity activity;
    private final String identity;
    private final String algorithm;
    private final String hashAlgorithm;
    private final String usage;
    private final String hashMode;
    private final String text;
    /**
     * Shared with the keypad's digit, backspace and clear listeners, and turned into a string only
     * at submit time.
     */
    private final StringBuffer pin;

    DismissAndSubmitRunnable(PinDigitClickListener2 outer, PopupWindow window, Activity activity, String identity, String algorithm, String hashAlgorithm, String usage, String hashMode, String text, StringBuffer pin) {
        this.window = window;
        this.activity = activity;
        this.identity = identity;
        this.algorithm = algorithm;
        this.hashAlgorithm = hashAlgorithm;
        this.usage = usage;
        this.hashMode = hashMode;
        this.text = text;
        this.pin = pin;
    }

    @Override
    @SuppressLint("NewApi")
    public final void run() {
        // Dismissing first triggers the popup's dismiss listener before the sign task is created.
        window.dismiss();
        new OfflineSignTask(activity, identity, algorithm, hashAlgorithm, usage, hashMode, text, pin.toString()).execute(new Void[]{(Void) null});
    }
}
