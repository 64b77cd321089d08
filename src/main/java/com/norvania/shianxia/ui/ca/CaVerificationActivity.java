/*
 * Collects a real name and an ID number, keeps the verify button disabled until both are
 * non-empty, and on tap opens CaFunctionActivity. The entered values are not read on tap and are
 * not put into the intent. The header adds a right-side help link to CaHelpActivity, whose
 * register entry opens a new CaVerificationActivity, so the two screens can stack on each other.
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
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.shianxia.R;
import com.norvania.shianxia.utils.impl.TextWatcherImpl;

public class CaVerificationActivity extends BaseActivity {

    /**
     * Name field; its text is read only by the enable rule in the watchers.
     */
    private EditText edtName;
    /**
     * ID-number field; like the name, its text is read only for the enable rule.
     */
    private EditText edtId;
    private TextView tvVerification;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ca_verification;
    }

    @Override
    public void initHeader() {
        super.initHeader();
        HeadWidget caVerificationHeader = (HeadWidget) findViewById(R.id.ca_verification_header);
        caVerificationHeader.setTitle("验证CA证书");
        // The right-side text is the help link; its click is wired below.
        caVerificationHeader.setRightText("帮助");
        caVerificationHeader.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CaVerificationActivity.this.finish();
            }
        });
        // Each tap pushes CaHelpActivity without finishing this screen. Because help's register
        // entry pushes another verification screen, repeated round trips keep deepening the back
        // stack.
        caVerificationHeader.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent caHelpActivityIntent = new Intent(CaVerificationActivity.this, CaHelpActivity.class);
                startActivity(caHelpActivityIntent);
            }
        });
    }

    @Override
    public void initView() {
        edtName = (EditText) findViewById(R.id.ca_verification_edt_name);
        edtId = (EditText) findViewById(R.id.ca_verification_edt_id);
        tvVerification = (TextView) findViewById(R.id.ca_verification);
        // Disabled at start because both fields are empty; only the watchers below enable it.
        tvVerification.setEnabled(false);

        //设置姓名提示
        SpannableString stringName = new SpannableString("请输入真实姓名");
        // Sets the hint to 15 dp across the whole string, the same size used on the login screen.
        AbsoluteSizeSpan securityNameSize = new AbsoluteSizeSpan(15, true);
        stringName.setSpan(securityNameSize, 0, stringName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        edtName.setHint(new SpannedString(stringName));

        //设置身份证号提示
        SpannableString stringId = new SpannableString("请输入身份证号");
        AbsoluteSizeSpan securityCodeSize = new AbsoluteSizeSpan(15, true);
        stringId.setSpan(securityCodeSize, 0, stringId.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        edtId.setHint(new SpannedString(stringId));
    }

    @Override
    public void initData(Bundle mSavedInstanceState) {

    }

    @Override
    public void initListener() {
        edtName.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Both watchers read both fields, so editing either one re-evaluates the pair. A
                // name of "x" with an empty ID leaves the button disabled. Whitespace counts as
                // content.
                tvVerification.setEnabled(edtName.getText().toString().length() > 0 && edtId.getText().toString().length() > 0);
            }
        });
        edtId.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                tvVerification.setEnabled(edtName.getText().toString().length() > 0 && edtId.getText().toString().length() > 0);
            }
        });

        tvVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reached only while both fields are non-empty, because the button is disabled
                // otherwise. Neither value is passed to CaFunctionActivity.
                Intent caFunctionActivityIntent = new Intent(CaVerificationActivity.this, CaFunctionActivity.class);
                startActivity(caFunctionActivityIntent);
            }
        });
    }
}
