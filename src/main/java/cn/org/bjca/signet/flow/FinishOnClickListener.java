/*
 * Close-button handler for the error popup that KeyStateTask shows when the key-state request
 * fails.
 */
package cn.org.bjca.signet.flow;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

/**
 * 监听关闭操作。
 *
 */
final class FinishOnClickListener implements View.OnClickListener {

    private KeyStateTask keyStateTask;

    FinishOnClickListener(final KeyStateTask keyStateTask) {
        this.keyStateTask = keyStateTask;
    }

    @Override
    public final void onClick(final View v) {
        // The clicked view's parent and grandparent must both be LinearLayouts; the grandparent is
        // hidden before the task's activity is finished.
        ViewParent mRLayoutAlert = ((LinearLayout) v.getParent()).getParent();
        ((LinearLayout) mRLayoutAlert).setVisibility(View.INVISIBLE);
        ((Activity) this.keyStateTask.context).finish();
    }

}
