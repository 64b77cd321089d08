/*
 * Reads and writes strings in the app's default SharedPreferences, either as plain text or
 * SM4-encrypted and Base64-encoded. hasCertForPolicy decrypts a stored policy JSON and checks that
 * each COORDINATION item it lists has a non-empty certificate stored under the matching algorithm
 * and usage key for the app. Writes use commit, so they complete synchronously.
 */
package cn.org.bjca.signet;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cn.org.bjca.signet.dialog.Base64Util;
import cn.org.bjca.signet.dialog.JsonUtil;
import cn.org.bjca.signet.crypto.Sm4Cipher;
import cn.org.bjca.signet.helper.bean.CertItem;
import cn.org.bjca.signet.helper.bean.CertListResponse;

public final class SignetPrefs {

    public static String getPref(Context context, String key) {
        SharedPreferences msspPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // An absent key yields an empty string rather than null.
        String val = msspPrefs.getString(key, new String());
        return val;
    }

    public static void putPref(Context context, String key, String val) {
        SharedPreferences msspPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = msspPrefs.edit();
        editor.putString(key, val);
        // commit blocks until the write is done; its boolean result is ignored.
        editor.commit();
    }

    /**
     * Blanks the four offline login and sign entries for RSA and SM2 for this app id in a single
     * commit.
     */
    public static void clearOfflineCerts(String appid, Context context) {

        SharedPreferences msspPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = msspPrefs.edit();
        editor.putString("CERT_OFFLINE_LOGIN_RSA" + appid, "");
        editor.putString("CERT_OFFLINE_SIGN_RSA" + appid, "");
        editor.putString("CERT_OFFLINE_LOGIN_SM2" + appid, "");
        editor.putString("CERT_OFFLINE_SIGN_SM2" + appid, "");
        editor.commit();
    }

    public static String getDecryptedPref(Context context, String key) {
        // A new cipher is built from the context on each call.
        Sm4Cipher sm4Cipher = new Sm4Cipher(context);

        SharedPreferences msspPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        String b64 = msspPrefs.getString(key, new String());

        // An absent or empty value returns "" without any decryption.
        if (Base64Util.isEmpty(b64))
            return "";

        byte[] ciphertext = Base64Util.decode(b64);

        try {
            byte[] value = sm4Cipher.decrypt(ciphertext);
            // The bytes are decoded with the platform default charset, matching the getBytes()
            // calls in putEncryptedPref.
            return new String(value);
        } catch (Exception e) {
            e.printStackTrace();
            // A decryption failure is logged and returned as "", which looks the same as an unset
            // key.
            return "";
        }

    }

    public static void putEncryptedPref(Context context, String key, String val) {
        SharedPreferences msspPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = msspPrefs.edit();

        Sm4Cipher sm4Cipher = new Sm4Cipher(context);
        String b64;

        // An empty value is still encrypted, so the stored text is ciphertext that
        // getDecryptedPref decrypts back to "".
        if (Base64Util.isEmpty(val))
            try {
                b64 = Base64Util.encode(sm4Cipher.encrypt(new String("").getBytes()));
            } catch (Exception e) {
                e.printStackTrace();
                b64 = Base64Util.encode(null);
            }
        else {
            try {
                b64 = Base64Util.encode(sm4Cipher.encrypt(val.getBytes()));
            } catch (Exception e) {
                e.printStackTrace();
                b64 = Base64Util.encode(null);
            }
        }

        editor.putString(key, b64);
        editor.commit();
    }

    public static boolean hasCertForPolicy(String appId, Context context) {
        // With no stored policy, the result is false.
        if (Base64Util.isEmpty(SignetPrefs.getDecryptedPref(context, "APP_POLICY")))
            return false;
        else {
            // The policy is decrypted again and parsed, and only items whose subject is
            // COORDINATION are checked.
            CertListResponse certListResponse = JsonUtil.fromJson(SignetPrefs.getDecryptedPref(context, "APP_POLICY"), CertListResponse.class);
            for (CertItem certItem : certListResponse.getItems()) {
                if (certItem.getSubject().equalsIgnoreCase("COORDINATION")) {
                    // getSerialNumber is compared against RSA or SM2 and getValidFrom against SIGN
                    // or AUTH, with AUTH checked against the LOGIN key; for example, an SM2 AUTH
                    // item needs SM2_LOGIN_CERT plus appId to be non-empty.
                    if (certItem.getSerialNumber().equalsIgnoreCase("RSA")) {
                        if (certItem.getValidFrom().equalsIgnoreCase("SIGN"))
                            if (Base64Util.isEmpty(SignetPrefs.getPref(context, "RSA_SIGN_CERT" + appId)))
                                return false;
                        if (certItem.getValidFrom().equalsIgnoreCase("AUTH"))
                            if (Base64Util.isEmpty(SignetPrefs.getPref(context, "RSA_LOGIN_CERT" + appId)))
                                return false;
                    } else if (certItem.getSerialNumber().equalsIgnoreCase("SM2")) {
                        if (certItem.getValidFrom().equalsIgnoreCase("SIGN"))
                            if (Base64Util.isEmpty(SignetPrefs.getPref(context, "SM2_SIGN_CERT" + appId)))
                                return false;
                        if (certItem.getValidFrom().equalsIgnoreCase("AUTH"))
                            if (Base64Util.isEmpty(SignetPrefs.getPref(context, "SM2_LOGIN_CERT" + appId)))
                                return false;
                    }
                }

            }
            // Reached when no checked item lacks its certificate, including when the list has no
            // COORDINATION items.
            return true;
        }


    }
}
