/*
 * Makes list taps in SignDataDialog flip the selected flag of the tapped entry, which
 * ConfirmClickListener later reads.
 */
package com.norvania.calib.widget;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectListener implements AdapterView.OnItemClickListener {

    final SignDataDialog signDataDialog;

    ItemSelectListener(SignDataDialog signDataDialog) {
        this.signDataDialog = signDataDialog;
    }

    // Toggles the selection state of the tapped entry
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        boolean isSelected = signDataDialog.adapter.getItem(position).isSelected();
        signDataDialog.adapter.getItem(position).setSelected(!isSelected);
        // Redraws the rows so the changed flag shows; a second tap on the same row restores the
        // original state.
        signDataDialog.adapter.notifyDataSetChanged();
    }
}
