/*
 * Screen for editing the nickname. It fills the edit field from the name intent extra and shows a
 * clear button next to it. The header's save and cancel actions go to RenameSubmitListener and
 * RenameBackClickListener. RenameTextWatcher observes edits, and RenameClearClickListener handles
 * the clear button.
 */
package com.norvania.shianxia.ui.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.shianxia.R;

import app.network.api.UserApi;

public class RenameActivity extends BaseActivity {
    UserApi userService;
    EditText nameEdit;
    ImageView clearButton;

    public RenameActivity() {
    }

    public int getLayoutId() {
        return R.layout.activity_rename;
    }

    public void initView() {
        this.nameEdit = (EditText) this.findViewById(R.id.user_info_edt_rename);
        this.clearButton = (ImageView) this.findViewById(R.id.user_info_edt_clear);
    }

    public void initListener() {
        this.nameEdit.addTextChangedListener(new RenameTextWatcher(this));
        this.clearButton.setOnClickListener(new RenameClearClickListener(this));
    }

    public void initHeader() {
        super.initHeader();
        HeadWidget headWidget = (HeadWidget) this.findViewById(R.id.rename_header);
        headWidget.setTitle("昵称");
        headWidget.setLeftText("取消");
        headWidget.setRightText("保存");
        headWidget.setRightTextColor(this.getResources().getColor(R.color.color_green));
        headWidget.setRightTextClickListener(new RenameSubmitListener(this));
        headWidget.setLeftLayoutClickListener(new RenameBackClickListener(this));
    }

    /**
     * The clear button is shown only when a non-empty name was passed in; an empty or missing
     * extra hides it with View.GONE. When a name is given, the caret is placed after its last
     * character, so typing continues at the end.
     */
    public void initData(Bundle bundle) {
        this.userService = new UserApi();
        String name = this.getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            this.nameEdit.setText(name);
            this.nameEdit.setSelection(name.length());
            this.clearButton.setVisibility(View.VISIBLE);
        } else {
            this.clearButton.setVisibility(View.GONE);
        }

    }
}
