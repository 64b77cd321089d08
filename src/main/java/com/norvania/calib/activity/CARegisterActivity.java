/*
 * Runs a certificate download screen: the user enters a name, ID card number, credit code and
 * mail, and these go with the uid and phone from the launching intent to a server that returns
 * registration data. doValidateResultCallback wraps that data in a request and passes it to the
 * signing SDK's register call. The SDK's answers come back through the SignResultListener methods,
 * and onActivityResult forwards returned intents to ResultDispatcher. onRegisterResult and
 * onActivateResult look up RSA login certificates for the returned msspId, store a non-empty one
 * in AccountManager and finish with RESULT_OK.
 */
package com.norvania.calib.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.org.bjca.signet.CertType;
import cn.org.bjca.signet.helper.bean.TitledContentBean;
import cn.org.bjca.signet.result.OfflineSignResult;
import cn.org.bjca.signet.result.ResultDispatcher;
import cn.org.bjca.signet.result.SignResult;
import cn.org.bjca.signet.result.SignResultListener;
import cn.org.bjca.signet.result.SignetJsBridge;
import cn.org.bjca.signet.result.UserSignResult;

import com.norvania.calib.R;
import app.ca.account.AccountManager;
import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.net.okhttp.OkHttpManager;
import app.util.JsonUtils;
import app.util.LogUtils;
import app.util.ToastUtil;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ca证书注册
 */
public class CARegisterActivity extends BaseActivity implements SignResultListener {

    /**
     * 唯一标识用户id
     */
    private String uid;
    /**
     * 唯一标识手机号码
     */
    private String phone;
    private TextView phoneView;
    EditText nameInput, idCardInput;
    EditText creditCodeInput, mailInput;
    /**
     * 1：个人，其他：企业
     */
    int caUserType;

    @Override public int getLayoutId() {
        return R.layout.ca_activity_register;
    }

    @Override public void initView() {
        phoneView = findViewById(R.id.ca_register_phone);
        nameInput = findViewById(R.id.ca_register_name);
        idCardInput = findViewById(R.id.ca_register_id_code);
        creditCodeInput = findViewById(R.id.ca_register_ent_code);
        mailInput = findViewById(R.id.ca_register_mail);
    }

    @Override public void initListener() {
        findViewById(R.id.ca_register_login).setOnClickListener(
                new CARegisterSignClickListener(this)
        );
        findViewById(R.id.ca_register_register).setOnClickListener(
                new CARegisterSubmitClickListener(this)
        );
    }

    @Override public void initHeader() {
        super.initHeader();
        // A missing extra defaults to 1, so the personal title and personal slot are used.
        caUserType = getIntent().getIntExtra("caUserType", 1);
        HeadWidget headWidget = findViewById(R.id.ca_login_header);
        if (caUserType == 1) headWidget.setTitle("下载个人证书");
        else headWidget.setTitle("下载企业证书");
        headWidget.setLeftLayoutClickListener(
                new CARegisterCloseClickListener(this)
        );
    }

