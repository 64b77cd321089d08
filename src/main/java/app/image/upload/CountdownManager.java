/*
 * Singleton that runs at most one 120-second countdown and forwards each tick and the finish to
 * whichever listener is currently set. CountdownTick writes remainingMillis and reads listener
 * directly through their package access.
 */
package app.image.upload;

import android.os.CountDownTimer;

/**
 * 120秒倒计时管理器
 */
public class CountdownManager {
    private static volatile CountdownManager instance;

    /**
     * 剩余毫秒数，倒计时结束或停止时为0
     */
    long remainingMillis = 0;

    /**
     * CountDownTimer
     */
    private CountDownTimer timer;

    /**
     * 监听器
     */
    CountdownListener listener;

    /**
     * 倒计时监听器
     */
    public interface CountdownListener {
        /**
         * 倒计时每秒回调
         *
         * @param millisUntilFinished 剩余毫秒数
         */
        void onTick(long millisUntilFinished);

        /**
         * 倒计时完毕
         */
        void onFinish();
    }

    private CountdownManager() {
    }

    public static CountdownManager getInstance() {
        if (instance == null) {
            synchronized (CountdownManager.class) {
                if (instance == null) {
                    instance = new CountdownManager();
                }
            }
        }
        return instance;
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    public long getRemainingMillis() {
        return remainingMillis;
    }

    public void clearListener() {
        // Clearing the listener does not stop the timer, which keeps counting and updating
        // remainingMillis.
        this.listener = null;
    }

    /**
     * 120000 ms counted in 1000 ms ticks gives 120 seconds. A timer still running is cancelled
     * first, so only one ever counts.
     */
    public void start() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountdownTick(this, 120000L, 1000L);
        timer.start();
    }

    public void stop() {
        // Zeroing here matters because a cancelled CountDownTimer gets no onFinish, which would
        // otherwise leave the last tick value in place.
        remainingMillis = 0;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
