package app.push;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

/**
 * Error handler for push registration; all handling is ThrowableAction1's.
 */
final class PushRegisterErrorSubscriber extends ThrowableAction1 {
    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
    }
}
