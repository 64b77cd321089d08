/*
 * Creates offline soft-cert keys, registers them with the server and stores the returned
 * certificates. It then uploads locally cached sign records and deletes each record file once it
 * is accepted. The cert list comes from the APP_POLICY pref that AppPolicyTask saves. Keys and
 * certs are stored per user, under names built from the algorithm (RSA or SM2) and the use (login
 * or sign). doInBackground runs syncOfflineCerts between the progress dialog of onPreExecute and
 * onPostExecute. onPostExecute either returns result 1050 to the calling Activity and finishes it,
 * or shows a popup whose button finishes with E0012.
 */
package cn.org.bjca.signet.flow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;

import cn.org.bjca.signet.CacheConstants;
import cn.org.bjca.signet.CertType;
import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.result.SignetJsBridge;
import cn.org.bjca.signet.message.DataMapResponse;
import cn.org.bjca.signet.message.ParamRequest;
import cn.org.bjca.signet.message.ResultMessage;
import cn.org.bjca.signet.dialog.Base64Util;
import cn.org.bjca.signet.dialog.DialogHelper;
import cn.org.bjca.signet.dialog.JsonUtil;
import cn.org.bjca.signet.dialog.SignetHttpClient;
import cn.org.bjca.signet.dialog.SoftKeyUtil;
import cn.org.bjca.signet.helper.bean.CertItem;
import cn.org.bjca.signet.helper.bean.CertListResponse;
import cn.org.bjca.signet.helper.bean.OrderInfo;
import cn.org.bjca.signet.helper.bean.QueryResponse;
import cn.org.bjca.signet.helper.bean.RecordItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 证书同步的异步类
 */
public final class OfflineCertSyncTask extends AsyncTask {

    /**
     * Package-visible for SyncErrorE0012Listener. onPostExecute casts it to Activity on both
     * branches, so it must be one.
     */
    Context context;

    private DataMapResponse localCertResponse;
    private ParamRequest localCertRequest;
    private ProgressDialog progressDialog;
    private ResultMessage recordResponse;
    private String appId;
    private String userId;
    /**
     * Sent as the action of the reqlocalcert request.
     */
    private String extraData;
    private String errorMessage;
    /**
     * Read by SyncErrorE0012Listener as the code reported with E0012.
     */
    int callbackType;

    /**
     * 构造函数
     * 
     * @param context
     *            上下文
     * @param appId
     *            应用标识
     * @param userId
     *            用户标识
     * @param extraData
     *            额外参数
     * @param callbackType
     *            回调类型
     */
    public OfflineCertSyncTask(Context context, String appId, String userId, String extraData, int callbackType) {
        this.context = context;
        this.appId = appId;
        this.userId = userId;
        this.extraData = extraData;
        this.callbackType = callbackType;
    }

