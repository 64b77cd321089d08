/*
 * Maps a failed config request to onResult(-1, null) after the base class's own handling of the
 * throwable; callback must not be null.
 */
package com.norvania.shianxia.utils.updateversion;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

final class ErrorCallback extends ThrowableAction1 {
    final UpdateVersionHelper.UpdateCallback callback;

    ErrorCallback(UpdateVersionHelper.UpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        callback.onResult(-1, null);
    }
}
