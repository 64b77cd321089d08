/*
 * Opens CommonWebActivity from the dialog's context, passing a fixed help-page title and URL as
 * "title" and "url" extras; the dialog stays open.
 */
package com.norvania.shianxia.ui.widget;

import android.content.Intent;
import android.view.View;

import com.norvania.shianxia.ui.main.activity.CommonWebActivity;

class ScoreHelpClickListener implements View.OnClickListener {
    final ScoreDialog dialog;

    ScoreHelpClickListener(ScoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(dialog.getContext(), CommonWebActivity.class);
        intent.putExtra("title", "积分说明");
        intent.putExtra("url", "https://www.app.example/web/help/12");
        dialog.getContext().startActivity(intent);
    }
}
