/*
 * Fingerprint callback for offline signing. An authentication error, a failed match and a success
 * are sent to a Handler as Message what -1, 0 and 1, and help hints show as a short toast. On
 * success it reads, through SignetPrefs, the Base64 value stored under "KEY_FINGER_ENC_RESULT"
 * plus the identity. It decrypts that value with the given cipher and starts an OfflineSignTask
 * with the decrypted text and the signing parameters from the constructor. A padding or block-size
 * failure instead ends the flow with error E0001 and request code 1051.
 */
package cn.org.bjca.signet.main;

import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.flow.OfflineSignTask;
import cn.org.bjca.signet.dialog.Base64Util;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

final class FingerprintDecryptCallback extends FingerprintManager.AuthenticationCallback {
   private final Activity activity;
   /**
    * Used only in onAuthenticationSucceeded, where its doFinal turns the stored encrypted bytes
    * into the secret handed to OfflineSignTask.
    */
   private final Cipher cipher;
   private final String text;
   private final Handler handler;
   /**
    * The identity is appended to the preference key, so each identity reads its own stored result.
    * For example, identity "u1" reads "KEY_FINGER_ENC_RESULTu1".
    */
   private final String identity;
   private final String hashAlgorithm;
   private final String hashMode;
   private final String usage;
   private final String algorithm;

   FingerprintDecryptCallback(SignResultHelper helper, Handler handler, Activity activity, Cipher cipher, String identity, String algorithm, String hashAlgorithm, String usage, String hashMode, String text) {
      this.handler = handler;
      this.activity = activity;
      this.cipher = cipher;
      this.identity = identity;
      this.algorithm = algorithm;
      this.hashAlgorithm = hashAlgorithm;
      this.usage = usage;
      this.hashMode = hashMode;
      this.text = text;
   }

   public final void onAuthenticationError(int errorCode, CharSequence errString) {
      try {
         Message msg = new Message();
         msg.what = -1;
         this.handler.sendMessage(msg);
      } catch (Exception ex) {
         ex.printStackTrace();
      }

   }

   public final void onAuthenticationFailed() {
      try {
         Message msg = new Message();
         msg.what = 0;
         this.handler.sendMessage(msg);
      } catch (Exception ex) {
         ex.printStackTrace();
      }

   }

   public final void onAuthenticationHelp(int helpCode, CharSequence helpString) {
      Toast.makeText(this.activity, helpString, 0).show();
   }

   public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
      Message msg = new Message();
      msg.what = 1;
      this.handler.sendMessage(msg);
      // Typed null that becomes the decryption result when one of the two caught exceptions is
      // thrown.
      Object noResult = null;

      // Decrypt the stored fingerprint result with the authenticated cipher
      byte[] decrypted;
      try {
         Activity context = this.activity;
         StringBuilder key = new StringBuilder();
         // The key is built by plain concatenation with no separator, and the stored string is
         // Base64-decoded into the cipher's input bytes.
         decrypted = Base64Util.decode(SignetPrefs.getDecryptedPref(context, key.append("KEY_FINGER_ENC_RESULT").append(this.identity).toString()));
         decrypted = this.cipher.doFinal(decrypted);
      } catch (IllegalBlockSizeException ex) {
         ex.printStackTrace();
         decrypted = (byte[])noResult;
      } catch (BadPaddingException ex) {
         ex.printStackTrace();
         decrypted = (byte[])noResult;
      }

      // Only the two caught exceptions lead here with null. Any other exception from reading,
      // decoding or doFinal is not caught in this method.
      if (decrypted == null) {
         (new SignResultHelper(this.activity)).finishWithSignError("", "", "", "E0001", 1051);
         return;
      }

      (new OfflineSignTask(this.activity, this.identity, this.algorithm, this.hashAlgorithm, this.usage, this.hashMode, this.text, new String(decrypted))).execute(new Void[]{null});
   }
}