    @Override public void initData(Bundle savedInstanceState) {
        // 必要参数
        uid = getIntent().getStringExtra("uid");
        phone = getIntent().getStringExtra("phone");
        // Relies on initView having already assigned phoneView. A null or empty phone leaves the
        // view's layout text unchanged.
        if (!TextUtils.isEmpty(phone)) phoneView.setText(phone);

        // 权限
        permissions.request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new CARegisterPermissionDeniedListener(this));
    }

    // ------------------------------------------------------------ 请求

    final void requestInvitationCode() {
        // The loading dialog is shown before the JSON is built and is not dismissed anywhere in
        // this class.
        LoadingDialog.show(this);
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("uid", uid);
            jsonObject.put("phone", phone);
            // Every text field is trimmed, so input that is only spaces is sent as an empty
            // string.
            jsonObject.put("uname", nameInput.getText().toString().trim());
            jsonObject.put("idcard", idCardInput.getText().toString().trim());
            jsonObject.put("mail", mailInput.getText().toString().trim());
            jsonObject.put("creditCode", creditCodeInput.getText().toString().trim());

            // Posts all six fields; the response is handed to CARegisterValidateResultCallback. A
            // JSONException only prints the stack trace.
            OkHttpManager.getInstance().postJson("http://203.0.113.10:8007/test_platform/openApi/getInvitationCode",
                    jsonObject.toString(), new CARegisterValidateResultCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    final void registerCAUser() {
        LoadingDialog.show(this);
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("uid", uid);
            jsonObject.put("phone", phone);
            jsonObject.put("uname", nameInput.getText().toString().trim());
            // Unlike requestInvitationCode, this request carries only uid, phone, name and ID
            // card; mail and credit code are not sent. Its response goes to
            // CARegisterValidateCallback.
            jsonObject.put("idcard", idCardInput.getText().toString().trim());

            OkHttpManager.getInstance().postJson("http://203.0.113.10:8007/test_platform/openApi/registeredCAUser",
                    jsonObject.toString(), new CARegisterValidateCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // ------------------------------------------------------------ 回调

    /**
     * 注册回调
     *
     * @param result 注册结果
     */
    @Override public void onRegisterResult(SignResult result) {
        LogUtils.log("3 registerCallBack..." + JsonUtils.toJson(result));

        // Stores into the enterprise slot (setMsspIdE, setEnterpriseCer) whatever caUserType is.
        String msspId = result.getMsspId();
        Map<?, ?> certs = SignetJsBridge.getInstance("APP_ID_PLACEHOLDER")
                .getCertsByType(this, msspId, CertType.RSA_LOGIN_CERT);
        // Each entry with a non-empty value is stored, shows a toast, sets RESULT_OK and calls
        // finish. An empty value is only logged. An empty map leaves the activity open with
        // nothing stored.
        for (Map.Entry<?, ?> entry : certs.entrySet()) {
            LogUtils.log("key: " + entry.getKey() + "...value: " + (String) entry.getValue());
            if (!TextUtils.isEmpty((String) entry.getValue())) {
                AccountManager.getInstance().setMsspIdE(msspId);
                AccountManager.getInstance().setEnterpriseCer((String) entry.getValue());
                ToastUtil.show("注册成功");
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                LogUtils.log("findBackUserCallBack ser is empty...");
            }
        }
    }

    @Override public void onActivateResult(SignResult result) {
        LogUtils.log("7 findBackUserCallBack..." + JsonUtils.toJson(result));

        String msspId = result.getMsspId();
        Map<?, ?> certs = SignetJsBridge.getInstance("APP_ID_PLACEHOLDER")
                .getCertsByType(this, msspId, CertType.RSA_LOGIN_CERT);
        for (Map.Entry<?, ?> entry : certs.entrySet()) {
            LogUtils.log("key: " + entry.getKey() + "...value: " + (String) entry.getValue());
            if (!TextUtils.isEmpty((String) entry.getValue())) {
                // With caUserType 1 the certificate goes to the personal slot (setMsspIdP,
                // setPersonalCer); any other value, e.g. 2, goes to the enterprise slot.
                if (caUserType == 1) {
                    AccountManager.getInstance().setMsspIdP(msspId);
                    AccountManager.getInstance().setPersonalCer((String) entry.getValue());
                } else {
                    AccountManager.getInstance().setMsspIdE(msspId);
                    AccountManager.getInstance().setEnterpriseCer((String) entry.getValue());
                }
                // Unlike onRegisterResult, no toast is shown here before finishing.
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                LogUtils.log("findBackUserCallBack ser is empty...");
            }
        }
    }

    // -------------------------------------------------------------------------------- 暂用不到

    @Override public void onLoginResult(SignResult result) {
        // This callback and those after it only log the result as JSON; their log labels don't
        // match the method names.
        LogUtils.log("1 loginCallBack..." + JsonUtils.toJson(result));
    }

    @Override public void onBusinessResult(SignResult result) {
        LogUtils.log("2 qrLoginCallBack..." + JsonUtils.toJson(result));
    }

    @Override public void onSignDataResult(SignResult result) {
        LogUtils.log("4 qrRegisterCallBack..." + JsonUtils.toJson(result));
    }

    @Override public void onGroupResult(SignResult result) {
        LogUtils.log("5 signDataCallBack..." + JsonUtils.toJson(result));
    }

    @Override public void onQrSignResult(SignResult result) {
        LogUtils.log("6 qrSignDataCallBack..." + JsonUtils.toJson(result));
    }

    @Override public void onSignDocuResult(SignResult result) {
        LogUtils.log("8 signDocuCallBack..." + JsonUtils.toJson(result));
    }

    @Override public void onFinishResult(SignResult result) {
        LogUtils.log("9 setHandWritingCallBack..." + JsonUtils.toJson(result));
    }

    @Override public void onCompleteResult(SignResult result) {
        LogUtils.log("10 selfRegisterCallBack..." + JsonUtils.toJson(result));
    }

    @Override public void onCertResult(SignResult result) {
        LogUtils.log("11 setFingerCallBack..." + JsonUtils.toJson(result));
    }

    @Override public void onUserSignResult(UserSignResult result) {
        LogUtils.log("12 selfRegInfoCallBack..." + JsonUtils.toJson(result));
    }

    @Override public void onOcrResult(TitledContentBean result) {
        LogUtils.log("13 selfRegGetOcrCallBack..." + JsonUtils.toJson(result));
    }

    @Override public void onCheckResult(SignResult result) {
        LogUtils.log("14 enterPriseSealCallBack..." + JsonUtils.toJson(result));
    }

    @Override public void onActiveCodeResult(SignResult result) {
        LogUtils.log("15 enterPriseSealSingleCallBack..." + JsonUtils.toJson(result));
    }

    @Override public void onSignStepResult(SignResult result) {
        LogUtils.log("16 enterPriseSealImageSingleCallBack..." + JsonUtils.toJson(result));
    }

    @Override public void onSignConfirmResult(SignResult result) {
        LogUtils.log("17 reqOfflineCertCallBack..." + JsonUtils.toJson(result));
    }

    @Override public void onOfflineSignResult(OfflineSignResult result) {
        LogUtils.log("18 offlineSignCallBack..." + JsonUtils.toJson(result));
    }

    /**
     * 处理服务端响应，成功时发起证书注册
     */
    void doValidateResultCallback(String data) {
        // A body like {"success":true,"result":"abc"} becomes
        // {"version":"2.0","operType":"ActiveEnterpriseOperator","data":"abc"} and goes to
        // register. optString gives "" when "result" is absent, so register is still called.
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("success")) {
                if (jsonObject.optBoolean("success")) {

                    String result = jsonObject.optString("result");

                    JSONObject regObject = new JSONObject();
                    regObject.put("version", "2.0");
                    regObject.put("operType", "ActiveEnterpriseOperator");
                    regObject.put("data", result);

                    SignetJsBridge.getInstance("APP_ID_PLACEHOLDER").register(this, regObject.toString());
                } else {
                    // When success is false, the server's message is shown if non-empty; otherwise
                    // the generic failure toast is shown.
                    String msg = jsonObject.optString("message");
                    if (!TextUtils.isEmpty(msg)) ToastUtil.show(msg);
                    else ToastUtil.show("注册失败！");
                }
            } else {
                // A body with no "success" key counts as failure, as does a body that is not valid
                // JSON (caught below).
                ToastUtil.show("注册失败！");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show("注册失败！");
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returned intent is forwarded, whatever requestCode or resultCode is, with this
        // activity as context.
        ResultDispatcher.dispatch(this, data);
    }
}
