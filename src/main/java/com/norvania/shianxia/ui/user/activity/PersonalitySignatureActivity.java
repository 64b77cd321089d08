/*
 * Screen for editing the personality signature. It fills the edit field from the signature intent
 * extra, shows a character counter out of 40, and connects the header's save and cancel actions.
 * SignatureTextWatcher updates the counter on every change, SignatureSaveClickListener sends the
 * text through userService, and SignatureBackClickListener finishes the screen.
 */
package com.norvania.shianxia.ui.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.shianxia.R;

import app.network.api.UserApi;

public class PersonalitySignatureActivity extends BaseActivity {
    /**
     * This field is assigned only in initData, and the save listener reads it when it submits the
     * text.
     */
    UserApi userService;
    EditText signatureEdit;
    TextView countText;

    public PersonalitySignatureActivity() {
    }

    public int getLayoutId() {
        return R.layout.activity_personality_signature;
    }

    public void initView() {
        this.signatureEdit = (EditText) this.findViewById(R.id.personality_signature_edt);
        this.countText = (TextView) this.findViewById(R.id.personality_signature_count);
    }

    public void initListener() {
        this.signatureEdit.addTextChangedListener(new SignatureTextWatcher(this));
    }

    public void initHeader() {
        super.initHeader();
        HeadWidget headWidget = (HeadWidget) this.findViewById(R.id.personality_signature_header);
        headWidget.setTitle("个性签名");
        headWidget.setLeftText("取消");
        headWidget.setRightText("保存");
        headWidget.setRightTextColor(this.getResources().getColor(R.color.color_green));
        headWidget.setRightTextClickListener(new SignatureSaveClickListener(this));
        headWidget.setLeftLayoutClickListener(new SignatureBackClickListener(this));
    }

    /**
     * If the signature extra is empty or missing, the field stays blank and the counter is left as
     * the layout set it. Otherwise the caret moves to the end and the counter shows the length,
     * for example 12/40 for a 12-character signature.
     */
    public void initData(Bundle bundle) {
        this.userService = new UserApi();
        String signature = this.getIntent().getStringExtra("signature");
        if (!TextUtils.isEmpty(signature)) {
            this.signatureEdit.setText(signature);
            this.signatureEdit.setSelection(signature.length());
            this.countText.setText(signature.length() + "/40");
        }

    }
}
