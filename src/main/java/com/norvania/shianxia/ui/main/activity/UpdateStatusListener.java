package com.norvania.shianxia.ui.main.activity;

import com.norvania.shianxia.model.domain.AppConfigBean;
import com.norvania.shianxia.utils.updateversion.UpdateVersionHelper;
import app.util.LogUtils;

/**
 * Receives the outcome of the version check for MainActivity. Status 2 opens the update dialog for
 * the returned Android bean, while -1 and 1 are only logged.
 */
class UpdateStatusListener implements UpdateVersionHelper.UpdateCallback {

    final MainActivity host;

    UpdateStatusListener(MainActivity activity) {
        host = activity;
    }

    @Override
    public void onResult(int status, AppConfigBean.ConfigBean.AndroidBean bean) {
        // Any other status falls through the switch with no log and no dialog.
        switch (status) {
            case -1:
                LogUtils.info("UpdateStatus ERROR...");
                break;
            case 1:
                LogUtils.info("UpdateStatus NO...");
                break;
            case 2:
                LogUtils.info("UpdateStatus YES...");
                UpdateVersionHelper.showUpdateDialog(host, bean);
                break;
        }
    }
}
