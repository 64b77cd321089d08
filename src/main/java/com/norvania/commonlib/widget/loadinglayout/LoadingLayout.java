/*
 * A FrameLayout that shows exactly one of four views: the content (its first child), a loading
 * view, an error view or an empty view. setUp inflates the three state views once and adds them
 * after the content. Each show method sets its chosen view VISIBLE and every other one GONE, and
 * starts the loading image's frame animation only while the loading view is shown. The error
 * view's retry button first switches back to loading and then calls the retry listener, if one is
 * set.
 */
package com.norvania.commonlib.widget.loadinglayout;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norvania.commonlib.R;

/**
 * <p>Description:页面状态布局：加载中、内容、空数据、加载失败（点击重试）。
 * 布局里的第一个子View是内容，开始时显示加载中。</p>
 */
public class LoadingLayout extends FrameLayout {

    public interface OnRetryClickListener {
        void onRetry();
    }

    /**
     * These values index the array built in show(), so their order must match {content, loading,
     * error, empty}.
     */
    private static final int CONTENT = 0, LOADING = 1, ERROR = 2, EMPTY = 3;

    private View contentView;
    private View loadingView;
    private View errorView;
    private View emptyView;
    private View.OnClickListener retryListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUp();
        showLoading();
    }

    /**
     * Adds the state views once, around the content (the first child) from XML or from addView.
     */
    private void setUp() {
        // Returns early on repeat calls, which lets show() call this every time without adding the
        // views again.
        if (loadingView != null) {
            return;
        }
        if (getChildCount() > 0) {
            // Whatever is first at this moment becomes the content; with no children, contentView
            // stays null and showContent leaves all four views hidden.
            contentView = getChildAt(0);
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without attaching, so the layout params come from this FrameLayout; addView
        // then places each one after the content, above it in drawing order.
        loadingView = inflater.inflate(R.layout.lib_layout_loading_view, this, false);
        errorView = inflater.inflate(R.layout.lib_layout_loading_error, this, false);
        emptyView = inflater.inflate(R.layout.lib_layout_loading_empty, this, false);
        addView(loadingView);
        addView(errorView);
        addView(emptyView);
        errorView.findViewById(R.id.ab_btn_empty_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重试时先显示加载中
                showLoading();
                if (retryListener != null) {
                    // Called after showLoading, so the listener can switch to another state
                    // itself.
                    retryListener.onClick(v);
                }
            }
        });
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        this.retryListener = listener;
    }

    public void setOnRetryClickListener(final OnRetryClickListener listener) {
        // A null listener clears the retry callback rather than wrapping null.
        this.retryListener = listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRetry();
            }
        };
    }

    public void showLoading() {
        show(LOADING);
    }

    public void showContent() {
        show(CONTENT);
    }

    public void showError() {
        show(ERROR);
    }

    public void showEmpty() {
        show(EMPTY);
    }

    private void show(int state) {
        // Builds the state views if they are missing, such as when this layout was created in code
        // and onFinishInflate never ran; in that case any content must be added before the first
        // show call.
        setUp();
        View[] views = {contentView, loadingView, errorView, emptyView};
        View shown = views[state];
        for (View view : views) {
            if (view != null) {
                view.setVisibility(view == shown ? VISIBLE : GONE);
            }
        }
        // Only an AnimationDrawable is started or stopped; any other drawable in the loading image
        // is left alone.
        Drawable frames = ((ImageView) loadingView.findViewById(R.id.ab_iv_loading)).getDrawable();
        if (frames instanceof AnimationDrawable) {
            if (shown == loadingView) {
                ((AnimationDrawable) frames).start();
            } else {
                ((AnimationDrawable) frames).stop();
            }
        }
    }
}
