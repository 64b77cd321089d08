/*
 * Forwards a row click from UploadReportListAdapter to that adapter's onItemClickListener with the
 * row's bound position, and does nothing while no listener is set.
 */
package app.mine.adapter;

import android.view.View;

class ReportItemClickListener implements View.OnClickListener {
    final UploadReportListAdapter adapter;
    final int position;

    ReportItemClickListener(UploadReportListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so a listener set after the row was bound still receives the click.
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(position);
        }
    }
}
