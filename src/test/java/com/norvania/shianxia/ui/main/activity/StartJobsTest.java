/*
 * Drives the app's start-up and home jobs under Robolectric: splash and guide, the main tabs and
 * login gate, home buttons, web page, city picker, picture saving, version update, and push
 * routing. Each test gets a fresh StubServer through the shianxia.server property. setUp also logs
 * out, clears the guide flag and mounts external storage, so every test starts as a logged-out
 * first run. waitFor and waitForStart poll the main looper while network replies arrive.
 * openNotice and appRunning fake an opened push notice and the app's process state.
 */
package com.norvania.shianxia.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.AccountInfo;
import com.norvania.shianxia.model.domain.PicsBean;
import com.norvania.shianxia.ui.exposure.activity.ExposureActivity;
import com.norvania.shianxia.ui.healthy.activity.HealthyActivity;
import com.norvania.shianxia.ui.main.fragment.HomeFragment_2;
import com.norvania.shianxia.ui.main.fragment.HomeFragment_4;
import com.norvania.shianxia.ui.news.activity.ActivityListActivity;
import com.norvania.shianxia.ui.news.activity.NewsDetailActivity;
import com.norvania.shianxia.ui.news.activity.NewsListActivity;
import com.norvania.shianxia.ui.periphery.activity.PeripheryActivity;
import com.norvania.shianxia.ui.periphery.activity.PeripherySearchActivity;
import com.norvania.shianxia.ui.question.activity.QuestionDetailActivity;
import com.norvania.shianxia.ui.question.activity.QuestionListActivity;
import com.norvania.shianxia.ui.user.activity.LoginActivity;
import com.norvania.shianxia.utils.updateversion.UpdateVersionHelper;
import com.norvania.shianxia.utils.updateversion.UpdateVersionService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.image.upload.AccountManager;
import app.push.PushHelper;
import app.util.PrefsUtils;
import app.util.StorageUtils;
import app.util2.ImageDownloader;
import app.util2.LookOverPrefs;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushStandIn;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.server.StubServer;

