/*
 * Runs the main screen: a bottom tab bar over a content area in which three fragments are created
 * lazily, added once under their simple class names and afterwards only hidden or shown. switchTab
 * is the one path for changing tabs. Tabs 1 and 3 need a logged-in account. Tab 2 shows no
 * fragment: it keeps the current tab and either asks for camera and storage permissions or opens
 * the login screen. At start initData restores fragments, builds the tabs, loads the user profile,
 * asks for storage and location permissions and updates push info, and pressing back twice within
 * two seconds exits.
 */
package com.norvania.shianxia.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.norvania.commonlib.base.BaseActivity;
import com.norvania.commonlib.base.BaseFragment;
import com.norvania.commonlib.widget.tablayout.TabLayout;
import com.norvania.shianxia.R;
import com.norvania.shianxia.ui.main.fragment.HomeFragment_1;
import com.norvania.shianxia.ui.main.fragment.HomeFragment_2;
import com.norvania.shianxia.ui.main.fragment.HomeFragment_4;
import com.norvania.shianxia.ui.user.activity.LoginActivity;
import com.norvania.shianxia.utils.updateversion.UpdateVersionHelper;

import app.util.ActivityStack;
import app.util.AppStartHelper;
import app.util.ToastUtil;
import app.network.api.UserApi;
import app.image.upload.AccountManager;
import app.push.PushHelper;
import app.ui.tab.HomeTabFactory;

/**
 * This class MainActivity is derived from class {@link BaseActivity}
 * for main page display with bottom tabs.
 *
 */
public class MainActivity extends BaseActivity {

    BaseFragment homeFragment;
    private BaseFragment secondaryFragment;
    private BaseFragment thirdFragment;


    private TabLayout tabLayout;

    /**
     * Index of the tab whose fragment is showing; it keeps its old value when a tab is refused.
     */
    private int currentTab;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show it.
     */
    private long lastBackPressTime = 0;

    @Override
    public int getLayoutId() {
        // AppStartHelper.init runs whenever the base class asks for the layout id.
        AppStartHelper.init(this, null);
        return R.layout.activity_main;
    }


    @Override
    public void initView() {
        tabLayout = (TabLayout) findViewById(R.id.main_tab_layout);
    }

    @Override
    public void initListener() {
        tabLayout.setOnTabClickListener(new MainTabSelectListener(this));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at time T shows the hint, records T and returns true so the
            // activity stays; a second press before T+2000 ms exits, while one at T+2500 shows the
            // hint again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtil.show("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
                return true;
            } else {
                ActivityStack.getInstance().exitApp();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // After a restore the fragment manager already holds the fragments under the tags
        // showFragment gave them, so they are found here rather than added a second time.
        if (savedInstanceState != null) {
            homeFragment = (HomeFragment_1) getSupportFragmentManager().findFragmentByTag(HomeFragment_1.class.getSimpleName());
            secondaryFragment = (HomeFragment_2) getSupportFragmentManager().findFragmentByTag(HomeFragment_2.class.getSimpleName());
            thirdFragment = (HomeFragment_4) getSupportFragmentManager().findFragmentByTag(HomeFragment_4.class.getSimpleName());
        }

        tabLayout.addTabs(HomeTabFactory.createTabs());
        tabLayout.setCurrentItem(0);
        switchTab(0);

        loadUserInfo();

        requestLocationPermissions();

        PushHelper.updatePushInfo(this);
    }
    public void switchTab(int switchTabIndex) {
        // A forced logout (1007) can leave a login-only tab current; falling back to it would
        // call switchTab on itself without end, so home takes its place.
        if ((currentTab == 1 || currentTab == 3) && !AccountManager.getInstance().isLoggedIn()) {
            currentTab = 0;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Every existing fragment is hidden first, so after commit only the one shown below is
        // visible; an index outside 0 to 3 never commits this transaction, so nothing changes.
        hideAllFragments(transaction);
        switch (switchTabIndex) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment_1();
                }
                showFragment(transaction, homeFragment);
                transaction.commit();
                // Applies the transaction immediately instead of queuing it, so the switch is
                // complete before the tab bar and currentTab are updated.
                fragmentManager.executePendingTransactions();
                tabLayout.setCurrentItem(switchTabIndex);
                currentTab = switchTabIndex;
                break;
            case 1:
                if (AccountManager.getInstance().isLoggedIn()) {
                    if (secondaryFragment == null) {
                        secondaryFragment = new HomeFragment_2();
                    }
                    showFragment(transaction, secondaryFragment);
                    transaction.commit();
                    fragmentManager.executePendingTransactions();
                    tabLayout.setCurrentItem(switchTabIndex);
                    currentTab = switchTabIndex;
                } else {
                    // A refused tab puts the bar back on the current tab and shows it again
                    // through a fresh transaction; the one begun above is never committed.
                    tabLayout.setCurrentItem(currentTab);
                    switchTab(currentTab);
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case 2:
                // Tab 2 never becomes current: the current tab is shown again before the camera
                // permission flow or the login screen starts.
                tabLayout.setCurrentItem(currentTab);
                switchTab(currentTab);
                if (AccountManager.getInstance().isLoggedIn()) {
                    requestCameraPermissions();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case 3:
                if (AccountManager.getInstance().isLoggedIn()) {
                    if (thirdFragment == null) {
                        thirdFragment = new HomeFragment_4();
                    }
                    showFragment(transaction, thirdFragment);
                    transaction.commit();
                    fragmentManager.executePendingTransactions();
                    tabLayout.setCurrentItem(switchTabIndex);
                    currentTab = switchTabIndex;
                } else {
                    tabLayout.setCurrentItem(currentTab);
                    switchTab(currentTab);
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    private void showFragment(FragmentTransaction transaction, Fragment fragment) {
        // A fragment is added once, tagged with its simple class name so initData can find it
        // after a restore; later switches only show it.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.main_content_layout, fragment, fragment.getClass().getSimpleName());
        }
    }

    private void hideAllFragments(FragmentTransaction transaction) {
        // Fragments are created only when their tab is first chosen, so any of them may still be
        // null.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (secondaryFragment != null) {
            transaction.hide(secondaryFragment);
        }
        if (thirdFragment != null) {
            transaction.hide(thirdFragment);
        }
    }

    final void checkUpdate() {
        UpdateVersionHelper.checkUpdate(this, new UpdateStatusListener(this));
    }


    private void loadUserInfo() {
        if (AccountManager.getInstance().isLoggedIn()) {
            // Runs only for a logged-in account; the profile goes to UserInfoLoadCallback and any
            // error to IgnoreErrorCallback.
            new UserApi().getUserInfo().subscribe(new UserInfoLoadCallback(this), new IgnoreErrorCallback(this));
        }
    }

    private void requestLocationPermissions() {
        // Storage and location permissions are asked together at start-up.
        permissions.requestEach(android.Manifest.permission.READ_EXTERNAL_STORAGE
                , android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                , android.Manifest.permission.ACCESS_COARSE_LOCATION
                , android.Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new PermissionResultCallback(this));
    }

    private void requestCameraPermissions() {
        permissions.request(android.Manifest.permission.CAMERA
                , android.Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new ScanPermissionCallback(this));
    }

}
