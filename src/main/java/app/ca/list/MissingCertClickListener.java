/*
 * Click handler for previewable rows that were bound while a certificate was missing. It rereads
 * both certificates when clicked and names the first one that is still absent.
 */
package app.ca.list;

import android.text.TextUtils;
import android.view.View;

import app.ca.account.AccountManager;
import app.util.ToastUtil;

class MissingCertClickListener implements View.OnClickListener {
    final SampleListAdapter.SampleViewHolder holder;

    MissingCertClickListener(SampleListAdapter.SampleViewHolder holder) {
        this.holder = holder;
    }

    /**
     * The personal certificate is checked first. If both are present by now, the click does
     * nothing until the row is bound again.
     */
    @Override
    public void onClick(View v) {
        String iCer = AccountManager.getInstance().getPersonalCer();
        String eCer = AccountManager.getInstance().getEnterpriseCer();
        if (TextUtils.isEmpty(iCer)) {
            ToastUtil.show("请先下载个人证书");
        } else if (TextUtils.isEmpty(eCer)) {
            ToastUtil.show("请先下载企业证书");
        }
    }
}
