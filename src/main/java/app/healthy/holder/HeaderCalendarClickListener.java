package app.healthy.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.healthy.adapter.DietPlanAdapter;

class HeaderCalendarClickListener implements View.OnClickListener {

    final HeaderViewHolder holder;
    final RecyclerView.Adapter adapter;

    HeaderCalendarClickListener(HeaderViewHolder holder, RecyclerView.Adapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    /**
     * The adapter must be a DietPlanAdapter, which asks its hosting activity to show the
     * calendar.
     */
    @Override
    public void onClick(View v) {
        ((DietPlanAdapter) adapter).onCalendarClick();
    }
}
