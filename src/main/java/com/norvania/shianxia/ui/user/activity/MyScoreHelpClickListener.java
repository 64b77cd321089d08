/*
 * Opens CommonWebActivity on click with a fixed title and a fixed help-page address, passed in the
 * title and url extras. The activity is started without asking for a result.
 */
package com.norvania.shianxia.ui.user.activity;

import android.content.Intent;
import android.view.View;

import com.norvania.shianxia.ui.main.activity.CommonWebActivity;

class MyScoreHelpClickListener implements View.OnClickListener {
    final MyScoreActivity activity;

    MyScoreHelpClickListener(MyScoreActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity, CommonWebActivity.class);
        intent.putExtra("title", "积分说明");
        intent.putExtra("url", "https://www.app-site.example/web/help/12");
        this.activity.startActivity(intent);
    }
}
