/*
 * Each click opens a new ScoreDialog from the holder's context. It wires in a DialogScoreListener,
 * which later reads this object's adapter field to show the chosen score.
 */
package app.periphery.supermarket;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.periphery.rating.ScoreDialog;

class ScoreDialogClickListener implements View.OnClickListener {

    final SuperMarketHolder owner;
    final RecyclerView.Adapter viewHolder;

    ScoreDialogClickListener(SuperMarketHolder owner, RecyclerView.Adapter viewHolder) {
        this.owner = owner;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        ScoreDialog dialog = new ScoreDialog(owner.getContext());
        dialog.setListener(new DialogScoreListener(this));
        dialog.show();
    }
}
