/*
 * Handles floating menu taps on NewsListActivity. Only the recommend item does anything: it opens
 * the recommend screen for a logged-in user and the login screen otherwise.
 */
package com.norvania.shianxia.ui.news.activity;

import android.content.Intent;
import android.view.View;

import com.norvania.commonlib.widget.floatingactionbutton.FloatingActionButtonMenu;
import com.norvania.shianxia.R;
import com.norvania.shianxia.ui.exposure.activity.IWantRecommendActivity;
import com.norvania.shianxia.ui.user.activity.LoginActivity;
import app.image.upload.AccountManager;

class FabMenuListener implements FloatingActionButtonMenu.OnMenuItemClickListener {
    final NewsListActivity activity;

    FabMenuListener(NewsListActivity newsListActivity) {
        this.activity = newsListActivity;
    }

    @Override
    public void onMenuItemClick(View view, int i) {
        Intent intent = new Intent();
        // Any other menu item id returns without starting an activity.
        if (i != R.id.home_recommend) {
            return;
        }
        // Login state is checked on every tap, so after logging in the same item opens the
        // recommend screen.
        if (AccountManager.getInstance().isLoggedIn()) {
            intent.setClass(this.activity, IWantRecommendActivity.class);
            this.activity.startActivity(intent);
            return;
        }
        intent.setClass(this.activity, LoginActivity.class);
        this.activity.startActivity(intent);
    }
}
