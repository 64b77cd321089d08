/*
 * On click, clears a stored NO_CERT flag if one is set, then ends the LiveActivity with result
 * code 200006.
 */
package cn.org.bjca.ocr.core;

import android.view.View;

import cn.org.bjca.signet.SignetPrefs;

/**
 * Listener that clears the no-cert flag and cancels the activity.
 */
final class NoCertClickListener implements View.OnClickListener {

    private LiveActivity activity;

    NoCertClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // getPref returns an empty string for an absent key, so an unset flag simply skips the
        // reset.
        if (SignetPrefs.getPref(this.activity, "KEY_NO_CERT_FLAG").equalsIgnoreCase("NO_CERT")) {
            SignetPrefs.putPref(this.activity, "KEY_NO_CERT_FLAG", "");
        }
        this.activity.setResult(200006);
        this.activity.finish();
    }
}