    /**
     * 同步离线证书
     * 
     * @return true/false，表示动作请求是否成功完成
     */
    private Boolean syncOfflineCerts() {
        // The steps run in a fixed order and stop at the first failure, with errorMessage set.
        // First a key is built for each soft cert, then all of them are sent in one reqlocalcert
        // call. The returned certs are stored only when the result code is "0", and then the
        // cached record files are uploaded and deleted one by one.
        localCertRequest = new ParamRequest();
        localCertRequest.setAppId(SignetPrefs.getDecryptedPref(context, "KEY_ACCESS_TOKEN" + userId));
        localCertRequest.setAction(extraData);
        String appPolicy = SignetPrefs.getDecryptedPref(context, "APP_POLICY");
        // APP_POLICY must already hold the policy JSON. Its items list drives both the key
        // generation loop and the storing loop below.
        CertListResponse certList = JsonUtil.fromJson(appPolicy, CertListResponse.class);
        List<CertItem> items = certList.getItems();
        Map<String, String> offlineCerts = new HashMap<String, String>();
        for (CertItem item : items) {
            SignetJsBridge certManage = SignetJsBridge.getInstance(SignetPrefs.getDecryptedPref(context, "APP_ID"));

            /* 获取签名证书，解析证书主题 */
            Map<CertType, String> certMap = certManage.getCertsByType(context, userId, CertType.RSA_SIGN_CERT);
            String rsaSignCert = certMap.get(CertType.RSA_SIGN_CERT);
            Map<String, String> rsa = certManage.parseCertSubject(rsaSignCert);
            // The user's RSA sign cert subject supplies C, CN and UID. For example, C=CN, CN=user1
            // and UID=42 give "C=CN;CN=user1;UID=42".
            String userInfo = "C=" + rsa.get("C") + ";CN=" + rsa.get("CN") + ";UID=" + rsa.get("UID");
            // Only items whose subject is SOFT_CERT, in any case, get a key.
            if (!item.getSubject().equalsIgnoreCase("SOFT_CERT")) {// 仅处理软证书
                continue;
            }
            try {
                String issuer = null, certData = null;
                issuer = item.getIssuer();
                // A serial number of RSA selects RSA and any other value selects SM2. A valid-from
                // of AUTH selects the login key name and any other value the sign key name. For
                // example, an SM2 item with AUTH for user u1 uses KEY_OFFLINE_LOGIN_SM2u1.
                if (item.getSerialNumber().equalsIgnoreCase("RSA")) {// RSA算法
                    if (item.getValidFrom().equalsIgnoreCase("AUTH")) {// 登录证书
                        certData = SoftKeyUtil.generateRsaKey(context, userInfo, item.getStatus(), "KEY_OFFLINE_LOGIN_RSA" + userId,
                                this.appId);
                    } else {// 签名证书
                        certData = SoftKeyUtil.generateRsaKey(context, userInfo, item.getStatus(), "KEY_OFFLINE_SIGN_RSA" + userId,
                                this.appId);
                    }
                } else {// SM2算法
                    if (item.getValidFrom().equalsIgnoreCase("AUTH")) {// 登录证书
                        certData = SoftKeyUtil.generateSm2Key(context, userInfo, item.getStatus(), "KEY_OFFLINE_LOGIN_SM2" + userId,
                                this.appId);
                    } else {// 签名证书
                        certData = SoftKeyUtil.generateSm2Key(context, userInfo, item.getStatus(), "KEY_OFFLINE_SIGN_SM2" + userId,
                                this.appId);
                    }
                }
                // Each generated cert data is keyed by the item's issuer, and the server's data
                // map is read back by the same key. Two items with the same issuer keep only the
                // later one.
                offlineCerts.put(issuer, certData);
            } catch (Exception e) {
                errorMessage = e.getMessage();
                e.printStackTrace();
                // A key generation failure aborts the whole sync before anything is sent.
                return false;
            }
        }
        localCertRequest.setParams(offlineCerts);
        // 同步远程服务器
        try {
            // A network or parse failure here returns false with the exception message.
            localCertResponse = SignetHttpClient.requestWithRetry("m2/reqlocalcert", JsonUtil.toJson(localCertRequest), DataMapResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
            return false;
        }
        // Certs are stored only after result code "0". Any other code returns the server message,
        // and the record files stay untouched.
        if (localCertResponse.getResultCode().equalsIgnoreCase("0")) {
            for (CertItem item : items) {
                // COORDINATION items are skipped. Of the rest, only SOFT_CERT items store a cert,
                // using the same algorithm and use branches as key generation but with
                // CERT_OFFLINE_ prefixes.
                if (item.getSubject().equalsIgnoreCase("COORDINATION")) {
                    continue;
                }
                if (item.getSubject().equalsIgnoreCase("SOFT_CERT")) {// 软证书
                    if (item.getSerialNumber().equalsIgnoreCase("RSA")) {// RSA算法
                        if (item.getValidFrom().equalsIgnoreCase("AUTH")) {// 登录证书
                            SignetPrefs.putEncryptedPref(context, "CERT_OFFLINE_LOGIN_RSA" + userId, localCertResponse.getDataMap().get(item.getIssuer()));
                        } else {// 签名证书
                            SignetPrefs.putEncryptedPref(context, "CERT_OFFLINE_SIGN_RSA" + userId, localCertResponse.getDataMap().get(item.getIssuer()));
                        }
                    } else {// SM2算法
                        if (item.getValidFrom().equalsIgnoreCase("AUTH")) {// 登录证书
                            SignetPrefs.putEncryptedPref(context, "CERT_OFFLINE_LOGIN_SM2" + userId, localCertResponse.getDataMap().get(item.getIssuer()));
                        } else {// 签名证书
                            SignetPrefs.putEncryptedPref(context, "CERT_OFFLINE_SIGN_SM2" + userId, localCertResponse.getDataMap().get(item.getIssuer()));
                        }
                    }
                }
            }
            // 成功之后删除离线记录
            String app_id = SignetPrefs.getDecryptedPref(context, "KEY_APP_ID");
            // The record folder is the external storage root plus CacheConstants.cacheDirPath, the
            // KEY_APP_ID value and the first nine characters of userId. userId must therefore have
            // at least nine characters, or substring throws. For example, app id a1 and userId
            // 123456789012 give .../a1/123456789.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + CacheConstants.cacheDirPath + "/" + app_id + "/"
                    + userId.substring(0, 9);
            File dir = new File(path);
            // A missing folder is created. A null or empty listing means there are no records, and
            // the sync succeeds.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File[] files = dir.listFiles();
            if (files == null || files.length == 0) {
                return true;
            } else {
                // One record is shared by all files. orderNo is userId, and result and extra come
                // only from the first file. Each upload carries only the one item of its own file.
                QueryResponse record = new QueryResponse();
                record.setOrderNo(userId);
                try {
                    for (File f : files) {
                        // Each file is read whole as UTF-8 JSON into an OrderInfo, and the stream
                        // is closed in finally even when parsing fails.
                        FileInputStream inputStream = new FileInputStream(f);
                        OrderInfo orderInfo;
                        try {
                            byte[] bytes = new byte[inputStream.available()];
                            inputStream.read(bytes);
                            String jsonResult = new String(bytes, "utf-8");
                            orderInfo = JsonUtil.fromJson(jsonResult, OrderInfo.class);
                        } finally {
                            inputStream.close();
                        }
                        if (Base64Util.isEmpty(record.getResult())) {
                            record.setResult(orderInfo.getOrderNo());
                            record.setExtra(SignetPrefs.getDecryptedPref(context, "KEY_ACCESS_TOKEN" + userId));
                        }
                        RecordItem item = new RecordItem();
                        item.setType(orderInfo.getStatus());
                        // The record id joins pay type and amount with "with"; for example, pay
                        // type 2 and amount 10 give "2with10".
                        item.setId(orderInfo.getPayType() + "with" + orderInfo.getAmount());
                        item.setValue(orderInfo.getRemark());
                        item.setTimestamp(orderInfo.getCreateTime());

                        record.getRecords().clear();
                        record.getRecords().add(item);

                        recordResponse = SignetHttpClient.requestWithRetry("m2/recordlocalsigndata", JsonUtil.toJson(record),
                                ResultMessage.class);
                        // A file is deleted only after its upload returns "0". The first rejected
                        // upload stops the loop, so files already sent stay deleted and later ones
                        // remain on disk.
                        if (recordResponse.getResultCode().equalsIgnoreCase("0")) {
                            f.delete();
                        } else {
                            errorMessage = recordResponse.getResultMessage();
                            return false;
                        }
                    }
                    return true;
                } catch (FileNotFoundException e) {
                    errorMessage = e.getMessage();
                    e.printStackTrace();
                    return false;
                } catch (IOException e) {
                    errorMessage = e.getMessage();
                    e.printStackTrace();
                    return false;
                } catch (Exception e) {
                    // Any other failure, such as a parse error, also ends the sync with its
                    // message.
                    errorMessage = e.getMessage();
                    e.printStackTrace();
                    return false;
                }

            }
        } else {
            errorMessage = localCertResponse.getResultMessage();
            return false;
        }

    }

    @Override
    protected final Object doInBackground(Object... arg0) {
        return syncOfflineCerts();
    }

    @Override
    protected final void onPostExecute(Object o) {
        Boolean result = (Boolean) o;
        DialogHelper.dismissProgressDialog(progressDialog);
        if (result) {
            Intent data = new Intent();
            // The result Intent carries request code 1050, result code 0000, message SUCCESS and
            // the userId as msspID, and the Activity finishes with result code 1050.
            data.putExtra("requestCode", 1050);
            data.putExtra("resultCode", "0000");
            data.putExtra("resultMsg", "SUCCESS");
            data.putExtra("msspID", userId);
            ((Activity) context).setResult(1050, data);
            ((Activity) context).finish();
        } else {
            DialogHelper.showConfirmPopup((Activity) this.context, "提示", errorMessage, "确定", new SyncErrorE0012Listener(this));
        }
        super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        progressDialog = DialogHelper.showProgressDialog(this.context, "请稍候...");
    }
}
