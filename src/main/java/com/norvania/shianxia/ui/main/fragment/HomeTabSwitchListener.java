/*
 * Logs the user out when the confirm dialog is accepted. It then sends the main screen back to its
 * first tab and scrolls this fragment back to the top. Cancel leaves everything unchanged.
 */
package com.norvania.shianxia.ui.main.fragment;

import com.norvania.shianxia.ui.main.activity.MainActivity;
import app.image.upload.AccountManager;
import ui.dialog.CenterDialog;

class HomeTabSwitchListener implements CenterDialog.DialogButtonListener {

    private final HomeFragment_4 fragment;

    HomeTabSwitchListener(HomeFragment_4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        AccountManager.getInstance().logout();
        // The activity is null once the fragment is detached. The check skips the tab switch then,
        // but the scroll reset still runs.
        if (this.fragment.getActivity() != null) {
            ((MainActivity) this.fragment.getActivity()).switchTab(0);
        }
        this.fragment.scrollView.scrollTo(0, 0);
    }

    @Override
    public void onCancel() {
        // do nothing
    }

}
