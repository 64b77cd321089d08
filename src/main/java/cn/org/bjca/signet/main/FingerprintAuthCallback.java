/*
 * Receives fingerprint outcomes for the document flow that SignResultHelper.startFingerprintDocu
 * starts, and reports each one to the shared handler as a Message code: -1 for an error, 0 for a
 * finger that did not match, and 1 for a match. On a match it decrypts the account's stored
 * encrypted PIN with the cipher the fingerprint unlocked. It then either finishes the activity
 * with E0001 or passes the PIN to SignAuthTask.
 */
package cn.org.bjca.signet.main;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;
import android.widget.Toast;

import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.dialog.Base64Util;
import cn.org.bjca.signet.flow.SignAuthTask;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

final class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    private final Handler handler;
    private final Cipher cipher;
    private final String userId;
    private final String certType;
    private final WebView webView;
    private final String callbackName;
    private final int requestCode;
    /**
     * owner supplies the Context for toasts and prefs, and the finishWithSignError exit.
     */
    private SignResultHelper owner;

    FingerprintAuthCallback(SignResultHelper owner, Handler handler, Cipher cipher, String userId, String certType, WebView webView,
                            String callbackName, int requestCode) {
        this.owner = owner;
        this.handler = handler;
        this.cipher = cipher;
        this.userId = userId;
        this.certType = certType;
        this.webView = webView;
        this.callbackName = callbackName;
        this.requestCode = requestCode;
    }

    @Override
    public final void onAuthenticationError(int errorCode,
                                            CharSequence errString) {
        try {
            Message msg = new Message();
            // A -1 makes the handler show the fingerprint failure popup.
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
            // Sent once for each unrecognized finger; the sensor keeps listening, so this can
            // repeat before a match or an error.
            msg.what = 0;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onAuthenticationHelp(int helpCode,
                                           CharSequence helpString) {
        Toast.makeText(owner.context,helpString,Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onAuthenticationSucceeded(
            FingerprintManager.AuthenticationResult result) {

        Message msg = new Message();
        // The match is reported before decryption, so the handler dismisses the prompt even when
        // decryption then fails.
        msg.what = 1;
        handler.sendMessage(msg);

        byte[] decrypted = null;
        try {
            String encryptedResult = SignetPrefs.getDecryptedPref(owner.context,"KEY_FINGER_ENC_RESULT"+userId);
            // The stored value is Base64 text; only block-size and padding errors are caught, and
            // either one leaves decrypted null.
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

        // Builds the PIN text with the platform default charset.
        String pin = new String(decrypted);

        new SignAuthTask(userId, owner.context, certType, pin, webView, callbackName, requestCode).execute((Void) null);

    }

}
