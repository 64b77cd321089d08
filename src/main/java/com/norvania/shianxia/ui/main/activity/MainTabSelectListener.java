package com.norvania.shianxia.ui.main.activity;

import com.norvania.commonlib.widget.tablayout.TabLayout;
import com.norvania.commonlib.widget.tablayout.TabView;

/**
 * Tab listener for MainActivity. Selecting a tab calls switchTab with that tab's position, while
 * tapping the tab that is already selected does nothing.
 */
class MainTabSelectListener implements TabLayout.OnTabClickListener {

    final MainActivity host;

    MainTabSelectListener(MainActivity activity) {
        host = activity;
    }

    @Override
    public void onTabSelected(TabView tab, int position) {
        host.switchTab(position);
    }

    @Override
    public void onTabReselected(TabView tab, int position) {
    }
}
