/*
 * Extends RecyclerView with pull-to-refresh and automatic load-more around the caller's adapter.
 * setAdapter wraps that adapter in WrapAdapter, which adds a refresh-header row at position 0 and
 * a load-more footer row at the end. The DataObserver forwards the caller's change notifications
 * shifted by one position. Touch moves at the top of the list feed the header, and releasing calls
 * onRefresh. Scrolling to idle near the end calls onLoadMore. The loadingMore and noMoreData
 * flags, together with the header state, gate these calls. The caller reports results back through
 * refreshComplete/refreshFailed and loadMoreComplete/loadMoreFailed/setNoMoreData, which reset
 * those flags.
 */
package com.norvania.commonlib.widget.pulltorefresh.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.commonlib.widget.pulltorefresh.recyclerview.a.BaseRefreshHeader;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.a.BaseStateView;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.b.DefaultLoadMoreView;
import com.norvania.commonlib.widget.pulltorefresh.recyclerview.b.DefaultRefreshHeader;

/**
 * <p>Description:下拉刷新、上拉加载更多的RecyclerView。头部是刷新头，尾部是加载更多。</p>
 * Header states: 0 pull, 1 release, 2 refreshing, 3 done, 4 failed.
 * Footer states: 0 loading, 2 failed (click to retry), 3 no more data.
 */
public class PullToRefreshRecyclerView extends RecyclerView {

    /**
     * View types reported for the two extra rows; the caller's own view types are passed through
     * unchanged, so its adapter must not use these two values.
     */
    private static final int TYPE_REFRESH_HEADER = -10001;
    private static final int TYPE_LOAD_MORE_FOOTER = -10002;
    /** 拖动阻尼 */
    private static final float DRAG_RATE = 2.0F;

    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    /**
     * Set when a load-more request goes out and cleared by the completion calls; while it is set,
     * further scrolling does not request again.
     */
    private boolean loadingMore;
    private boolean noMoreData;
    /**
     * -1 means no gesture is being tracked; the next touch event seeds it.
     */
    private float lastY = -1;

    private BaseRefreshHeader refreshHeader;
    private BaseStateView loadMoreView;
    private WrapAdapter wrapAdapter;
    private Adapter adapter;
    private OnLoadListener loadListener;
    /**
     * One observer instance, so the same object can be unregistered from an old adapter.
     */
    private final AdapterDataObserver dataObserver = new DataObserver();

    public interface OnRetryListener {
        void onRetry();
    }

    /**
     * 刷新与加载更多回调。A failed load-more retried from the footer asks for the same page again.
     */
    public interface OnLoadListener extends OnRetryListener {
        void onRefresh();

        void onLoadMore();

