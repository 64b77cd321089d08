/*
 * Static helpers for the SDK's screens. They build the client-description bean, format durations,
 * show toasts and popups, and prepare WebViews whose TLS errors go through PinnedWebViewClient.
 * Others probe the camera and read the pinned certificates from assets. loadServerCerts supplies
 * the strings that PinnedWebViewClient compares against.
 */
package cn.org.bjca.signet.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.hardware.Camera;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import cn.org.bjca.signet.helper.bean.IdCardInfo;

@SuppressLint("JavascriptInterface")
public class SdkUtils {

    /**
     * IdCardInfo fields carry device data here: name gets the app name plus the SDK tag, gender
     * the device id, nation the OS version, address the model, and idNumber the SDK tag.
     */
    public static IdCardInfo createClientInfo(Context context) {
        IdCardInfo idCardInfo = new IdCardInfo();
        idCardInfo.setName(DeviceInfo.getAppName(context) + "SIGNET_SDK2.1");
        idCardInfo.setGender(DeviceInfo.getDeviceId(context));
        idCardInfo.setNation(DeviceInfo.getOsVersion());
        idCardInfo.setAddress(DeviceInfo.getDeviceModel());
        idCardInfo.setBirthday(DeviceInfo.getDeviceSerial(context));
        // This second call replaces the serial set just above, so birthday ends up empty.
        idCardInfo.setBirthday("");
        idCardInfo.setIdNumber("SIGNET_SDK2.1");
        return idCardInfo;
    }

    /**
     * Takes a count of seconds and keeps only the largest whole unit, using integer division. 7325
     * gives "2小时" (hours) and 125 gives "2分钟" (minutes). Anything under 60, negatives included, is
     * shown in seconds, such as "45秒".
     */
    public static String formatDuration(long time) {
        String timeStr;
        if (time >= 3600L) {
            timeStr = String.valueOf(time / 3600L) + "小时";
        } else if (time >= 60L && time <= 3600L) {
            timeStr = String.valueOf(time / 60L) + "分钟";
        } else {
            timeStr = String.valueOf(time) + "秒";
        }

        return timeStr;
    }

    /**
     * The context must be an Activity because it is cast to one. Confirming the exit goes through
     * ExitListener with the given flag, and choosing to continue is handled by ContinueListener.
     */
    public static void showIncompleteDialog(Context context, WebView webView,
                                            int flag) {
        Activity activity = (Activity) context;
        DialogHelper.showBackPopup(activity, "提示", "信息未填写完整,退出后需重新上传", "确认退出",
                new ExitListener(context, flag), "继续填写", new ContinueListener());
    }

    public static void showLongToast(Context context, String msg) {
        // 1 is Toast.LENGTH_LONG.
        Toast.makeText(context, msg, 1).show();
    }

    /**
     * Enables JavaScript, DOM storage, file and content access and script-opened windows, while
     * file URLs may not reach other files or other origins. The last step installs
     * PinnedWebViewClient, so certificate errors are settled against the pinned asset
     * certificates.
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    public static void configureWebView(WebView webView, Context context) {
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setCacheMode(0);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new PinnedWebViewClient(context));
    }

    /**
     * Any exception while opening the default camera or writing back its own parameters maps to
     * false. A camera that did open is released either way, so it is not held afterwards.
     */
    public static boolean isCameraAvailable() {
        boolean available = true;
        Camera camera = null;

        try {
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            camera.setParameters(parameters);
        } catch (Exception e) {
            available = false;
        }

        if (camera != null) {
            try {
                camera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return available;
    }

    public static void showShortToast(Context context, String msg) {
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, msg, 0).show();
    }

    /**
     * Reads the two asset files in fixed order into a two-element array of UTF-8 strings. Any read
     * failure is rethrown, and each stream is closed in finally.
     */
    public static String[] loadServerCerts(Context context) throws Exception {
        String[] certs = new String[]{"servercert.cer", "signet2048.cer"};
        String[] cers = new String[2];
        AssetManager am = context.getResources().getAssets();

        for (int i = 0; i < 2; ++i) {
            InputStream inputStream = null;

            try {
                inputStream = am.open(certs[i]);
                byte[] data = new byte[inputStream.available()];
                inputStream.read(data);
                cers[i] = new String(data, "UTF-8");
            } catch (IOException e) {
                throw new IOException();
            } catch (Exception e) {
                throw new Exception(e.getMessage());
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        }

        return cers;
    }

    /**
     * The context must be an Activity. The popup's close button is handled by
     * CameraSettingsListener.
     */
    public static void showCameraUnavailableDialog(Context context) {
        Activity activity = (Activity) context;
        DialogHelper.showConfirmPopup(activity, "提示",
                "摄像头不可用,请在设置中开启摄像头权限\n", "关闭",
                new CameraSettingsListener(context));
    }
}
