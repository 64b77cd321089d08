/*
 * Web-page side of JsBridge: for each command name there is a method taking the context, web view
 * and BridgeResponse, found and invoked by reflection. Both registration commands open the
 * activation page.
 */
package cn.org.bjca.signet.webbridge;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import cn.org.bjca.signet.SignetConfig;
import cn.org.bjca.signet.dialog.JsonUtil;
import cn.org.bjca.signet.helper.bean.CertItem;
import cn.org.bjca.signet.helper.bean.CertListResponse;
import cn.org.bjca.signet.message.ActiveDeviceResponse;

public class BridgeMethods {

	/**
	 * Opens the activation page (PIN or no-PIN, as the policy in the response asks) with the
	 * response after '#'.
	 */
	public void setRegwithAuthCodeResponse(Context context, WebView webView, Object response) {
		openActivePage(webView, response);
	}

	public void setregWithUserAccountResponse(Context context, WebView webView, Object response) {
		openActivePage(webView, response);
	}

	private static void openActivePage(WebView webView, Object response) {
		String data = String.valueOf(((BridgeResponse) response).getData());
		// The no-PIN page is the default; it changes to the PIN page when the policy cannot be
		// read or any certificate item's validTo is USE_PIN.
		String page = "MSSP_ACTIVE_PAGE_NO_PIN";
		ActiveDeviceResponse active = JsonUtil.fromJson(data, ActiveDeviceResponse.class);
		String policy = active == null ? null : active.getPolicy();
		CertListResponse certList = policy == null ? null : JsonUtil.fromJson(policy, CertListResponse.class);
		if (certList == null || certList.getItems() == null) {
			page = "MSSP_ACTIVE_PAGE_PIN";
		} else {
			// Example: items whose validTo values are a date and USE_PIN select the PIN page; the
			// loop does not stop early, and once the page is set to PIN it stays PIN.
			for (CertItem item : certList.getItems()) {
				if ("USE_PIN".equalsIgnoreCase(item.getValidTo())) {
					page = "MSSP_ACTIVE_PAGE_PIN";
				}
			}
		}
		// Uri.encode escapes the whole response text so it survives as the URL fragment after '#'.
		webView.loadUrl(SignetConfig.getUrl(page) + "#" + Uri.encode(data));
	}
}
