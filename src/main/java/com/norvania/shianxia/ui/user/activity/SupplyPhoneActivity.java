/*
 * Screen for binding a phone number to an account that has none, or changing an existing one. The
 * user types a number, requests an SMS or voice code, and confirms. Confirm checks the number's
 * format, stops if the number matches the account's own, and asks before binding a number flagged
 * as existing; otherwise it submits directly. Whether the account already has a stored mobile
 * number decides both the header title and whether updateMobile or changeMobile is called. The
 * shared CountdownManager gets its listener in initData and loses it in onDestroy.
 */
package com.norvania.shianxia.ui.user.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.R;

import app.network.api.UserApi;
import app.image.upload.AccountManager;
import app.image.upload.CountdownManager;
import app.util2.PhoneNumberFormatter;
import app.util.DesEncryptor;
import app.util.ToastUtil;
import ui.dialog.CenterDialog;

public class SupplyPhoneActivity extends BaseActivity implements View.OnClickListener {

    private UserApi userService;
    EditText phoneEdit;
    EditText codeEdit;
    Button getCodeButton;
    private TextView voiceCodeText;
    TextView confirmText;
    /**
     * This flag is reset to false at the start of each code request, and confirm reads it to
     * choose between the dialog and direct submission.
     */
    boolean phoneExists;

    public SupplyPhoneActivity() {
    }

    public int getLayoutId() {
        return R.layout.activity_supply_phone;
    }

    private boolean isPhoneValid() {
        // Checks the raw edit text, not the digits from PhoneNumberFormatter: it must be exactly
        // 13 characters long and start with 1. An 11-character entry fails even if every character
        // is a digit.
        return this.phoneEdit.getText().toString().length() == 13 && this.phoneEdit.getText().toString().startsWith("1");
    }

    public void initListener() {
        this.phoneEdit.addTextChangedListener(new SupplyPhoneCodeTextWatcher(this));
        this.codeEdit.addTextChangedListener(new SupplyPhoneInputWatcher(this));
        this.getCodeButton.setOnClickListener(this);
        this.voiceCodeText.setOnClickListener(this);
        this.confirmText.setOnClickListener(this);
    }

    public void initHeader() {
        super.initHeader();
        HeadWidget headWidget = (HeadWidget) this.findViewById(R.id.supply_phone_header);
        if (TextUtils.isEmpty(AccountManager.getInstance().getAccountInfo().getMobilephone())) {
            headWidget.setTitle("绑定手机号");
        } else {
            headWidget.setTitle("修改手机号");
        }

        headWidget.setBackButtonVisible(8);
        headWidget.setRightText("关闭");
        headWidget.setRightTextClickListener(new SupplyPhoneBackClickListener(this));
    }

    public void onClick(View view) {
        String phone;
        String code;
        switch (view.getId()) {
            case R.id.supply_phone_btn_confirm:
                // The phone sent on confirm is the digits extracted by PhoneNumberFormatter, while
                // the code is taken exactly as typed, even if empty.
                phone = PhoneNumberFormatter.getPhoneDigits(this.phoneEdit);
                code = this.codeEdit.getText().toString();
                if (this.isPhoneValid()) {
                    if (this.phoneExists) {
                        // The extracted digits are compared with the account's stored number; a
                        // match only shows a toast and submits nothing.
                        if (phone.equals(AccountManager.getInstance().getAccountInfo().getMobilephone())) {
                            ToastUtil.show("您当前已是这个手机号");
                            break;
                        }

                        // A number flagged as existing and different from the account's goes
                        // through a confirmation dialog, and the dialog's PhoneBindCallback is
                        // handed the phone and code.
                        CenterDialog.CenterDialogBuilder builder = new CenterDialog.CenterDialogBuilder(this);
                        builder.setTitle("该手机号已存在");
                        builder.setContent("确定删除之前的账户？然后该手机号绑定到本账户？");
                        builder.setCancelText("取消");
                        builder.setConfirmText("确定");
                        builder.setListener(new PhoneBindCallback(this, phone, code));
                        builder.build().show();
                    } else {
                        this.submitPhone(phone, code);
                    }
                } else {
                    ToastUtil.show("手机号格式错误");
                }
                break;
            case R.id.supply_phone_btn_get_sms:
                // The SMS button requests type 1 and the voice link requests type 2; both go
                // through the same checks in requestSmsCode.
                this.requestSmsCode("1");
                break;
            case R.id.supply_phone_tv_voice_verification:
                this.requestSmsCode("2");
        }

    }

