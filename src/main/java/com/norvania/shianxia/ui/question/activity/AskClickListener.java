/*
 * Routes a tap on the ask button through two checks before the question form opens. A user who is
 * not logged in goes to login, and a logged-in user with an empty mobile number goes to phone
 * entry. Only a user who passes both gets the form, opened for a result.
 */
package com.norvania.shianxia.ui.question.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.norvania.shianxia.ui.user.activity.LoginActivity;
import com.norvania.shianxia.ui.user.activity.SupplyPhoneActivity;

import app.image.upload.AccountManager;

class AskClickListener implements View.OnClickListener {

    final QuestionListActivity activity;

    AskClickListener(QuestionListActivity qla) {
        activity = qla;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (!AccountManager.getInstance().isLoggedIn()) {
            intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            if (TextUtils.isEmpty(AccountManager.getInstance().getAccountInfo().getMobilephone())) {
                intent = new Intent(activity, SupplyPhoneActivity.class);
                activity.startActivity(intent);
            } else {
                intent = new Intent(activity, QuestionSubmitActivity.class);
                // Request code 1 is the one QuestionListActivity.onActivityResult checks when it
                // puts the submitted question at the top of the list.
                activity.startActivityForResult(intent, 1);
            }
        }
    }

}
