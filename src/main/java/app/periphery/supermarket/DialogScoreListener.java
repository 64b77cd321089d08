/*
 * Routes a confirmed dialog score back to the list by casting the adapter held by the clicked
 * ScoreDialogClickListener to SuperMarketDetailAdapter and telling it to show the rate.
 */
package app.periphery.supermarket;

import app.periphery.adapter.SuperMarketDetailAdapter;
import app.periphery.rating.ScoreDialog;

class DialogScoreListener implements ScoreDialog.OnScoreSelectedListener {

    final ScoreDialogClickListener listener;

    DialogScoreListener(ScoreDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScoreSelected(float score) {
        ((SuperMarketDetailAdapter)listener.viewHolder).showRate(score);
    }
}
