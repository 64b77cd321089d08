/*
 * Gives header and footer positions of the wrapped adapter the grid's full span count, so each
 * fills a whole row; every other item takes one span.
 */
package com.norvania.commonlib.widget.pulltorefresh.recyclerview;

import android.support.v7.widget.GridLayoutManager;

/**
 * <p>Description:包头包尾一行一个</p>
 */

class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final GridLayoutManager layoutManager;
    final PullToRefreshRecyclerView.WrapAdapter adapter;

    HeaderSpanSizeLookup(PullToRefreshRecyclerView.WrapAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // Example: with a span count of 3, a header returns 3 and an ordinary item cell returns 1.
        return (adapter.isHeader(position) || adapter.isFooter(position) ? layoutManager.getSpanCount() : 1);
    }

}
