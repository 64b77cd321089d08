/*
 * Abstract status view: the subclass inflates its content in initView, which the constructor
 * calls, and maps integer codes to visuals in setState.
 */
package com.norvania.commonlib.widget.pulltorefresh.recyclerview.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norvania.commonlib.widget.pulltorefresh.recyclerview.PullToRefreshRecyclerView;

public abstract class BaseStateView extends LinearLayout {

    /**
     * Starts at 1, a code that DefaultLoadMoreView does not render, so the view keeps its inflated
     * look until setState is called.
     */
    public int state = 1;
    public View contentView;
    public PullToRefreshRecyclerView.OnRetryListener retryListener;

    public BaseStateView(Context context) {
        super(context);

        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initView(context);
    }

    public int getState() {
        return state;
    }

    public void setOnRetryListener(PullToRefreshRecyclerView.OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public abstract void initView(Context context);

    public abstract void setState(int state);
}
