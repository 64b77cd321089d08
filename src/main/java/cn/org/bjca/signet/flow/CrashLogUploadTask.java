/*
 * Checks that the service host is reachable, uploads the local crash log if one exists, and then
 * calls the given callback so the caller's flow can continue. Once the host is reachable the
 * callback runs whether the upload succeeds, fails or there is no log. Only an unreachable host
 * stops the flow, with a popup whose close button is handled by CrashLogErrorListener. The
 * skipCode both selects the shortcut that skips all of this and is the code reported when the flow
 * ends there.
 */
package cn.org.bjca.signet.flow;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import cn.org.bjca.signet.OnDoneCallback;
import cn.org.bjca.signet.SignetConfig;
import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.dialog.SignetHttpClient;
import cn.org.bjca.signet.message.CertRevokeRequest;

import java.io.File;
import java.io.FileInputStream;

/**
 * 向服务器端上传本地错误日志。
 *
 */
public final class CrashLogUploadTask extends AsyncTask {

    /** 上下文。 */
    Activity activity;

    /** 回调。 */
    private OnDoneCallback callback;

    /** 网络异常的情况下返回的错误码。 */
    int skipCode;

    /**
     * 构造。
     *
     * @param activity
     *            上下文
     * @param callback
     *            回调
     * @param skipCode
     *            网络异常的情况下返回的错误码
     */
    public CrashLogUploadTask(final Activity activity, final OnDoneCallback callback, final int skipCode) {
        super();
        this.activity = activity;
        this.callback = callback;
        this.skipCode = skipCode;
    }

    /**
     * 向服务器端上传本地错误日志。
     *
     * @return 向服务器端上传本地错误日志。
     */
    private Boolean uploadCrashLog() {
        // 该操作类型不检查网络也不上传日志。
        if (skipCode == 1051) {
            // With code 1051 the callback runs at once, without any network access.
            return true;
        }
        // 测试网络环境。
        String url = SignetConfig.getUrl("SERVICE_URL").replace("/MSSPServer/", "");
        if (!SignetHttpClient.canConnect(url)) {
            return false;
        }
        // 向服务器端上传本地错误日志。
        try {
            String file = activity.getFilesDir().getPath() + "/msspcrash.log";
            File log = new File(file);
            if (log.exists()) {
                try {
                    // 读取文件数据。
                    FileInputStream in = new FileInputStream(log);
                    // Example: a 20000-byte log is cut to its first 16384 bytes, while a shorter
                    // log is read whole.
                    int length = in.available();
                    if (length > 16384) {
                        length = 16384;
                    }
                    byte[] buffer = new byte[length];
                    in.read(buffer, 0, length);
                    in.close();
                    // 上传文件数据。
                    String log2 = new String(buffer);
                    CertRevokeRequest request = SignetHttpClient.requestWithRetry("m/reportbug", log2,
                        CertRevokeRequest.class);
                    // 成功向服务器端上传本地错误日志。
                    if (request.getResultCode().equals("0")) {
                        // The log is deleted only after a "0" result, so a failed upload leaves it
                        // in place for the next run.
                        log.delete();
                    }
                } catch (Exception e1) {
                    // Upload errors are only logged; the method still returns true, so the
                    // callback still runs.
                    Log.e(getClass().getName(), "错误日志上传失败。", e1);
                }
            }
        } catch (Exception e) {
            Log.e(CrashLogUploadTask.class.getName(), "上传错误文件错误", e);
        }

        return true;
    }

    @Override
    protected final Object doInBackground(final Object... params) {
        return uploadCrashLog();
    }

    @Override
    protected final void onPostExecute(final Object result) {
        Boolean uploadResult = (Boolean) result;
        super.onPostExecute(result);
        if (uploadResult) {
            callback.onDone();
        } else {
            String errorMessage = "当前网络不可用，请检查网络连接";
            View.OnClickListener uploadCrashLogError = new CrashLogErrorListener(this);
            // 显示提示窗。
            DialogHelper.showConfirmPopup(activity, "提示", errorMessage, "关闭", uploadCrashLogError);
        }
    }

}
