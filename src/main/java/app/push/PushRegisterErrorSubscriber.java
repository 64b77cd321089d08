package app.push;

import com.norvania.commonlib.net.retrofit.ErrorAction;

/**
 * Error handler for push registration; all handling is ErrorAction's.
 */
final class PushRegisterErrorSubscriber extends ErrorAction {
    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
    }
}