/**
 * Start and home jobs from the launcher, against the stand-in backend and the stand-ins of
 * the push and analytics services; plus the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private StubServer server;
    /**
     * The application all started activities and services are recorded against; shadowOf(app)
     * reads and pops them.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty("shianxia.server", server.url());
        // Logging out makes the login gate and the nutrition button behave as for a new user
        // unless a test calls loggedIn.
        AccountManager.getInstance().logout();
        // Without the has_look_over flag, launch goes to the guide rather than the main screen.
        PrefsUtils.remove(app, "has_look_over");
        // Image saving and the APK download write to external storage, which must read as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("shianxia.server");
        // homeTab sets a location property; clearing it keeps later tests from inheriting that
        // position.
        System.clearProperty("shianxia.location");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round advances the main looper's clock by 20 ms and sleeps 20 ms of real time, for
        // at most 250 rounds, about 5 s; the final assert fails the test if the condition never
        // held.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Waits for the app to start this screen (screens started meanwhile are passed over). */
    private Intent waitForStart(Class<?> screen) throws InterruptedException {
        // A one-element array lets the lambda record the match. Every intent popped before the
        // match is discarded, so a later getNextStartedActivity cannot see it.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private JsonObject post(String path, String... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) form.add(params[i], params[i + 1]);
        Request request = new Request.Builder().url(server.url() + path).post(form.build()).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
        assertEquals(body, 1, envelope.get("status").getAsInt());
        // Unlike the diet tests' helper, this one expects a data field in every reply; only an
        // object is returned as is.
        return envelope.get("data").isJsonObject() ? envelope.getAsJsonObject("data") : new JsonObject();
    }

    /** Signs in through the stand-in backend as the login screen would have, and keeps the account. */
    private void loggedIn(String phone) throws IOException {
        // The send must come first, so that server.smsCode has a code for this phone.
        post("/sms/send", "mobilephone", phone);
        JsonObject user = post("/user/login_mobile_act", "mobilephone", phone, "code", server.smsCode(phone));
        AccountManager.getInstance().saveAccountInfo(new Gson().fromJson(user, AccountInfo.class));
    }

    private void grantAll() {
        // Granting camera, storage and location up front lets the main and home screens act
        // without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The manifest's launcher, started as the home screen starts it; returns the screen that follows the splash. */
    private Intent launch() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher must be the splash screen.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Nothing has started at 2.9 s but the next screen has by 3.1 s, which pins the splash
        // delay between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }

    private static void clickTab(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(index).performClick();
        // Idling lets the tab's fragment transaction run before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // first run shows the guide (4 pages, skip), later runs go straight to the main screen
    @Test
    public void guideOnFirstRunThenMain() throws Exception {
        Intent guide = launch();
        assertEquals(UserGuideActivity.class.getName(), guide.getComponent().getClassName());
        UserGuideActivity guideScreen = Robolectric.buildActivity(UserGuideActivity.class, guide).setup().get();
        // The guide has 4 pages.
        assertEquals(4, guideScreen.adapter.getCount());
        guideScreen.findViewById(R.id.user_guide_skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Skipping stores the look-over flag, which is why the second launch goes straight to the
        // main screen.
        assertTrue(LookOverPrefs.getLookOver());

        // the guide is shown once
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    // on the last guide page the skip button hides and a tap on the page opens the main screen; other pages ignore taps
    @Test
    public void guideLastPageOpensMain() {
        // Built without an intent; a tap on the first page must start nothing.
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class).setup().get();
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.vo_user_guide);
        pager.getChildAt(0).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        // Page index 3 is the last of the four; idling lets the page change hide the skip button.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, guide.findViewById(R.id.user_guide_skip).getVisibility());
        // Every attached page child is clicked, yet exactly one start follows, so only the last
        // page reacts to a tap.
        for (int i = 0; i < pager.getChildCount(); i++) pager.getChildAt(i).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(guide.isFinishing());
        assertTrue(LookOverPrefs.getLookOver());
    }

    // the launcher reaches the main screen; its three screen tabs show their fragments
    @Test
    public void launcherReachesMainWithItsTabs() throws Exception {
        // The guide flag and a session send launch to the main screen and let tab 1 open without
        // the login gate.
        LookOverPrefs.setLookOver();
        loggedIn("13800000051");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch()).setup().get();
        ViewGroup tabs = main.findViewById(R.id.main_tab_layout);
        // The tab bar has four children; index 2 is the one that opens a dialog (see mainShell),
        // so three of them show fragments.
        assertEquals(4, tabs.getChildCount());
        assertTrue(main.homeFragment.isVisible());
        clickTab(main, 1);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(HomeFragment_2.class.getSimpleName()).isVisible());
        assertFalse(main.homeFragment.isVisible());
        clickTab(main, 3);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(HomeFragment_4.class.getSimpleName()).isVisible());
    }

    // login gate to LoginActivity and back, scan dialog, user info refresh, push id sync, double-back exit
    @Test
    public void mainShell() throws Exception {
        grantAll();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickTab(main, 1);
        // Logged out, tab 1 starts the login screen while home stays shown and HomeFragment_2 is
        // never added.
        Intent toLogin = waitForStart(LoginActivity.class);
        assertTrue(main.homeFragment.isVisible());
        assertNull(main.getSupportFragmentManager().findFragmentByTag(HomeFragment_2.class.getSimpleName()));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((TextView) login.findViewById(R.id.login_edt_phone)).setText("13800000052");
        login.findViewById(R.id.login_btn_get_sms).performClick();
        // The SMS request is sent in the background; the code exists on the server only once it
        // has arrived.
        waitFor(() -> server.smsCode("13800000052") != null);
        ((TextView) login.findViewById(R.id.login_edt_ver_code)).setText(server.smsCode("13800000052"));
        login.findViewById(R.id.login_btn_login).performClick();
        // A successful login starts the main screen and finishes the login screen; the existing
        // main then lets tab 1 through.
        waitForStart(MainActivity.class);
        assertTrue(login.isFinishing());
        clickTab(main, 1);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(HomeFragment_2.class.getSimpleName()).isVisible());

        clickTab(main, 2);
        // Tab 2 opens a dialog instead of a fragment; it is dismissed so later dialog lookups do
        // not find it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // a new start refreshes the user info (a nameless profile opens the completion screen) and sends the push id
        post("/user/updateinfo", "token", AccountManager.getInstance().getToken(), "name", "小王");
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "小王".equals(AccountManager.getInstance().getAccountInfo().getName()));
        // The push registration id must reach the server as the user's jid after the new main
        // screen starts.
        waitFor(this::hasJid);
        assertEquals(JPushInterface.getRegistrationID(app), userOnServer().get("jid").getAsString());

        // back shows the hint and stays; a second press within 2 s exits (the exit ends the process, so it is not pressed here)
        assertTrue(again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }

    /**
     * Wraps IOException so the lookup can be used inside BooleanSupplier lambdas and method
     * references, which cannot throw checked exceptions.
     */
    private JsonObject userOnServer() {
        try {
            return post("/user/userinfo", "token", AccountManager.getInstance().getToken());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private boolean hasJid() {
        JsonObject user = userOnServer();
        // The jid counts only when the key is present and not JSON null.
        return user.has("jid") && !user.get("jid").isJsonNull();
    }

    // banner from /index/rollpic opens the web page, mini map with nearby supermarkets, each button opens its screen
    @Test
    public void homeTab() throws Exception {
        grantAll();
        // Fixes the device position, given as latitude then longitude, before the main screen
        // builds the map.
        System.setProperty("shianxia.location", "39.9083,116.4702");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.homeFragment.getView();
        // the mini map: the location fix (by a supermarket), then one marker per supermarket in sight
        com.amap.api.maps.AMap map = ((com.amap.api.maps.MapView) home.findViewById(R.id.map_view)).getMap();
        // Two markers: the location fix and one supermarket.
        waitFor(() -> map.getMapScreenMarkers().size() == 2);

        // The banner's pages live in a ViewPager, the first child of the banner container.
        android.support.v4.view.ViewPager banner = (android.support.v4.view.ViewPager) ((ViewGroup) home.findViewById(R.id.fragment_1_banner)).getChildAt(0);
        banner.setCurrentItem(0, false);
        banner.getChildAt(0).performClick();
        Intent web = waitForStart(CommonWebActivity.class);
        // The banner item's link comes from the server's /index/rollpic data.
        assertEquals(server.url() + "/web/activity/1", web.getStringExtra("url"));
        // taken off the window and put back (as a header scrolled away and back), the banner turns its pages again
        View carousel = home.findViewById(R.id.fragment_1_banner);
        ViewGroup box = (ViewGroup) carousel.getParent();
        box.removeView(carousel);
        banner.setCurrentItem(0, false);
        box.addView(carousel, 0);
        // After the detach and reattach, 3.1 s moves the banner from page 0 to page 1, so
        // auto-turning restarts and turns a page within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(1, banner.getCurrentItem());

        // Not logged in here, so the nutrition button leads to the login screen rather than the
        // report.
        Object[][] buttons = {{R.id.fragment_1_search, PeripherySearchActivity.class}, {R.id.fragment_1_periphery, PeripheryActivity.class},
                {R.id.fl_map_view_container, PeripheryActivity.class}, {R.id.fragment_1_nutrition, LoginActivity.class},
                {R.id.fragment_1_exposure, ExposureActivity.class}, {R.id.fragment_1_hotspot, NewsListActivity.class},
                {R.id.fragment_1_interact, QuestionListActivity.class}, {R.id.fragment_1_activity, ActivityListActivity.class}};
        for (Object[] b : buttons) {
            home.findViewById((Integer) b[0]).performClick();
            // Each click must start exactly the next activity in the queue, checked pair by pair
            // in order.
            assertEquals(((Class<?>) b[1]).getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    // the web page shows its title, loads its url from the stand-in, and closes
    @Test
    public void webPage() throws Exception {
        Intent intent = new Intent(app, CommonWebActivity.class).putExtra("title", "食品安全周").putExtra("url", server.url() + "/web/activity/1");
        CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        // The header's title is found among all its TextView texts, whichever child holds it.
        assertTrue(texts(web.findViewById(R.id.common_web_view_header)).contains("食品安全周"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The URL is loaded within 500 ms of looper time after setup.
        assertEquals(server.url() + "/web/activity/1", shadowOf(web.webView).getLastLoadedUrl());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    private static java.util.List<String> texts(View view) {
        // Depth-first walk: a view's own text comes before its children's, and non-TextView groups
        // add only their children's.
        java.util.List<String> all = new ArrayList<>();
        if (view instanceof TextView) all.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all;
    }

    // supermarket search -> city picker (search, pick) -> the chosen city comes back as "city"
    @Test
    public void cityPicker() throws Exception {
        PeripherySearchActivity search = Robolectric.buildActivity(PeripherySearchActivity.class).setup().get();
        search.findViewById(R.id.tv_location_city).performClick();
        // The supermarket search starts the picker for a result; pick keeps the request so the
        // result can be delivered back to the same screen.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(search).getNextStartedActivityForResult();
        SelectCityActivity2 picker = Robolectric.buildActivity(SelectCityActivity2.class, pick.intent).setup().get();
        ListView cities = picker.findViewById(R.id.total_city_lv);
        // More than 50 rows means the city list has loaded; searching earlier would filter an
        // empty list.
        waitFor(() -> cities.getAdapter().getCount() > 50);

        ((TextView) picker.findViewById(R.id.select_city_edt_search)).setText("广州");
        assertEquals(1, cities.getAdapter().getCount());
        // The one row left after the search is picked; the picker finishes at once with RESULT_OK
        // and the city's full name.
        cities.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("广州市", result.getStringExtra("city"));
        // The result is handed back by hand to the search screen, which shows the chosen city.
        shadowOf(search).receiveResult(pick.intent, Activity.RESULT_OK, result);
        assertEquals("广州市", text(search.getWindow().getDecorView(), R.id.tv_location_city));
    }

    // picture preview from a list of pictures at a position; save downloads the original
    @Test
    public void picturePreviewAndSave() throws Exception {
        ArrayList<PicsBean> pics = new ArrayList<>();
        for (String name : Arrays.asList("a", "b")) {
            PicsBean pic = new PicsBean();
            pic.setSmall(server.url() + "/img/" + name + "_s.png");
            pic.setOriginal(server.url() + "/img/" + name + ".png");
            pics.add(pic);
        }
        Intent intent = new Intent(app, PicPreviewActivity.class).putExtra("pic_list", pics).putExtra("position", 1);
        PicPreviewActivity preview = Robolectric.buildActivity(PicPreviewActivity.class, intent).setup().get();
        // The position extra is 0-based; the label shows it 1-based over the list size, so 1 of
        // two pictures reads 2/2.
        assertEquals("2/2", text(preview.getWindow().getDecorView(), R.id.pic_preview_tv_index));
        File dir = new File(ImageDownloader.downloadDir);
        // Counted before saving because the directory may not exist yet or may hold files from
        // earlier runs.
        int before = dir.exists() ? dir.list().length : 0;
        preview.findViewById(R.id.pic_preview_tv_save).performClick();
        // The download runs in the background; the success toast marks its end.
        waitFor(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, dir.list().length);
    }

    // a newer version in the site config shows the dialog; confirming downloads the file from the stand-in and notifies
    @Test
    public void updateCheckAndDownload() throws Exception {
        // An installed versionCode of 16 is below the server's, so the main screen shows the
        // update dialog on start.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 16;
        grantAll();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("版本更新", text(dialog.getWindow().getDecorView(), R.id.tv_alert_dialog_title));
        assertEquals("修复若干问题", text(dialog.getWindow().getDecorView(), R.id.tv_alert_dialog_content));
        // Confirming closes the dialog and starts the download service with the server's APK URL.
        dialog.findViewById(R.id.tv_alert_dialog_confirm).performClick();
        assertFalse(dialog.isShowing());
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(server.url() + "/download/app/app.apk", start.getStringExtra("downloadUrl"));

        // The service is driven by hand with the intent the dialog started. It writes
        // shianxia-app.apk into the download dir, offers the install through an ACTION_VIEW
        // intent, posts notification 1314, and stops itself.
        UpdateVersionService service = Robolectric.buildService(UpdateVersionService.class, start).create().startCommand(0, 1).get();
        File apk = new File(StorageUtils.getDownloadDir(), "shianxia-app.apk");
        Intent install = waitForStartOf(Intent.ACTION_VIEW);
        assertTrue(apk.length() > 0);
        assertEquals("application/vnd.android.package-archive", install.getType());
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("下载完成，点击安装", shadowOf(shadowOf(notices).getNotification(1314)).getContentText().toString());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    private Intent waitForStartOf(String action) throws InterruptedException {
        // Like waitForStart, but matches on the action, because the install intent names no
        // component.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (action.equals(i.getAction())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    // only a server version above the installed one asks for an update; a failed check reports -1
    @Test
    public void updateVersionCompare() throws Exception {
        int[] result = {0};
        // The callback stores the status in an array so the lambda can write it; the test reads
        // only the status.
        UpdateVersionHelper.UpdateCallback record = (status, bean) -> result[0] = status;
        UpdateVersionHelper.checkUpdate(app, record);
        // With the default installed version the server's is not newer, so the answer is 1.
        waitFor(() -> result[0] == 1);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 16;
        result[0] = 0;
        UpdateVersionHelper.checkUpdate(app, record);
        waitFor(() -> result[0] == 2);
        // With the server stopped the request fails, and the check answers -1 instead of hanging.
        server.stop();
        result[0] = 0;
        UpdateVersionHelper.checkUpdate(app, record);
        waitFor(() -> result[0] == -1);
    }

    /** The app as the device reports it: its task exists and its process is in front (or not). */
    private void appRunning(boolean foreground) {
        // The app looks running only if a task rooted at MainActivity exists; the process
        // importance then decides whether it counts as in front.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new android.content.ComponentName(app, MainActivity.class);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Collections.singletonList(process));
    }

    private Intent openNotice(String extra) {
        // Opens notice 7 with the JSON extra; idling runs the open handler, and the result is the
        // started screen, or null if none started.
        JPushStandIn.openNotification(app, 7, "食安侠", "新消息", extra);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    // the registration id reaches /user/update_pushinfo; an opened notice opens the screen of its type
    @Test
    public void pushRegistrationAndOpenedNotice() throws Exception {
        loggedIn("13800000053");
        // Starting push with a session sends the registration id to /user/update_pushinfo, where
        // it shows up as the user's jid.
        PushHelper.initPush(app);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(this::hasJid);
        assertEquals(JPushInterface.getRegistrationID(app), userOnServer().get("jid").getAsString());

        appRunning(true);
        // Type 1 opens the question detail with the notice's id.
        Intent opened = openNotice("{\"type\":1,\"id\":\"3\"}");
        assertEquals(QuestionDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3", opened.getStringExtra("id"));
    }

    // notice type -> screen; a notice opened while the app is not in front starts it from the splash
    @Test
    public void pushTypeRouting() {
        appRunning(true);
        // Type 3 opens the news detail with news_type 2 and type 4 with news_type 1; type 101
        // carries the food and company names; an unknown type such as 99 starts nothing.
        Intent news = openNotice("{\"type\":3,\"id\":\"9\",\"title\":\"活动\",\"link\":\"http://x/1\"}");
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals(2, news.getIntExtra("news_type", 0));
        assertEquals(1, openNotice("{\"type\":4,\"id\":\"9\"}").getIntExtra("news_type", 0));
        Intent food = openNotice("{\"type\":101,\"title\":\"牛奶\",\"intro\":\"某乳业\"}");
        assertEquals("牛奶", food.getStringExtra("food_name"));
        assertEquals("某乳业", food.getStringExtra("company_name"));
        assertNull(openNotice("{\"type\":99,\"id\":\"1\"}"));

        appRunning(false);
        // With the process not in front, even a type 1 notice starts the splash screen.
        assertEquals(SplashActivity.class.getName(), openNotice("{\"type\":1,\"id\":\"3\"}").getComponent().getClassName());
    }

    // a tracked action reaches the analytics stand-in (home -> nutrition -> re-assess)
    @Test
    public void analyticsEvent() throws Exception {
        loggedIn("13800000054");
        // A height and weight are stored so the report opens on a full profile before the button
        // is pressed.
        JsonObject user = post("/user/updateinfo", "token", AccountManager.getInstance().getToken(), "height", "170", "weight", "65");
        user.addProperty("token", AccountManager.getInstance().getToken());
        AccountManager.getInstance().saveAccountInfo(new Gson().fromJson(user, AccountInfo.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logged in, the nutrition button opens the report, whose start is waited for.
        main.homeFragment.getView().findViewById(R.id.fragment_1_nutrition).performClick();
        HealthyActivity report = Robolectric.buildActivity(HealthyActivity.class, waitForStart(HealthyActivity.class)).setup().get();
        report.findViewById(R.id.healthy_reassessment).performClick();
        // The re-assess press is counted by the analytics client, seen in the log as a count event
        // for HealthReassessment.
        assertTrue(ShadowLog.getLogsForTag("JAnalytics").stream().anyMatch(l -> l.msg.startsWith("count event HealthReassessment #")));
    }
}
