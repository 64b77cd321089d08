/*
 * Click handler that closes the confirm popup and clears the stored KEY_NO_CERT_FLAG preference
 * when it holds "NO_CERT" in any letter case. It then cancels through the host activity, which
 * must be an MSSPMainActivity because it is cast to that type.
 */
package cn.org.bjca.signet.dialog;

import android.app.Activity;
import android.view.View;

import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.main.MSSPMainActivity;

final class NoCertClickListener implements View.OnClickListener {

    private final Activity activity;

    NoCertClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DialogHelper.dismissConfirmPopup();
        if (SignetPrefs.getPref(this.activity, "KEY_NO_CERT_FLAG")
                .equalsIgnoreCase("NO_CERT")) {
            SignetPrefs.putPref(this.activity, "KEY_NO_CERT_FLAG", "");
        }
        ((MSSPMainActivity) this.activity).cancelWithError();
    }
}
