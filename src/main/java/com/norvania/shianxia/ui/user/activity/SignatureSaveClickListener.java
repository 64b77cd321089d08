/*
 * Validates and submits the signature when the header's save text is clicked. Empty text shows a
 * toast; otherwise a loading dialog appears and the text is sent to updateUserInfo under the desc
 * key.
 */
package com.norvania.shianxia.ui.user.activity;

import android.text.TextUtils;
import android.view.View;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

import java.util.HashMap;

import app.util.ToastUtil;

class SignatureSaveClickListener implements View.OnClickListener {
    final PersonalitySignatureActivity activity;

    SignatureSaveClickListener(PersonalitySignatureActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Only an empty string is rejected here; text made only of spaces passes TextUtils.isEmpty
        // and is sent.
        if (TextUtils.isEmpty(this.activity.signatureEdit.getText().toString())) {
            ToastUtil.show("个性签名不能为空");
        } else {
            LoadingDialog.show(this.activity);
            HashMap params = new HashMap();
            params.put("desc", this.activity.signatureEdit.getText().toString());
            // Both the success handler and the error handler dismiss the dialog shown above.
            this.activity.userService.updateUserInfo(params).subscribe(new SignatureSaveSuccessAction(this), new SignatureSaveErrorSubscriber(this));
        }
    }
}
