/*
 * Collects an account and a password and enables the bind button only while both fields are
 * non-empty. On tap it posts them as JSON to a validation endpoint while a loading dialog is
 * shown. An accepted result opens CaRegisterActivity; a rejected result or a request failure shows
 * the same bind-failed toast and stays here. The three view fields are assigned in initView and
 * dereferenced in initListener, so initView must run first or the listeners throw
 * NullPointerException.
 */
package com.norvania.shianxia.ui.ca;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.net.okhttp.OkHttpCallBack;
import com.norvania.commonlib.net.okhttp.OkHttpManager;
import com.norvania.commonlib.utils.common.ToastUtils;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.CaBindPostBean;
import com.norvania.shianxia.model.domain.CaBindResultBean;
import com.norvania.shianxia.utils.impl.TextWatcherImpl;
import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Response;

public class CaLoginActivity extends BaseActivity {
    /**
     * Account field (ca_login_edt_account); its text is sent as u_name.
     */
    private EditText edtPhone;
    /**
     * Password field (ca_login_edt_password); its text is sent as u_password.
     */
    private EditText edtVerCode;
    private TextView tvBind;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ca_login;
    }

    @Override
    public void initHeader() {
        super.initHeader();
        HeadWidget caLoginHeader = (HeadWidget) findViewById(R.id.ca_login_header);
        caLoginHeader.setTitle("CA签章");
        caLoginHeader.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CaLoginActivity.this.finish();
            }
        });
    }

    @Override
    public void initView() {
        edtPhone = (EditText) findViewById(R.id.ca_login_edt_account);
        edtVerCode = (EditText) findViewById(R.id.ca_login_edt_password);
        tvBind = (TextView) findViewById(R.id.ca_login_tv_bind);

        // Starts disabled because both fields start empty. In this class only the two text
        // watchers enable it again.
        tvBind.setEnabled(false);

        //设置账号提示
        SpannableString stringPhone = new SpannableString("输入国抽帐号");
        // The span sets the hint text to 15 dp, independent of the field's own text size, and
        // covers the whole hint from index 0 to its length.
        AbsoluteSizeSpan securityPhoneSize = new AbsoluteSizeSpan(15, true);
        stringPhone.setSpan(securityPhoneSize, 0, stringPhone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Wrapping in SpannedString hands the EditText an immutable copy that keeps the size span.
        edtPhone.setHint(new SpannedString(stringPhone));

        //设置密码提示
        SpannableString stringVerCode = new SpannableString("输入密码");
        AbsoluteSizeSpan securityCodeSize = new AbsoluteSizeSpan(15, true);
        stringVerCode.setSpan(securityCodeSize, 0, stringVerCode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        edtVerCode.setHint(new SpannedString(stringVerCode));
    }

    @Override
    public void initData(Bundle mSavedInstanceState) {

    }

    @Override
    public void initListener() {
        edtPhone.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Both watchers apply the same rule and read both fields on every change, so
                // editing either one re-evaluates the pair. For example, account "a" with an empty
                // password keeps the button disabled. Length > 0 counts spaces, so a single space
                // enables it.
                tvBind.setEnabled(edtPhone.getText().toString().length() > 0 && edtVerCode.getText().toString().length() > 0);
            }
        });
        edtVerCode.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                tvBind.setEnabled(edtPhone.getText().toString().length() > 0 && edtVerCode.getText().toString().length() > 0);
            }
        });

        tvBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both callbacks below dismiss this dialog as their first step, whatever the
                // outcome.
                LoadingDialog.show(CaLoginActivity.this);
                CaBindPostBean caBindPostBean = new CaBindPostBean();
                caBindPostBean.setU_name(edtPhone.getText().toString());
                caBindPostBean.setU_password(edtVerCode.getText().toString());

                // Gson serialises CaBindPostBean's fields into the JSON body. The callback is
                // typed to CaBindResultBean, so onSuccess receives the reply as that bean.
                OkHttpManager.getInstance().postJsonRequest("http://qa.example:8085/test_platform/api/openApi/validateAccountInfo",
                        new Gson().toJson(caBindPostBean), new OkHttpCallBack<CaBindResultBean>() {
                            @Override
                            public void onSuccess(Call call, Response response, CaBindResultBean object) {
                                LoadingDialog.dismiss();
                                // A reply whose isSuccess() is false gets the same toast as
                                // onFailure, and the user stays on this screen to retry.
                                if (!object.isSuccess()) {
                                    ToastUtils.showToast("国抽帐号绑定失败");
                                    return;
                                }
                                // Only an accepted account reaches registration. This screen is
                                // not finished, so pressing back returns to it.
                                Intent registerCaActivityIntent = new Intent(CaLoginActivity.this, CaRegisterActivity.class);
                                startActivity(registerCaActivityIntent);
                            }

                            @Override
                            public void onFailure(Call call, Exception e) {
                                LoadingDialog.dismiss();
                                ToastUtils.showToast("国抽帐号绑定失败");
                            }
                        });
            }
        });
    }
}
