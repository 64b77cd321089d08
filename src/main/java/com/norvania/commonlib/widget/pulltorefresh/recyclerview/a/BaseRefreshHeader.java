/*
 * Abstract pull-down header whose visible height is the layout height of the subclass-supplied
 * headerView; drags grow it and release animates it. Drag and release handlers report state codes
 * through the listener. The listener is expected to store the new code in state, because this
 * class never assigns it. Success or failure reports a code, waits 500 ms, collapses the header
 * over 250 ms, and after another 500 ms reports the idle code. All delayed work runs on a
 * main-thread handler.
 */
package com.norvania.commonlib.widget.pulltorefresh.recyclerview.a;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class BaseRefreshHeader extends LinearLayout {
    public View headerView;
    public int refreshHeight;
    OnStateChangeListener stateListener;
    public int state = 0;
    private Handler handler = new Handler(Looper.getMainLooper());

    public BaseRefreshHeader(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // initView runs inside this constructor, before any subclass field initializers, so it
        // must set headerView and refreshHeight.
        initView(context);
    }

    public abstract void initView(Context paramContext);

    public abstract void updateRefreshTime();

    public abstract void setRefreshTimeVisible(String refreshTimeKey);

    public void animateVisibleHeight(int to) {
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), to);
        animator.setDuration(250L).start();
        animator.addUpdateListener(new HeightAnimatorListener(this));
        animator.start();
    }

    public void refreshFailed() {
        if (this.stateListener != null) {
            this.stateListener.onStateChanged(4);
        }
        this.handler.postDelayed(new HideAfterFailTask(this), 500L);
    }

    public void refreshSucceed() {
        if (this.stateListener != null) {
            this.stateListener.onStateChanged(3);
        }

        this.handler.postDelayed(new HideAfterSucceedTask(this), 500L);
    }

    public void hideHeader() {
        animateVisibleHeight(0);

        this.handler.postDelayed(new ResetStateTask(this), 500L);
    }

    public interface OnStateChangeListener {
        void onStateChanged(int paramInt);
    }

    public OnStateChangeListener getOnStateChangeListener() {
        return this.stateListener;
    }

    public int getState() {
        return this.state;
    }

    public int getVisibleHeight() {
        // Requires headerView to be set and to carry LinearLayout params; otherwise the cast
        // fails.
        LayoutParams lp = (LayoutParams) this.headerView.getLayoutParams();
        return lp.height;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.stateListener = listener;
    }

    public void setVisibleHeight(int height) {
        if (height < 0) {
            height = 0;
        }
        LayoutParams lp = (LayoutParams) this.headerView.getLayoutParams();
        lp.height = height;
        this.headerView.setLayoutParams(lp);
    }

    public void onMove(float delta) {
        // Ignores upward or zero drags while the header is already collapsed; negative results are
        // clamped to zero by setVisibleHeight.
        if ((getVisibleHeight() <= 0) && (delta <= 0.0F)) {
            return;
        }

        setVisibleHeight((int) delta + getVisibleHeight());

        // Only the pull and release states are re-evaluated. Example: with refreshHeight 120, a
        // height of 100 and a delta of 30 give 130, which reports 1.
        if (this.state <= 1) {
            if (getVisibleHeight() > this.refreshHeight) {
                if (this.stateListener != null) {
                    this.stateListener.onStateChanged(1);
                }
            } else if (this.stateListener != null) {
                this.stateListener.onStateChanged(0);
            }
        }
    }

    public boolean releaseToRefresh() {
        getVisibleHeight();
        boolean doRefresh = false;
        if ((getVisibleHeight() > this.refreshHeight) && (this.state < 2)) {
            doRefresh = true;
            if (this.stateListener != null) {
                this.stateListener.onStateChanged(2);
            }
        }
        // Reads state after the listener may have switched it to 2, so a successful release holds
        // the header at refreshHeight instead of collapsing it.
        if (this.state != 2) {
            animateVisibleHeight(0);
        }

        if (this.state == 2) {
            animateVisibleHeight(this.refreshHeight);
        }
        return doRefresh;
    }
}
