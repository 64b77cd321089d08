/*
 * Default load-more footer holding a loading row, a no-more-data label and a failed label;
 * setState shows one of them for codes 0, 2 and 3. Tapping the failed label forwards to the retry
 * listener held by the base class.
 */
package com.norvania.commonlib.widget.pulltorefresh.recyclerview.b;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resource.ids.LayoutResources;
import app.resource.ids.ViewIds;

import com.norvania.commonlib.widget.pulltorefresh.recyclerview.a.BaseStateView;

public class DefaultLoadMoreView extends BaseStateView {
    private LinearLayout loadingLayout;
    private TextView noDataText;
    private TextView failedText;

    public DefaultLoadMoreView(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        // Inflated with no parent, so the size attributes on the layout root are dropped and
        // addView gives the content default params.
        contentView = LayoutInflater.from(context).inflate(LayoutResources.lib_layout_default_loading_more, null);
        addView(contentView);
        setGravity(Gravity.CENTER);

        loadingLayout = (LinearLayout) contentView.findViewById(ViewIds.ll_loading_layout);
        noDataText = (TextView) contentView.findViewById(ViewIds.tv_load_no_data);
        failedText = (TextView) contentView.findViewById(ViewIds.tv_load_failed);
    }

    // 0: loading, 2: load failed (click to retry), 3: no more data
    @Override
    public void setState(int state) {
        Log.e("AAA", "DefaultLoadMoreView setState: " + state);
        // The whole view is made visible for every code, including unrecognized ones, which only
        // update state.
        setVisibility(View.VISIBLE);
        switch (state) {
            case 2:
                loadingLayout.setVisibility(View.GONE);
                noDataText.setVisibility(View.GONE);
                failedText.setVisibility(View.VISIBLE);
                // A new listener replaces any earlier one each time the failed state is shown. It
                // reads retryListener at click time, so a listener set later still applies.
                failedText.setOnClickListener(new RetryClickListener(this));
                break;

            case 0:
                loadingLayout.setVisibility(View.VISIBLE);
                noDataText.setVisibility(View.GONE);
                failedText.setVisibility(View.GONE);
                break;

            case 3:
                loadingLayout.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
                failedText.setVisibility(View.GONE);
                break;

            default:
                break;
        }
        this.state = state;
    }

}
