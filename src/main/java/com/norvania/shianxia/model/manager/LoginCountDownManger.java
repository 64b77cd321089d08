/*
 * Runs one 120-second countdown for login screens, shared through a singleton, so the remaining
 * time survives a screen being recreated. startCountDown replaces any running timer. Each tick
 * stores the remaining milliseconds in count and forwards it to the one registered callback.
 * finish cancels the timer and resets count, and a screen can attach or detach its callback at any
 * time without affecting the timer.
 */
package com.norvania.shianxia.model.manager;

import android.os.CountDownTimer;

public class LoginCountDownManger {

    /**
     * Null before the first start and after finish. finish checks for this before cancelling.
     */
    private CountDownTimer countDownTimer;
    private OnCountDownCallBack countDownCallBack;

    /**
     * Remaining milliseconds from the last tick, or 0 before any start, after onFinish or after
     * finish.
     */
    private long count;

    private static volatile LoginCountDownManger loginManger;

    private LoginCountDownManger() {
    }

    public static LoginCountDownManger getInstance() {
        if (loginManger == null) {
            synchronized (LoginCountDownManger.class) {
                if (loginManger == null) {
                    loginManger = new LoginCountDownManger();
                }
            }
        }
        return loginManger;
    }

    public long getCount() {
        return count;
    }

    public void startCountDown() {
        // 120 seconds with a tick each second. count holds the remaining milliseconds, e.g. about
        // 60000 halfway. A timer still running is cancelled first, so only one ever counts.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(1000 * 120, 1000) {
            @Override
            public void onTick(long l) {
                count = l;
                if (countDownCallBack != null) {
                    countDownCallBack.onTick(l);
                }
            }

            @Override
            public void onFinish() {
                count = 0;
                if (countDownCallBack != null) {
                    countDownCallBack.onFinish();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Cancelling a CountDownTimer does not call onFinish, so a registered callback gets no finish
     * event from this path.
     */
    public void finish() {
        count = 0;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    /**
     * There is only one slot, so setting a callback replaces the previous one. Timer events that
     * fire while no callback is set only update count.
     */
    public void setOnCountDownCallBack(OnCountDownCallBack countDownCallBack) {
        this.countDownCallBack = countDownCallBack;
    }

    public void removeOnCountDownCallBack() {
        countDownCallBack = null;
    }

    public interface OnCountDownCallBack {
        void onTick(long l);

        void onFinish();
    }
}
