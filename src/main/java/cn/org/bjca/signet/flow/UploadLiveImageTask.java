/*
 * Uploads the best liveness image, then resumes the web flow. uploadLiveImage reads the path that
 * LiveFrameCallback stored under KEY_LIVE_CHECK_BEST_IMG, decodes the image with a 1600 by 1600
 * target size, rotates it by its stored orientation, compresses it to JPEG and Base64-encodes it
 * for m2/uploadliveimage. On success the page gets the activation response saved by
 * ActivateDeviceTask; on failure a popup's RetryUploadListener ends the flow with E0006.
 */
package cn.org.bjca.signet.flow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.webkit.WebView;

import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.dialog.Base64Util;
import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.dialog.SignetHttpClient;
import cn.org.bjca.signet.message.CredentialRequest;
import cn.org.bjca.signet.message.ResultMessage;
import cn.org.bjca.signet.webbridge.JsBridge;
import liveness.sdk.core.face.util.ImageUtil;

/**
 * 活体图片上传异步任务
 */
public final class UploadLiveImageTask extends AsyncTask {
    // 用户标识,上下文,请求码,异常信息
    private String errorMessage;
    /**
     * Sent as the password field of the upload request.
     */
    private String userToken;
    /**
     * Package-visible so RetryUploadListener can read context and requestCode.
     */
    Context context;
    int requestCode;
    // js桥梓
    private WebView webView;
    // 等待框
    private ProgressDialog progressDialog;

    /**
     * 活体识别上传服务异步任务构造函数
     *
     * @param webView     js桥梓
     * @param context     上下文环境
     * @param userToken   用户标识
     * @param requestCode 请求码
     */
    public UploadLiveImageTask(WebView webView, Context context, String userToken, int requestCode) {
        this.webView = webView;
        this.context = context;
        this.userToken = userToken;
        this.requestCode = requestCode;
    }

    /**
     * 上传活体识别最佳图片
     *
     * @return 布尔值
     */
    private Boolean uploadLiveImage() {
        String imagePath;
        byte[] imageByte;
        String imageBase64;
        try {

            // 获取路径string
            imagePath = SignetPrefs.getPref(this.context, "KEY_LIVE_CHECK_BEST_IMG");
            // 图片压缩、将图片变成byte[]、图片base64编码
            Bitmap bitmap = ImageUtil.rotateBitmap(ImageUtil.readRotation(imagePath), ImageUtil.decodeScaledBitmap(imagePath, 1600, 1600, Bitmap.Config.RGB_565));
            // Compresses to JPEG at quality 70 of 100, then Base64-encodes so the bytes travel as
            // text in the request.
            imageByte = ImageUtil.compressToBytes(bitmap, Bitmap.CompressFormat.JPEG, 70);
            imageBase64 = Base64Util.encode(imageByte);
            // 生成请求消息体
            CredentialRequest liveRequest = new CredentialRequest();
            // CredentialRequest fields are reused: the image goes in account and the user token in
            // password.
            liveRequest.setAccount(imageBase64);
            liveRequest.setPassword(this.userToken);
            // 执行上传图片相关信息
            ResultMessage resultMessage = SignetHttpClient.requestWithRetry("m2/uploadliveimage", liveRequest, ResultMessage.class);
            // Success needs resultCode '0', compared ignoring case; otherwise the server message
            // is kept.
            if (resultMessage.getResultCode().equalsIgnoreCase("0")) {
                return true;
            }
            errorMessage = resultMessage.getResultMessage();
            return false;
        } catch (Exception e) {
            // Any exception from reading, decoding, encoding or the request ends up here, and its
            // message is kept for the popup.
            errorMessage = e.getMessage();
            return false;
        }
    }

    /**
     * 调用 execute时执行该方法，在此方法中执行接口请求操作
     *
     * @param items params
     * @return 布尔值
     */
    @Override
    protected final Object doInBackground(Object... items) {
        return this.uploadLiveImage();
    }

    /**
     * 调用 execute时执行该方法，在此方法中根据doInBackground方法的执行结果，对UI界面进行处理。
     * 该方法执行时，属于ui线程，可以操作UI控件
     *
     * @param o obj
     */
    @Override
    protected final void onPostExecute(Object o) {
        Boolean result = (Boolean) o;
        DialogHelper.dismissProgressDialog(this.progressDialog);
        if (result) {
            JsBridge bridge = new JsBridge(this.context, this.webView);
            // Saved by ActivateDeviceTask before it started liveness capture, so the page receives
            // the same response as on the no-liveness path.
            String tmpAuthCodeResponse = SignetPrefs.getPref(this.context, "TMP_AUTHCODE_RESPONSE");
            bridge.dispatch("setRegwithAuthCodeResponse", tmpAuthCodeResponse);
        } else {
            // 错误回调
            final RetryUploadListener retryUploadListener = new RetryUploadListener(this);
            // 显示错误信息
            DialogHelper.showConfirmPopup((Activity) this.context, "提示", this.errorMessage, "确认", retryUploadListener);
        }
        super.onPostExecute(result);
    }

    /**
     * 该方法执行后，将立即执行doInBackground方法，在此方法中可以对UI控件进行设置
     * 该方法执行时，属于UI线程，可以操作UI界面
     */
    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // Shown for the whole upload, and dismissed first thing in onPostExecute.
        this.progressDialog = DialogHelper.showProgressDialog(this.context, "图片比对中,请稍候...");
    }

}
