/*
 * Dialog callback for deleting a meal food. It passes the food at the captured list position to
 * the meal holder's callback, using that stored position rather than the dialog's own item index.
 */
package app.healthy.holder;

import ui.dialog.BottomDialog;

class DeleteConfirmListener implements BottomDialog.ItemSelectListener {

    final ItemLongClickListener holder;
    final int position;

    DeleteConfirmListener(ItemLongClickListener holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onItemSelected(int position, String name) {
        if (this.holder.holder.callback != null) {
            this.holder.holder.callback.onItemSelected(this.holder.survey.getList().get(this.position));
        }
    }
}
