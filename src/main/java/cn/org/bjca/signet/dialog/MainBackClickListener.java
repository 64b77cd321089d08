/*
 * Handles the back button on a popup. It closes the back popup, clears the stored no-certificate
 * flag when it reads NO_CERT, and ends the current screen. A main activity is cancelled with an
 * error; a live activity gets result code 200006 and is finished.
 */
package cn.org.bjca.signet.dialog;

import android.app.Activity;
import android.view.View;

import cn.org.bjca.ocr.core.LiveActivity;
import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.main.MSSPMainActivity;

final class MainBackClickListener implements View.OnClickListener {
	private final Activity activity;

	MainBackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		DialogHelper.dismissBackPopup();

		String noCertFlag = SignetPrefs.getPref(
				activity, "KEY_NO_CERT_FLAG");
		// The comparison ignores case, so a stored no_cert also counts as set.
		if (noCertFlag.equalsIgnoreCase("NO_CERT")) {
			SignetPrefs.putPref(activity,
					"KEY_NO_CERT_FLAG", "");					
		}
		if(activity instanceof MSSPMainActivity) {
			((MSSPMainActivity) activity).cancelWithError();			
		}
		// This check is independent of the main-activity check above, so each matching type is
		// handled in turn.
		if(activity instanceof LiveActivity) {
			Activity liveActivity=(LiveActivity)activity;
			String noCertFlagLive = SignetPrefs.getPref(
					liveActivity, "KEY_NO_CERT_FLAG");
			if (noCertFlagLive.equalsIgnoreCase("NO_CERT")) {
				SignetPrefs.putPref(liveActivity,
						"KEY_NO_CERT_FLAG", "");					
			}
			((LiveActivity) activity).setResult(200006);
			((LiveActivity) activity).finish();
		}
	}
}
