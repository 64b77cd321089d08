/*
 * CountDownTimer that copies each remaining-time value into its CountdownManager and then passes
 * it to the manager's listener, if one is set. On finish the remaining time becomes zero before
 * the listener is told.
 */
package app.image.upload;

import android.os.CountDownTimer;

class CountdownTick extends CountDownTimer {

    final CountdownManager outer;

    CountdownTick(CountdownManager outer, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.outer = outer;
    }

    @Override
    public void onFinish() {
        outer.remainingMillis = 0;
        if (outer.listener != null) {
            outer.listener.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        outer.remainingMillis = millisUntilFinished;
        if (outer.listener != null) {
            outer.listener.onTick(millisUntilFinished);
        }
    }
}
