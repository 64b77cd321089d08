/*
 * Wraps Rx Observables so that subscribing and unsubscribing run on the io scheduler while
 * emissions arrive on the main thread. MAIN_THREAD is a scheduler built from an executor that
 * posts to a main-looper Handler. Subclasses pass each request Observable through observe before
 * subscribing to it.
 */
package com.norvania.commonlib.net.retrofit;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * 请求在 io 线程执行, 结果回到主线程
 */
public class BaseLoader {

    private static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    });

    protected <T> Observable<T> observe(Observable<T> observable) {
        // unsubscribeOn(io) keeps teardown work off the main thread.
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(MAIN_THREAD);
    }
}