        @Override
        default void onRetry() {
            onLoadMore();
        }
    }

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new DefaultRefreshHeader(context);
        loadMoreView = new DefaultLoadMoreView(context);
        loadMoreView.setOnRetryListener(new OnRetryListener() {
            @Override
            public void onRetry() {
                if (loadListener != null) {
                    // Marks loading and shows the loading footer before calling out, so a scroll
                    // that ends during the request does not send a second one.
                    loadingMore = true;
                    loadMoreView.setState(0);
                    loadListener.onRetry();
                }
            }
        });
        // The footer stays hidden until the first load-more shows it.
        loadMoreView.setVisibility(GONE);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.loadListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        if (!enabled) {
            // Disabling hides the footer view at once; its row remains in the wrapper.
            loadMoreView.setVisibility(GONE);
        }
    }

    /**
     * Shows the last refresh time under the header, saved under the given key.
     */
    public void setRefreshTimeVisible(String refreshTimeKey) {
        refreshHeader.setRefreshTimeVisible(refreshTimeKey);
    }

    public boolean isRefreshing() {
        return refreshHeader.getState() == 2;
    }

    /**
     * true: the footer says no more data and load more stops; false: load more is allowed again.
     */
    public void setNoMoreData(boolean noMore) {
        // Either way the current load is treated as finished; true leaves the footer showing state
        // 3, false hides it.
        loadingMore = false;
        noMoreData = noMore;
        if (noMore) {
            loadMoreView.setState(3);
        } else {
            loadMoreView.setVisibility(GONE);
        }
    }

    public void refreshComplete() {
        refreshHeader.refreshSucceed();
        // A successful refresh also lifts a previous "no more data", so the fresh list can page
        // again.
        setNoMoreData(false);
    }

    public void refreshFailed() {
        refreshHeader.refreshFailed();
    }

    public void loadMoreComplete() {
        loadingMore = false;
        loadMoreView.setVisibility(GONE);
    }

    public void loadMoreFailed() {
        loadingMore = false;
        loadMoreView.setState(2);
    }

    /**
     * Opens the header in the refreshing state and asks the listener for page one.
     */
    public void autoRefresh() {
        if (!pullRefreshEnabled || isRefreshing()) {
            return;
        }
        // The header is moved to state 2 through its own state-change listener. If it has none,
        // the header stays as it is but onRefresh is still called.
        BaseRefreshHeader.OnStateChangeListener listener = refreshHeader.getOnStateChangeListener();
        if (listener != null) {
            listener.onStateChanged(2);
        }
        if (loadListener != null) {
            loadListener.onRefresh();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            // Stops the old adapter from still forwarding changes into the new wrapper.
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        // A new wrapper is made on every call; null clears both the adapter and the wrapper.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        if (adapter != null) {
            // Registered on the caller's adapter, so its notifications reach the DataObserver and
            // are re-sent with the header offset.
            adapter.registerAdapterDataObserver(dataObserver);
        }
    }

    /**
     * The adapter the caller set, not the wrapper.
     */
    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // Only possible once an adapter is set; when the manager is set first,
        // WrapAdapter.onAttachedToRecyclerView installs the lookup instead.
        if (layout instanceof GridLayoutManager && wrapAdapter != null) {
            GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new HeaderSpanSizeLookup(wrapAdapter, grid));
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more starts only when scrolling has stopped, nothing is already loading or
        // refreshing, paging is enabled and not exhausted, and the caller has at least one item.
        if (state != SCROLL_STATE_IDLE || loadListener == null || loadingMore || !loadMoreEnabled || noMoreData
                || isRefreshing() || adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        int lastVisible;
        // GridLayoutManager extends LinearLayoutManager, so grids take this branch too.
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Passing null makes the manager allocate one slot per span; the largest value is the
            // last visible position over all spans.
            int[] into = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisible = into[0];
            for (int value : into) {
                lastVisible = Math.max(lastVisible, value);
            }
        } else {
            // For any other layout manager, load-more is never triggered.
            return;
        }
        // 最后一个数据项可见时加载下一页
        if (layoutManager.getChildCount() > 0 && lastVisible >= layoutManager.getItemCount() - 2) {
            loadingMore = true;
            loadMoreView.setState(0);
            loadListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            // Covers a gesture whose ACTION_DOWN never reached this view, so the first move does
            // not measure from -1.
            lastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down.
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (pullRefreshEnabled && isOnTop()) {
                    // Halved by DRAG_RATE: a 100 px finger move grows the header by 50 px.
                    refreshHeader.onMove(deltaY / DRAG_RATE);
                    if (refreshHeader.getVisibleHeight() > 0 && refreshHeader.getState() < 2) {
                        // While the header is visible and not yet refreshing (state below 2), the
                        // move is not passed to RecyclerView, so the list does not scroll under
                        // the pull.
                        return false;
                    }
                }
                break;
            default:
                // Every action other than DOWN and MOVE, such as UP or CANCEL, ends tracking; the
                // next event seeds lastY again.
                lastY = -1;
                // onRefresh is called only when the header's releaseToRefresh() returns true.
                if (pullRefreshEnabled && isOnTop() && refreshHeader.releaseToRefresh()) {
                    if (loadListener != null) {
                        loadListener.onRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    private boolean isOnTop() {
        // Counts as at the top while the header view has a parent, that is, while its row is
        // attached.
        return refreshHeader.getParent() != null;
    }

    private class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Every forwarded position is one higher because the header occupies wrapper position
            // 0; an insert at caller position 0 becomes wrapper position 1.
            wrapAdapter.notifyItemRangeInserted(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart + 1, itemCount, payload);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Forwarded as a single-item move; itemCount is not passed on.
            wrapAdapter.notifyItemMoved(fromPosition + 1, toPosition + 1);
        }
    }

    /**
     * 包装用户的Adapter：位置0是刷新头，最后一个位置是加载更多。
     */
    public class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        public boolean isHeader(int position) {
            return position == 0;
        }

        public boolean isFooter(int position) {
            // The footer is always the last row, even when it is hidden.
            return position == getItemCount() - 1;
        }

        @Override
        public int getItemCount() {
            // Always two more than the caller's count, so an empty adapter still yields two rows,
            // the header and the footer.
            return adapter.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (isHeader(position)) {
                return TYPE_REFRESH_HEADER;
            }
            if (isFooter(position)) {
                return TYPE_LOAD_MORE_FOOTER;
            }
            // Caller positions are wrapper positions minus one.
            return adapter.getItemViewType(position - 1);
        }

        @Override
        public long getItemId(int position) {
            if (isHeader(position) || isFooter(position)) {
                // The extra rows have no stable id.
                return NO_ID;
            }
            return adapter.getItemId(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                // The same header and footer view instances are reused for every holder. A view
                // can only have one parent, so it is first removed from any previous one.
                return new SimpleViewHolder(detach(refreshHeader));
            }
            if (viewType == TYPE_LOAD_MORE_FOOTER) {
                return new SimpleViewHolder(detach(loadMoreView));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (isHeader(position) || isFooter(position)) {
                // The extra rows have nothing to bind; their views are driven through setState and
                // visibility.
                return;
            }
            adapter.onBindViewHolder(holder, position - 1);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                GridLayoutManager grid = (GridLayoutManager) manager;
                grid.setSpanSizeLookup(new HeaderSpanSizeLookup(this, grid));
            }
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            int position = holder.getLayoutPosition();
            // In a staggered grid the header and footer span every column instead of sitting in
            // one.
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams && (isHeader(position) || isFooter(position))) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }

        private View detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
