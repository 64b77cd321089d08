/*
 * Runs the feedback screen: it binds the content, phone and email fields, wires a phone text
 * watcher and a submit click handler, and titles the header with a back handler. The network API
 * object is created in initData. initData also writes into phoneEdit, so it relies on initView
 * having bound the fields first.
 */
package com.norvania.shianxia.ui.user.activity;

import android.os.Bundle;
import android.widget.EditText;

import app.network.api.UserApi;
import app.image.upload.AccountManager;
import app.util2.PhoneNumberFormatter;
import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.widget.headerview.HeadWidget;
import com.norvania.shianxia.R;

import java.util.regex.Pattern;

//意见反馈
public class FeedBackActivity extends BaseActivity {
    UserApi presenter;

    EditText contentEdit;
    EditText phoneEdit;
    EditText emailEdit;

    /**
     * Matched with matches(), so the whole string must fit; for example "a.b@c-d.com" passes,
     * while "a@b" fails because a dot and a segment are required after the domain.
     */
    public static Pattern EMAIL_PATTERN = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    @Override
    public void initListener() {
        phoneEdit.addTextChangedListener(new FeedBackTextWatcher(this));
        findViewById(R.id.feed_back_commit).setOnClickListener(new FeedBackSubmitListener(this));
    }

    @Override
    public void initHeader() {
        HeadWidget header = (HeadWidget) findViewById(R.id.feed_back_header);
        header.setTitle("意见反馈");
        header.setLeftLayoutClickListener(new FeedBackBackListener(this));
    }

    /**
     * Null or empty input returns false without running the pattern; any other value is checked
     * against EMAIL_PATTERN as a whole.
     */
    public static boolean isValidEmail(String email) {
        if (email == null || "".equals(email)) {
            return false;
        } else {
            return EMAIL_PATTERN.matcher(email).matches();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new UserApi();

        // The phone field is pre-filled only for a logged-in account, with the stored mobile
        // number passed through the formatter; otherwise the field is left as laid out.
        if (AccountManager.getInstance().isLoggedIn()) {
            String mobilephone = AccountManager.getInstance().getAccountInfo().getMobilephone();

            PhoneNumberFormatter.applyPhoneFormat(phoneEdit, mobilephone);
        }
    }

    @Override
    public void initView() {
        contentEdit = (EditText) findViewById(R.id.feed_back_content);
        phoneEdit = (EditText) findViewById(R.id.feed_back_phone);
        emailEdit = (EditText) findViewById(R.id.feed_back_email);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }
}
