/*
 * Keeps one static shared dialog, created lazily under double-checked locking on a volatile field.
 * show builds it as non-cancellable on first use and shows it. dismiss closes it and clears the
 * field, so the next show builds a fresh dialog with that call's context.
 */
package com.norvania.commonlib.widget.loadingdialog;

import android.app.Dialog;
import android.content.Context;

import app.resource.ids.LayoutResources;
import app.resource.ids.StyleResources;

public class LoadingDialog {
    private volatile static Dialog dialog;

    public static void show(Context context) {
        if (context == null) {
            return;
        }
        try {
            // While a dialog exists, the context passed to later calls is ignored.
            if (dialog == null) {
                synchronized (LoadingDialog.class) {
                    if (dialog == null) {
                        dialog = new Dialog(context, StyleResources.LoadingDialogStyle);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        dialog.setContentView(LayoutResources.loading_progress_view);
                    }
                }

            }
            dialog.show();
        } catch (Exception e) {
            // A failed create or show drops the dialog so the next call rebuilds it.
            dialog = null;
            e.printStackTrace();
        }
    }

    public static void dismiss() {
        try {
            if (dialog == null) {
                return;
            }
            // A dialog that is not showing is kept rather than cleared.
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
