/*
 * Error handler for the unfollow request. It only defers to ThrowableAction1's handling and closes
 * no loading dialog, since the unfollow click does not open one.
 */
package app.mine.holder;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class AttentionCancelErrorAction extends ThrowableAction1 {
    final AttentionCancelClickListener listener;

    AttentionCancelErrorAction(AttentionCancelClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
    }
}
