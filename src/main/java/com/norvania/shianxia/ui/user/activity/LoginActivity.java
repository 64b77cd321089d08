/*
 * Runs the login screen, where the user logs in with a phone number and a code sent by SMS or
 * voice, or through WeChat authorization. A terms checkbox enables or disables the login and
 * WeChat buttons. The resend countdown lives in the CountdownManager singleton, so it survives
 * this activity; initData restores its state and registers a listener, and onDestroy clears it.
 * Network results are handed to separate action and handler classes that receive this activity.
 */
package com.norvania.shianxia.ui.user.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.network.api.UserApi;
import app.image.upload.AccountManager;
import app.image.upload.CountdownManager;
import app.util2.PhoneNumberFormatter;
import app.util.DesEncryptor;
import app.util.LogUtils;
import app.util.ToastUtil;
import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.R;
import com.norvania.shianxia.ui.main.activity.CommonWebActivity;
import com.norvania.shianxia.ui.main.activity.MainActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.security.SecureRandom;
import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private UserApi presenter;

    EditText phoneEdit;
    EditText codeEdit;
    TextView voiceVerificationView;
    Button smsButton;

    TextView loginButton;
    private ImageView wechatButton;

    /**
     * The tag holds the checked state as a Boolean; initView sets it to true before any click,
     * because onClick casts the tag to boolean.
     */
    ImageView agreementCheckbox;

    /**
     * Checks the raw displayed text rather than the digits from getPhoneDigits: it needs exactly
     * 13 characters and a leading "1".
     */
    private boolean isPhoneValid() {
        return phoneEdit.getText().toString().length() == 13 && phoneEdit.getText().toString().startsWith("1");
    }

    /**
     * The phone is validated before any request, but the code is sent as typed. The loading dialog
     * is shown before subscribing, so the success and error handlers can close it.
     */
    private void submitLogin() {
        String mobilephone = PhoneNumberFormatter.getPhoneDigits(phoneEdit);
        String code = codeEdit.getText().toString();

        if (isPhoneValid()) {
            LoadingDialog.show(this);

            presenter.loginByMobile(mobilephone, code).subscribe(new LoginSuccessAction(this),
                    new LoginNetErrorHandler(this));
        } else {
            ToastUtil.showToast("手机号格式错误");
        }
    }

    public void loginWithWechat() {
        if (isWechatInstalled(this)) {
            SendAuth.Req req = new SendAuth.Req();

            req.scope = "snsapi_userinfo";
            //不可预测的state，防止伪造授权回调
            req.state = String.valueOf(new SecureRandom().nextLong() & Long.MAX_VALUE);

            // Stored before sendReq, so the value is already saved when the authorization response
            // comes back.
            AccountManager.getInstance().setWxState(req.state);

            AccountManager.getInstance().getWxApi().sendReq(req);
        } else {
            ToastUtil.showToast("尚未安装微信");
        }
    }

    @Override
    public void onBackPressed() {
        // MainActivity is started before super.onBackPressed() closes this screen, so going back
        // leads to the main screen.
        startActivity(new Intent(this, MainActivity.class));

        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_close:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.login_btn_get_sms:
                // The SMS button requests type "1" and the voice view requests type "2"; both go
                // through the same validation.
                requestSmsCode("1");
                break;
            case R.id.login_tv_voice_verification:
                requestSmsCode("2");
                break;
            case R.id.login_btn_login:
                submitLogin();
                break;
            case R.id.login_iv_checkbox:
                // A tag of true means the box is currently checked, so this click unchecks it.
                boolean isChecked = (boolean) agreementCheckbox.getTag();

                if (isChecked) {
                    //不同意使用条款
                    agreementCheckbox.setImageResource(R.mipmap.icon_checkbox_unchecked);
                    loginButton.setEnabled(false);
                    wechatButton.setEnabled(false);
                } else {
                    //同意使用条款
                    agreementCheckbox.setImageResource(R.mipmap.icon_checkbox_checked);
                    // Login is re-enabled only if the phone text is 13 characters and the code is
                    // 6 characters; WeChat is re-enabled unconditionally.
                    loginButton.setEnabled((phoneEdit.getText().toString().length() == 13 && codeEdit.getText().toString().length() == 6));
                    wechatButton.setEnabled(true);
                }

                // The flipped state is stored so the next click reverses this one.
                agreementCheckbox.setTag(!isChecked);
                break;
            case R.id.login_tv_terms_of_use:
                //使用条款页面
                Intent serviceTermsIntent = new Intent();
                serviceTermsIntent.setClass(this, CommonWebActivity.class);
                serviceTermsIntent.putExtra("title", "使用条款");
                serviceTermsIntent.putExtra("url", "https://www.terms.example/web/help/1");
                startActivity(serviceTermsIntent);
                break;
            case R.id.login_iv_we_chart:
                //微信登陆
                loginWithWechat();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the listener registered in initData, so the singleton countdown stops calling back
        // into this closed activity.
        CountdownManager.getInstance().clearListener();
    }

    /**
     * 请求验证码
     */
    private void requestSmsCode(String smsType) {
        // The order is: empty check, then format check, then DES encryption of the phone digits,
        // then the request. Any exception, such as one from the encryption, is printed and
        // swallowed, so no toast is shown in that case.
        try {
            if (!TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                if (isPhoneValid()) {
                    String encryptphone = DesEncryptor.encrypt(PhoneNumberFormatter.getPhoneDigits(phoneEdit));

                    presenter.sendSmsCode(encryptphone, smsType, "1")
                            .subscribe(new LoginSmsCodeAction(this), new LoginErrorHandler(this));
                } else {
                    ToastUtil.showToast("手机号格式错误");
                }
            } else {
                ToastUtil.showToast("请输入手机号");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new UserApi();

        // A nonzero remaining time means a countdown is still running from an earlier visit. For
        // example, 45300 ms shows "45S后重发" because the integer division drops the remainder.
        if (CountdownManager.getInstance().getRemainingMillis() != 0L) {
            smsButton.setEnabled(false);
            voiceVerificationView.setEnabled(false);
            smsButton.setText(String.format("%dS后重发", CountdownManager.getInstance().getRemainingMillis() / 1000));
        }

        CountdownManager.getInstance().setListener(new LoginCountDownListener(this));
    }

    @Override
    public void initView() {
        LogUtils.log("LoginActivity initView...");

        phoneEdit = (EditText) findViewById(R.id.login_edt_phone);
        codeEdit = (EditText) findViewById(R.id.login_edt_ver_code);

        voiceVerificationView = (TextView) findViewById(R.id.login_tv_voice_verification);
        smsButton = (Button) findViewById(R.id.login_btn_get_sms);
        loginButton = (TextView) findViewById(R.id.login_btn_login);
        // Login stays disabled until the checkbox and input rules in onClick enable it.
        loginButton.setEnabled(false);

        agreementCheckbox = (ImageView) findViewById(R.id.login_iv_checkbox);
        agreementCheckbox.setTag(true);

        wechatButton = (ImageView) findViewById(R.id.login_iv_we_chart);


        SpannableString phoneHintStyle = new SpannableString("输入手机号");
        // AbsoluteSizeSpan with dip=true sizes the whole hint at 15dp. SpannedString wraps the
        // span so the hint gets a fixed copy of the styled text.
        phoneHintStyle.setSpan(new AbsoluteSizeSpan(15, true), 0, phoneHintStyle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        phoneEdit.setHint(new SpannedString(phoneHintStyle));

        SpannableString codeHintStyle = new SpannableString("输入验证码");
        codeHintStyle.setSpan(new AbsoluteSizeSpan(15, true), 0, codeHintStyle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        codeEdit.setHint(new SpannedString(codeHintStyle));
    }

    @Override
    public void initListener() {
        // The watchers receive this activity, so they can update the buttons from the current
        // input.
        phoneEdit.addTextChangedListener(new LoginInputWatcher(this));
        codeEdit.addTextChangedListener(new LoginPhoneWatcher(this));

        smsButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        agreementCheckbox.setOnClickListener(this);

        voiceVerificationView.setOnClickListener(this);

        wechatButton.setOnClickListener(this);

        findViewById(R.id.login_close).setOnClickListener(this);
        findViewById(R.id.login_tv_terms_of_use).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * The WeChat API is asked first. If it reports false, the installed packages are scanned for
     * "com.tencent.mm", ignoring case. A null package list or no match returns false.
     */
    public boolean isWechatInstalled(Context ctx) {
        LogUtils.log("isWXInstalled");

        if (AccountManager.getInstance().getWxApi().isWXAppInstalled()) {
            LogUtils.info("WX installed, result from WX api");

            return true;
        } else {
            List<PackageInfo> packageInfoList = ctx.getPackageManager().getInstalledPackages(0);
            if (packageInfoList != null) {
                for (int i = 0; i < packageInfoList.size(); i++) {
                    String pn = packageInfoList.get(i).packageName;
                    if (pn.equalsIgnoreCase("com.tencent.mm")) {
                        LogUtils.info("WX installed, result from package scanning");

                        return true;
                    }
                }
            }
        }

        return false;
    }
}
