/*
 * Validates the feedback form on submit. When it passes, it shows a loading dialog and sends the
 * content, phone digits and email through the activity's presenter, and the result goes to
 * FeedBackSuccessHandler or FeedBackErrorHandler.
 */
package com.norvania.shianxia.ui.user.activity;

import android.text.TextUtils;
import android.view.View;

import app.util.ToastUtil;
import app.util2.PhoneNumberFormatter;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;

class FeedBackSubmitListener implements View.OnClickListener {

    final FeedBackActivity activity;

    FeedBackSubmitListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        String content = activity.contentEdit.getText().toString();
        String phone = PhoneNumberFormatter.getPhoneDigits(activity.phoneEdit);
        String email = activity.emailEdit.getText().toString();

        // Checks run in order and stop at the first failure with a toast: content is required,
        // then at least one contact, then a valid email if one was typed. Example: content filled,
        // phone empty and email "x" fails only the third check.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("请填写反馈内容");
            return;
        }

        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(email)) {
            ToastUtil.showToast("请填写手机号或者邮箱");
            return;
        }

        if (!TextUtils.isEmpty(email) && !FeedBackActivity.isValidEmail(activity.emailEdit.getText().toString().trim())) {
            ToastUtil.showToast("邮箱格式错误");
            return;
        }

        LoadingDialog.show(activity);
        activity.presenter.submitFeedback(content, phone, email)
                .subscribe(new FeedBackSuccessHandler(this), new FeedBackErrorHandler(this));
    }
}
