/*
 * Marks the user as having no certificate, reloads the web view with the enterprise or old-user
 * page from SignetConfig, clears its history and shows a long toast.
 */
package cn.org.bjca.signet.keypad;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import cn.org.bjca.signet.SignetConfig;
import cn.org.bjca.signet.SignetPrefs;

final class CertResetRunnable implements Runnable {
	private final Activity activity;
	private final String userId;
	private final View view;

	CertResetRunnable(CertDeleteConfirmListener certDeleteConfirmListener,
			Activity activity, String userId, View view) {
		this.activity = activity;
		this.userId = userId;
		this.view = view;
	}

	@Override
	public final void run() {
		
		SignetPrefs.putPref(activity,"KEY_NO_CERT_FLAG", "NO_CERT");
				
		// A user id starting with ENA_ gets the enterprise page and any other id gets the old-user
		// page; the view must be a WebView or the cast throws.
		if(userId.startsWith("ENA_")){			
			((WebView) view).loadUrl(SignetConfig.getUrl("MSSP_ENTERPRISE_URL"));
		}else{		
			((WebView) view).loadUrl(SignetConfig.getUrl("MSSP_OLDUSER_URL"));
			}
		
		((WebView) view).clearHistory();
		// The toast text reads forgot PIN.
		Toast.makeText(activity, "忘记口令", Toast.LENGTH_LONG).show();
	}
}
