package com.norvania.shianxia.ui.main.activity;

import rx.functions.Action1;

/**
 * Error handler for an Rx subscription in MainActivity. It swallows every Throwable, so a failure
 * ends the stream without showing the user anything.
 */
class IgnoreErrorCallback implements Action1<Throwable> {

    final MainActivity host;

    IgnoreErrorCallback(MainActivity activity) {
        host = activity;
    }

    @Override
    public void call(Throwable throwable) {
        // 不提示用户错误信息
    }
}
