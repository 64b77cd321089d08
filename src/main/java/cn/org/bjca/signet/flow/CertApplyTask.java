/*
 * Enrolls certificates in two server rounds on a background thread. It generates a client key pair
 * for each COORDINATION policy stored in APP_POLICY and posts the public keys to "m2/useractive".
 * It then signs the per-issuer content that comes back with the matching key and posts the
 * signatures to "m2/reqcert". On success onPostExecute stores each returned certificate, adds the
 * account to the user list, copies every TEMP_ key setting to its permanent name, blanks the
 * temporary ones and starts a LoginTask; on failure it shows errorMessage in a popup.
 * onPostExecute relies on the fields that requestCert sets.
 */
package cn.org.bjca.signet.flow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import cn.org.bjca.mssp.clientalg.util.SymKeyUtil;
import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.result.SignetJsBridge;
import cn.org.bjca.signet.crypto.SignetClient;
import cn.org.bjca.signet.bean.CertBean;
import cn.org.bjca.signet.bean.DocumentBean;
import cn.org.bjca.signet.bean.IdentityBean;
import cn.org.bjca.signet.bean.ContractBean;
import cn.org.bjca.signet.bean.SignerBean;
import cn.org.bjca.signet.message.ContentMapResponse;
import cn.org.bjca.signet.message.KeyValueRequest;
import cn.org.bjca.signet.message.MapParamsRequest;
import cn.org.bjca.signet.message.ResultMapResponse;
import cn.org.bjca.signet.dialog.Base64Util;
import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.dialog.JsonUtil;
import cn.org.bjca.signet.dialog.SignetHttpClient;
import cn.org.bjca.signet.helper.bean.CertItem;
import cn.org.bjca.signet.helper.bean.CertListResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CertApplyTask extends AsyncTask {

    /**
     * On the failure path this is cast to Activity for the popup, so a non-Activity context only
     * works while both requests succeed.
     */
    private Context context;
    /**
     * Supplies pin through getCertDn and userId through getCertSn.
     */
    private CertBean certParams;
    private String userId;
    /**
     * Created in requestCert and reused by onPostExecute to read and write key, certificate and
     * account settings.
     */
    private SignetClient cacheStore;
    private MapParamsRequest activeRequest;
    private KeyValueRequest certRequest;
    /**
     * Read from the encrypted preference KEY_MSSP_ID and appended to every temporary key alias and
     * setting name that requestCert uses.
     */
    private String msspId;
    private ContentMapResponse certResponse;
    private ResultMapResponse activeResponse;
    /**
     * Secret for USE_PIN policies; after success it is also kept as KEY_TMP_PIN when
     * KEY_NO_CERT_FLAG is NO_CERT.
     */
    private String pin;
    private String accessToken;
    /**
     * Parsed once in requestCert and walked three times: to make keys, to sign, and in
     * onPostExecute to store certificates.
     */
    private List<CertItem> appPolicies;
    /**
     * Set on every path where requestCert returns false, then shown in the failure popup.
     */
    private String errorMessage;
    private ProgressDialog progressDialog;
    /**
     * Not used by the enrollment itself; it is passed on to the LoginTask started after success.
     */
    private int certType;

    public CertApplyTask(Context ctx, CertBean param, int certType) {
        this.context = ctx;
        this.certParams = param;
        this.certType = certType;
    }

    /**
     * Returns true only if both requests answer with result code "0". A non-zero code or an
     * exception from either request sets errorMessage and returns false. Exceptions from policy
     * parsing, key generation or signing are thrown outside the two try blocks and are not caught
     * here.
     */
    private Boolean requestCert() {
        cacheStore = new SignetClient(context);
        pin = certParams.getCertDn();
        userId = certParams.getCertSn();
        // The access token preference is keyed per account, so for msspId "A" the name read is
        // "KEY_ACCESS_TOKEN" + "A".
        msspId = SignetPrefs.getDecryptedPref(context, "KEY_MSSP_ID");
        accessToken = SignetPrefs.getDecryptedPref(context, "KEY_ACCESS_TOKEN" + msspId);
        // appKey stays empty when pin is empty or when encPin throws, so the request is still sent
        // in both cases.
        String appPin = "";
        if (!Base64Util.isEmpty(pin)) {
            try {
                appPin = SymKeyUtil.encPin(pin);
            } catch (Exception e) {
                appPin = "";
            }
        }
        certRequest = new KeyValueRequest();
        certRequest.setNonce(accessToken);
        certRequest.setAppKey(appPin);
        Map<String, String> reqMap = new HashMap<String, String>();
        // Only items whose subject is COORDINATION are acted on in all three loops; the rest are
        // ignored.
        appPolicies = JsonUtil.fromJson(SignetPrefs.getDecryptedPref(context, "APP_POLICY"), CertListResponse.class)
                .getItems();
        // Generate a temporary client key for every coordinated policy
        for (CertItem policy : appPolicies) {
            if (policy.getSubject().equalsIgnoreCase("COORDINATION")) {
                IdentityBean loginIdentity;
                String loginSecret = "";
                String loginRandom;
                SignetClient ec = new SignetClient(context);
                // The random value is reused if one is already stored and is saved right after it
                // is generated. The second loop reads it back as the NO_PIN key secret, so both
                // rounds must see the same stored value.
                loginRandom = ec.getSetting("TEMP_KEY_LOGIN_RANDOM" + msspId);
                if (Base64Util.isEmpty(loginRandom)) {
                    loginRandom = Base64Util.encode(SymKeyUtil.GenRandomKey
                            (Integer.parseInt("16")));
                    ec.putSetting("TEMP_KEY_LOGIN_RANDOM" + msspId, loginRandom);
                }
                // serialNumber picks the algorithm, validFrom picks the AUTH or SIGN key slot, and
                // validTo picks the secret. Any other validTo leaves the secret as "". For
                // example, RSA/AUTH/NO_PIN protects the key TEMP_KEY_LOGIN_RSA+msspId with
                // loginRandom.
                if (policy.getSerialNumber().equalsIgnoreCase("RSA")) {
                    if (policy.getValidFrom().equalsIgnoreCase("AUTH")) {
                        if (policy.getValidTo().equalsIgnoreCase("USE_PIN")) {
                            loginSecret = pin;
                        } else if (policy.getValidTo().equalsIgnoreCase("NO_PIN")) {
                            loginSecret = loginRandom;
                        }
                        // The returned public key is placed in SignerBean.signerName, serialised
                        // to JSON, Base64-encoded and stored under the policy's issuer. The server
                        // answers with content under the same issuer key.
                        String rsaPublic = ec.generateClientKey("TEMP_KEY_LOGIN_RSA" + msspId, userId, loginSecret);
                        SignerBean signer = new SignerBean();
                        signer.setSignerName(rsaPublic);
                        reqMap.put(policy.getIssuer(), Base64Util.encode(JsonUtil.toJson(signer).getBytes()));
                    } else if (policy.getValidFrom().equalsIgnoreCase("SIGN")) {
                        if (policy.getValidTo().equalsIgnoreCase("USE_PIN")) {
                            loginSecret = pin;
                        } else if (policy.getValidTo().equalsIgnoreCase("NO_PIN")) {
                            loginSecret = loginRandom;
                        }
                        String rsaPublic = ec.generateClientKey("TEMP_KEY_SIGN_RSA" + msspId, userId, loginSecret);
                        SignerBean signer = new SignerBean();
                        signer.setSignerName(rsaPublic);
                        reqMap.put(policy.getIssuer(), Base64Util.encode(JsonUtil.toJson(signer).getBytes()));
                    }
                } else if (policy.getSerialNumber().equalsIgnoreCase("SM2")) {
                    if (policy.getValidFrom().equalsIgnoreCase("AUTH")) {
                        // SM2 entries use IdentityBean instead: idType gets a fresh value from
                        // newRandomKey and idNumber gets the generated public key.
                        loginIdentity = new IdentityBean();
                        Base64Util.encode(SymKeyUtil.GenRandomKey(32));
                        loginIdentity.setIdType(ec.newRandomKey());
                        if (policy.getValidTo().equalsIgnoreCase("USE_PIN")) {
                            loginSecret = pin;
                        } else if (policy.getValidTo().equalsIgnoreCase("NO_PIN")) {
                            loginSecret = loginRandom;
                        }
                        String rsaPublic = ec.generateClientKey("TEMP_KEY_LOGIN_SM2" + msspId, userId, loginSecret);
                        loginIdentity.setIdNumber(rsaPublic);
                        reqMap.put(policy.getIssuer(), Base64Util.encode(JsonUtil.toJson(loginIdentity).getBytes()));
                    } else if (policy.getValidFrom().equalsIgnoreCase("SIGN")) {
                        loginIdentity = new IdentityBean();
                        Base64Util.encode(SymKeyUtil.GenRandomKey(32));
                        loginIdentity.setIdType(ec.newRandomKey());
                        if (policy.getValidTo().equalsIgnoreCase("USE_PIN")) {
                            loginSecret = pin;
                        } else if (policy.getValidTo().equalsIgnoreCase("NO_PIN")) {
                            loginSecret = loginRandom;
                        }
                        String rsaPublic = ec.generateClientKey("TEMP_KEY_SIGN_SM2" + msspId, userId, loginSecret);
                        loginIdentity.setIdNumber(rsaPublic);
                        reqMap.put(policy.getIssuer(), Base64Util.encode(JsonUtil.toJson(loginIdentity).getBytes()));
                    }
                }
            }
        }
        certRequest.setParams(reqMap);
        try {
            // The response content map is keyed by issuer and is read by the signing loop below.
            certResponse = SignetHttpClient.requestWithRetry("m2/useractive", JsonUtil.toJson(certRequest), ContentMapResponse.class);
            if (!certResponse.getResultCode().equalsIgnoreCase("0")) {
                errorMessage = certResponse.getResultMessage();
                return false;
            }
        } catch (Exception e) {
            errorMessage = e.getMessage();
            return false;
        }
        // Reads the same TEMP_KEY_LOGIN_RANDOM setting that the first loop stored. It is the
        // secret for NO_PIN keys.
        String id = cacheStore.getSetting("TEMP_KEY_LOGIN_RANDOM" + msspId);
        java.util.Map<String, String> resultMap = certResponse.getContent();
        Map<String, String> certReqMap = new HashMap<String, String>();
        // Sign the server's data with each temporary key to build the certificate requests
        for (CertItem policy : appPolicies) {
            if (policy.getSubject().equalsIgnoreCase("COORDINATION")) {
                ContractBean signMessage;
                String signMsg = "";
                String keyPin;
                if (policy.getSerialNumber().equalsIgnoreCase("RSA")) {
                    if (policy.getValidFrom().equalsIgnoreCase("SIGN")) {
                        if (policy.getValidTo().equalsIgnoreCase("USE_PIN")) {
                            keyPin = pin;
                        } else if (policy.getValidTo().equalsIgnoreCase("NO_PIN")) {
                            keyPin = id;
                        } else {
                            keyPin = "";
                        }
                        // For RSA, the issuer's entry is parsed as a ContractBean. Its url, id,
                        // name and type are signed, and the request is packed from url, id and the
                        // signature.
                        signMessage = JsonUtil.fromJson(resultMap.get(policy.getIssuer()), ContractBean.class);
                        signMsg = cacheStore.clientSign("TEMP_KEY_SIGN_RSA" + msspId, keyPin,
                                signMessage.getContractUrl(), "TEXT", signMessage.getContractId(),
                                signMessage.getContractName(), signMessage.getContractType());
                        certReqMap.put(policy.getIssuer(), cacheStore.packCertRequest(signMessage.getContractUrl(),
                                signMessage.getContractId(), signMsg));
                    } else if (policy.getValidFrom().equalsIgnoreCase("AUTH")) {
                        if (policy.getValidTo().equalsIgnoreCase("USE_PIN")) {
                            keyPin = pin;
                        } else if (policy.getValidTo().equalsIgnoreCase("NO_PIN")) {
                            keyPin = id;
                        } else {
                            keyPin = "";
                        }
                        signMessage = JsonUtil.fromJson(resultMap.get(policy.getIssuer()), ContractBean.class);
                        signMsg = cacheStore.clientSign("TEMP_KEY_LOGIN_RSA" + msspId, keyPin,
                                signMessage.getContractUrl(), "TEXT", signMessage.getContractId(),
                                signMessage.getContractName(), signMessage.getContractType());
                        certReqMap.put(policy.getIssuer(), cacheStore.packCertRequest(signMessage.getContractUrl(),
                                signMessage.getContractId(), signMsg));
                    }
                } else if (policy.getSerialNumber().equalsIgnoreCase("SM2")) {
                    if (policy.getValidFrom().equalsIgnoreCase("SIGN")) {
                        if (policy.getValidTo().equalsIgnoreCase("USE_PIN")) {
                            keyPin = pin;
                        } else if (policy.getValidTo().equalsIgnoreCase("NO_PIN")) {
                            keyPin = id;
                        } else {
                            keyPin = "";
                        }
                        // For SM2 the arguments are shifted: the literal "sm2" comes first, then
                        // contractUrl and contractId, and the request is packed from "sm2",
                        // contractUrl and the signature.
                        ContractBean sm2Message = JsonUtil.fromJson(resultMap.get(policy.getIssuer()), ContractBean.class);
                        signMsg = cacheStore.clientSign("TEMP_KEY_SIGN_SM2" + msspId, keyPin,
                                "sm2", "TEXT", sm2Message.getContractUrl(),
                                sm2Message.getContractId(), sm2Message.getContractType());
                        certReqMap.put(policy.getIssuer(), cacheStore.packCertRequest("sm2",
                                sm2Message.getContractUrl(), signMsg));
                    } else if (policy.getValidFrom().equalsIgnoreCase("AUTH")) {
                        if (policy.getValidTo().equalsIgnoreCase("USE_PIN")) {
                            keyPin = pin;
                        } else if (policy.getValidTo().equalsIgnoreCase("NO_PIN")) {
                            keyPin = id;
                        } else {
                            keyPin = "";
                        }
                        ContractBean sm2Message = JsonUtil.fromJson(resultMap.get(policy.getIssuer()), ContractBean.class);
                        signMsg = cacheStore.clientSign("TEMP_KEY_LOGIN_SM2" + msspId, keyPin,
                                "sm2", "TEXT", sm2Message.getContractUrl(),
                                sm2Message.getContractId(), sm2Message.getContractType());
                        certReqMap.put(policy.getIssuer(), cacheStore.packCertRequest("sm2",
                                sm2Message.getContractUrl(), signMsg));
                    }
                }
            }
        }
        // The transaction id is the access token read from the SignetClient setting, not from the
        // encrypted preference used for the first request.
        activeRequest = new MapParamsRequest();
        activeRequest.setVersion("2.0");
        activeRequest.setTransactionId(cacheStore.getSetting("KEY_ACCESS_TOKEN" + msspId));
        activeRequest.setParams(certReqMap);
        try {
            activeResponse = SignetHttpClient.requestWithRetry("m2/reqcert", JsonUtil.toJson(activeRequest), ResultMapResponse.class);
            // Only result code "0" counts as success; activeResponse is kept for onPostExecute to
            // read the certificates.
            if (activeResponse.getResultCode().equalsIgnoreCase("0")) {
                return true;
            } else {
                errorMessage = activeResponse.getResultMessage();
                return false;
            }
        } catch (Exception e) {
            errorMessage = e.getMessage();
            return false;
        }
    }

    @Override
    protected final Object doInBackground(Object... strings) {
        return requestCert();
    }

    @Override
    protected final void onPostExecute(Object o) {
        Boolean result = (Boolean) o;
        // The dialog is dismissed before branching, so it closes on both the success and the
        // failure path.
        DialogHelper.dismissProgressDialog(progressDialog);
        if (result) {
            // Certificates are keyed by issuer. Each COORDINATION policy's certificate is saved
            // under a {RSA|SM2}_{SIGN|LOGIN}_CERT name plus the account id.
            Map<String, String> certMap = activeResponse.getResultMap();
            // This id comes from the KEY_MSSP_ID SignetClient setting, while the temporary keys
            // were written under the preference value. Copying them below works only when both
            // hold the same id.
            String _msspId = cacheStore.getSetting("KEY_MSSP_ID");
            for (CertItem certItem : appPolicies) {
                if (certItem.getSubject().equalsIgnoreCase("COORDINATION")) {
                    if (certItem.getSerialNumber().equalsIgnoreCase("RSA")) {
                        if (certItem.getValidFrom().equalsIgnoreCase("SIGN")) {
                            cacheStore.putSetting("RSA_SIGN_CERT" + _msspId, certMap.get(certItem.getIssuer()));
                        } else if (certItem.getValidFrom().equalsIgnoreCase("AUTH")) {
                            cacheStore.putSetting("RSA_LOGIN_CERT" + _msspId, certMap.get(certItem.getIssuer()));
                        }
                    } else if (certItem.getSerialNumber().equalsIgnoreCase("SM2")) {
                        if (certItem.getValidFrom().equalsIgnoreCase("SIGN")) {
                            cacheStore.putSetting("SM2_SIGN_CERT" + _msspId, certMap.get(certItem.getIssuer()));
                        } else if (certItem.getValidFrom().equalsIgnoreCase("AUTH")) {
                            cacheStore.putSetting("SM2_LOGIN_CERT" + _msspId, certMap.get(certItem.getIssuer()));
                        }
                    }
                }
            }

            String userName = "";
            // For ENA_ accounts the user name is the CN of the stored RSA signing certificate's
            // subject; for other accounts it is the stored KEY_USER_NAME setting.
            if (_msspId.startsWith("ENA_")) {
                Map subject = SignetJsBridge.getInstance
                        (SignetPrefs.getDecryptedPref(context, "KEY_APP_ID")).parseCertSubject(cacheStore.getSetting("RSA_SIGN_CERT" + _msspId));
                userName = (String) subject.get("CN");
            } else {
                userName = cacheStore.getSetting("KEY_USER_NAME" + _msspId);
            }
            DocumentBean doc = new DocumentBean();
            doc.setDocName(_msspId);
            doc.setDocData(userName);
            String userList = cacheStore.getSetting("KEY_USER_LIST");
            // The user list is one string of JSON entries joined by "&&". The check for an entry
            // whose docName is exactly this msspId keeps an account from being appended twice.
            if (!userList.contains("\"docName\":" + JsonUtil.toJson(_msspId))) {
                cacheStore.putSetting("KEY_USER_LIST", userList + "&&" + JsonUtil.toJson(doc));
            }

            // Promote the temporary keys to permanent ones and clear the temporary slots
            cacheStore.putSetting("KEY_LOGIN_RANDOM" + _msspId, cacheStore.getSetting("TEMP_KEY_LOGIN_RANDOM" + _msspId));
            cacheStore.putSetting("KEY_SIGN_RSA" + _msspId, cacheStore.getSetting("TEMP_KEY_SIGN_RSA" + _msspId));
            cacheStore.putSetting("KEY_SIGN_SM2" + _msspId, cacheStore.getSetting("TEMP_KEY_SIGN_SM2" + _msspId));
            cacheStore.putSetting("KEY_LOGIN_RSA" + _msspId, cacheStore.getSetting("TEMP_KEY_LOGIN_RSA" + _msspId));
            cacheStore.putSetting("KEY_LOGIN_SM2" + _msspId, cacheStore.getSetting("TEMP_KEY_LOGIN_SM2" + _msspId));

            // The temporary slots are blanked only after every value has been copied; doing it
            // earlier would copy empty strings into the permanent slots.
            cacheStore.putSetting("TEMP_KEY_LOGIN_RANDOM" + _msspId, "");
            cacheStore.putSetting("TEMP_KEY_LOGIN_RSA" + _msspId, "");
            cacheStore.putSetting("TEMP_KEY_LOGIN_SM2" + _msspId, "");
            cacheStore.putSetting("TEMP_KEY_SIGN_RSA" + _msspId, "");
            cacheStore.putSetting("TEMP_KEY_SIGN_SM2" + _msspId, "");
            // Resets the per-account bcheck_finger and KEY_FINGER_ENC_RESULT encrypted preferences
            // to "0" and "".
            SignetPrefs.putEncryptedPref(context, "bcheck_finger" + _msspId, "0");
            SignetPrefs.putEncryptedPref(context, "KEY_FINGER_ENC_RESULT" + _msspId, "");
            String certFlag = SignetPrefs.getPref(context, "KEY_NO_CERT_FLAG");
            if (certFlag.equalsIgnoreCase("NO_CERT")) {
                cacheStore.putSetting("KEY_TMP_PIN", pin);
            }
            // The login step is started only here, on the success path, with the preference-based
            // msspId and the certType given to the constructor.
            LoginTask loginTask = new LoginTask(context, msspId, certType);
            loginTask.execute((Void) null);
        } else {
            // The listener only closes the popup; no retry is started.
            CertDialogDismissListener listener = new CertDialogDismissListener(this);
            DialogHelper.showConfirmPopup((Activity) context, "\u63d0\u793a",
                    errorMessage, "\u5173\u95ed", listener);
        }
        super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // Created on the UI thread before the background work starts, and dismissed in
        // onPostExecute.
        progressDialog = DialogHelper.showProgressDialog(context, "\u8bc1\u4e66\u7533\u8bf7\u4e2d,\u8bf7\u7a0d\u5019...");
    }
}
