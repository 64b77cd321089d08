/*
 * Receives fingerprint outcomes for the signing flow that SignResultHelper.startFingerprintSign
 * starts, and sends each one to the shared handler as a Message code (-1 error, 0 non-match, 1
 * match). On a match the stored encrypted PIN is decrypted with the fingerprint-unlocked cipher.
 * The PIN then goes to SignTask2, SignDataTask or SignDataTask2, chosen by request code, each with
 * its own payload. A failed decryption finishes the activity with E0001.
 */
package cn.org.bjca.signet.main;

import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;
import android.widget.Toast;

import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.dialog.Base64Util;
import cn.org.bjca.signet.message.AuthResponse;
import cn.org.bjca.signet.message.DetailSignResponse;
import cn.org.bjca.signet.message.SignDataResultResponse;
import cn.org.bjca.signet.flow.SignDataTask;
import cn.org.bjca.signet.flow.SignDataTask2;
import cn.org.bjca.signet.flow.SignTask2;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

final class FingerprintSignCallback extends FingerprintManager.AuthenticationCallback {
    private SignResultHelper owner;

    private final Handler handler;
    private final Cipher cipher;
    private final String userId;
    private final int requestCode;
    private final WebView webView;
    private final String callbackName;
    private final String signType;
    /**
     * Payload used only by the SignTask2 branch.
     */
    private final SignDataResultResponse signParams;
    /**
     * Payload used only by the SignDataTask2 branch.
     */
    private final AuthResponse request;
    /**
     * Payload used only by the SignDataTask branch.
     */
    private final DetailSignResponse options;

    FingerprintSignCallback(SignResultHelper owner, Handler handler, Cipher cipher, String userId, int requestCode,
                            String signType, SignDataResultResponse signParams, WebView webView,
                            String callbackName, DetailSignResponse options, AuthResponse request) {
        this.owner = owner;
        this.handler = handler;
        this.cipher = cipher;
        this.userId = userId;
        this.requestCode = requestCode;
        this.signType = signType;
        this.signParams = signParams;
        this.webView = webView;
        this.callbackName = callbackName;
        this.options = options;
        this.request = request;
    }

    @Override
    public final void onAuthenticationError(int errorCode,
                                            CharSequence errString) {
        try {
            Message msg = new Message();
            msg.what = -1;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAuthenticationFailed() {
        try {
            Message msg = new Message();
            // Sent for each unrecognized finger; authentication continues, so this may repeat.
            msg.what = 0;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onAuthenticationHelp(int helpCode,
                                           CharSequence helpString) {
        // The sensor's hint text is shown unchanged in a short toast.
        Toast.makeText(owner.context,helpString,Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onAuthenticationSucceeded(
            FingerprintManager.AuthenticationResult result) {

        Message msg = new Message();
        msg.what = 1;
        // Reported before decryption, so the prompt closes however decryption ends.
        handler.sendMessage(msg);

        byte[] decrypted = null;
        try {
            String encryptedResult = SignetPrefs.getDecryptedPref(owner.context,"KEY_FINGER_ENC_RESULT"+userId);
            // Reads the Base64 ciphertext saved under this account's key; only block-size and
            // padding errors are caught, and either one leaves decrypted null.
            decrypted = cipher.doFinal(Base64Util.decode(encryptedResult));
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        if (decrypted == null) {
            owner.finishWithSignError("", "", "", "E0001", requestCode);
            return;
        }

        // PIN text rebuilt with the platform default charset.
        String pin = new String(decrypted);

        // These six request codes go to SignTask2 with signParams; 1036 goes to SignDataTask with
        // options; every other code, including 0, goes to SignDataTask2 with the request.
        if(1009 == requestCode || 1002 == requestCode || 1001 == requestCode || 1035 == requestCode
                || 1004 == requestCode || 1008 == requestCode) {
            // Each branch casts owner.context to Activity, so the helper must have been built with
            // an Activity.
            new SignTask2((Activity) owner.context, pin, userId, signType, signParams, webView, requestCode, callbackName).execute((Void) null);
        }else if(1036 == requestCode) {
            new SignDataTask((Activity) owner.context, pin, userId, signType, options, webView, requestCode, callbackName).execute((Void) null);
        }else{
            new SignDataTask2(userId, webView, (Activity) owner.context, request, signType, requestCode, pin).execute((Void) null);
        }
    }

}