    final void submitPhone(String phone, String code) {
        LoadingDialog.show(this);
        // The branch matches the title chosen in initHeader: with no stored number, updateMobile
        // is used; otherwise changeMobile. Each has its own success and error handler.
        if (TextUtils.isEmpty(AccountManager.getInstance().getAccountInfo().getMobilephone())) {
            this.userService.updateMobile(phone, code).subscribe(new SupplyPhoneBindSuccessHandler(this, phone), new SupplyPhoneBindErrorHandler(this));
        } else {
            this.userService.changeMobile(phone, code).subscribe(new SupplyPhoneModifySuccessHandler(this, phone), new SupplyPhoneModifyErrorHandler(this));
        }

    }

    public void initView() {
        this.phoneEdit = (EditText) this.findViewById(R.id.supply_phone_edt_phone);
        this.codeEdit = (EditText) this.findViewById(R.id.supply_phone_edt_ver_code);
        this.getCodeButton = (Button) this.findViewById(R.id.supply_phone_btn_get_sms);
        this.voiceCodeText = (TextView) this.findViewById(R.id.supply_phone_tv_voice_verification);
        this.confirmText = (TextView) this.findViewById(R.id.supply_phone_btn_confirm);
        // The confirm control starts disabled.
        this.confirmText.setEnabled(false);
        SpannableString phoneHint = new SpannableString("输入手机号");
        AbsoluteSizeSpan phoneHintSize = new AbsoluteSizeSpan(15, true);
        // The hint is drawn at 15 dip across its whole length, because the true flag makes the
        // size dip-based. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        phoneHint.setSpan(phoneHintSize, 0, phoneHint.length(), 33);
        this.phoneEdit.setHint(new SpannedString(phoneHint));
        SpannableString codeHint = new SpannableString("输入验证码");
        AbsoluteSizeSpan codeHintSize = new AbsoluteSizeSpan(15, true);
        codeHint.setSpan(codeHintSize, 0, codeHint.length(), 33);
        this.codeEdit.setHint(new SpannedString(codeHint));
    }

    public void initData(Bundle bundle) {
        this.userService = new UserApi();
        CountdownManager.getInstance().setListener(new SupplyPhoneCountdownListener(this));
    }

    @Override
    protected void onDestroy() {
        // Clearing the listener stops the singleton from holding on to this destroyed activity and
        // calling back into it.
        CountdownManager.getInstance().setListener(null);
        super.onDestroy();
    }

    private void requestSmsCode(String type) {
        this.phoneExists = false;

        try {
            // Blank input, after trimming, and input that fails isPhoneValid each get their own
            // toast and send no request.
            if (!TextUtils.isEmpty(this.phoneEdit.getText().toString().trim())) {
                if (this.isPhoneValid()) {
                    String phone = PhoneNumberFormatter.getPhoneDigits(this.phoneEdit);
                    // Before the request, the extracted digits are encrypted with DesEncryptor and
                    // sent along with the code type.
                    phone = DesEncryptor.encrypt(phone);
                    LoadingDialog.show(this);
                    this.userService.sendSmsCode(phone, type, "2").subscribe(new SupplyPhoneSmsSuccessListener(this), new SupplyPhoneSmsErrorListener(this));
                } else {
                    ToastUtil.show("手机号格式错误");
                }
            } else {
                ToastUtil.show("请输入手机号");
            }
        } catch (Exception e) {
            // Any exception in this block, such as one thrown by the encryption, is only printed.
            // No toast is shown, and if it is thrown before LoadingDialog.show, no dialog appears.
            e.printStackTrace();
        }

    }
}
