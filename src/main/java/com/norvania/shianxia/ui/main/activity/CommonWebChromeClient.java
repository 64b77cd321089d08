/*
 * Chrome client for CommonWebActivity with two jobs: it asks the user before a page may read the
 * device location, and it drives the activity's progress bar from page load progress. The
 * geolocation prompt shows a dialog, and its allow, deny and cancel paths each answer the WebView
 * callback once, without remembering the choice. Progress values below 100 move the bar; at 100
 * the bar is hidden.
 */
package com.norvania.shianxia.ui.main.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CommonWebChromeClient extends WebChromeClient {

    final CommonWebActivity host;

    CommonWebChromeClient(CommonWebActivity activity) {
        host = activity;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // With no callback there is nothing to answer, so no dialog is shown and only the base
        // class is called.
        if (callback != null) {
            // Copied into final locals so that the anonymous dialog listeners can capture them.
            final String requestOrigin = origin;
            final GeolocationPermissions.Callback permissionCallback = callback;
            new AlertDialog.Builder(host)
                    .setMessage(requestOrigin + " 请求获取您的位置信息")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The last argument, false, means the grant is not retained, so the
                            // same origin is prompted again on its next request.
                            permissionCallback.invoke(requestOrigin, true, false);
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            permissionCallback.invoke(requestOrigin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Dismissing the dialog without pressing a button counts as a refusal,
                            // so the page still gets an answer.
                            permissionCallback.invoke(requestOrigin, false, false);
                        }
                    })
                    .show();
        }
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    //当WebView进度改变时更新窗口进度
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Values below 100 only update the bar's progress and never change its visibility.
        if (newProgress != 100) {
            host.progressBar.setProgress(newProgress);
        } else {
            host.progressBar.setVisibility(View.GONE);
        }
    }
}
