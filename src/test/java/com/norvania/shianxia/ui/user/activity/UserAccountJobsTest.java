/*
 * Drives the app's account screens under Robolectric against a StubServer started for each test.
 * The tests click real views and check what the screens show and what the server then holds. Each
 * test resets the shared singletons in setUp. It then signs in, either through a screen or
 * directly over HTTP with loggedIn, and walks one user job. Screens the app starts are taken from
 * Robolectric's app-wide queue by waitForStart and built by hand, while waitFor awaits background
 * requests by idling the main looper between short real sleeps.
 */
package com.norvania.shianxia.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvania.commonlib.widget.tablayout.TabLayout;
import com.norvania.shianxia.BuildConfig;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.AccountInfo;
import com.norvania.shianxia.ui.main.activity.CommonWebActivity;
import com.norvania.shianxia.ui.main.activity.MainActivity;
import com.norvania.shianxia.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.image.upload.AccountManager;
import app.image.upload.CountdownManager;
import app.resource.id.ViewIds;
import app.util.PrefsUtils;
import app.util.StorageUtils;
import cn.jpush.android.api.JPushInterface;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.server.StubServer;

/**
 * User jobs (login, profile, phone, mine tab, score, share, logout) as a user runs
 * them, against the stand-in backend; plus the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAccountJobsTest {

    /**
     * Local HTTP server for one test. Its url() feeds both the app and the direct post calls, and
     * smsCode reads back the codes it has issued.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for every test, so codes, accounts and check-ins from one test never reach
        // another.
        server = StubServer.start(0);
        // Set before any screen is built, so requests made during this test reach this server;
        // tearDown clears it again.
        System.setProperty("shianxia.server", server.url());
        // Both managers are singletons that outlive a test, so a running countdown or a saved
        // account from the previous test is cleared before this one starts.
        CountdownManager.getInstance().stop();
        AccountManager.getInstance().logout();
        // Camera, storage and location permissions are granted up front, so flows that check them
        // already find them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // External storage reports as mounted, since the avatar test writes its photo under
        // StorageUtils.getStorageDir.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        // The countdown is stopped so no timer carries into the next test, and the property is
        // cleared so no later code sees this stopped server's URL.
        CountdownManager.getInstance().stop();
        server.stop();
        System.clearProperty("shianxia.server");
    }

    /**
     * Polls up to 500 times, each round idling the main looper and then sleeping 20 ms of real
     * time, about 10 seconds in all. The sleep gives OkHttp threads real time to answer, and the
     * idle runs what they posted back.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle and the assertion run however the loop ended, so a condition that never
        // holds fails the test instead of hanging it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** Waits for the app to start this screen (started screens are queued app-wide; others are passed over). */
    private static Intent waitForStart(Class<?> screen) throws InterruptedException {
        // A one-element array, because the lambda can only capture an effectively final variable
        // yet must keep the match.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Drains the queue in order and drops every intent for another screen, so a skipped
            // intent is gone for any later waitForStart. The loop stops at the first match,
            // leaving later starts queued.
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // Matches on class name only; an intent with no component is passed over.
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is not on this screen.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Signs in through the stand-in backend as another screen would have, and keeps the account. */
    private AccountInfo loggedIn(String phone) throws IOException {
        // Uses the real SMS step first so the server has issued a code for this phone. The login
        // response's data object is then read into AccountInfo and saved as the current account.
        post("/sms/send", "mobilephone", phone);
        JsonObject user = post("/user/login_mobile_act", "mobilephone", phone, "code", server.smsCode(phone));
        AccountInfo info = new Gson().fromJson(user, AccountInfo.class);
        AccountManager.getInstance().saveAccountInfo(info);
        return info;
    }

    private JsonObject post(String path, String... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // Parameters come as alternating names and values; an odd count throws
        // ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(server.url() + path).post(form.build()).build();
        // Runs synchronously on the test thread with a fresh client, so it never needs the main
        // looper to be idled.
        String body = new OkHttpClient().newCall(request).execute().body().string();
        JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
        // Any status other than 1 fails the test, with the raw body as the message so the server's
        // answer is shown.
        assertEquals(body, 1, envelope.get("status").getAsInt());
        // A data field that is not an object yields an empty JsonObject, so the cast cannot fail;
        // reading a field from it then returns null.
        return envelope.get("data").isJsonObject() ? envelope.getAsJsonObject("data") : new JsonObject();
    }

    /** The profile the stand-in backend holds for the current account. */
    private JsonObject serverProfile() throws IOException {
        // Uses the token saved in AccountManager at the moment of the call, so it reads whichever
        // account the screens stored last.
        return post("/user/userinfo", "token", AccountManager.getInstance().getToken());
    }

    /** Clicks the row of the latest bottom sheet (BottomDialog) with this text. */
    private static void chooseInSheet(String item) {
        // Only the latest dialog is searched, so the sheet must be the last dialog shown.
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(ViewIds.ll_alert_dialog_bottom_layout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each row is cast to TextView, and a row of another kind throws ClassCastException.
            // Matching is exact on the text, and only the first matching row is clicked.
            if (item.equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        // Reached only when no row matched, and names the missing text.
        throw new AssertionError("no row " + item);
    }

    /** The Mine tab of the main screen, as a logged-in user opens it. */
    private static MainActivity mineTab() throws InterruptedException {
        // setup runs the full create, start and resume path, so the tab layout is laid out and
        // clickable. Child index 3 of the tab layout is the Mine tab throughout this class.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(3).performClick();
        // Runs the work the click posts; any network answer the tab waits for still needs waitFor.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** WeChat is on the device: a package the PackageManager knows. */
    private static void installWeChat() {
        // Installing a package under the WeChat package name makes the PackageManager report
        // WeChat as present.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** Login screen -> WeChat icon -> WeChat answers the app's WXEntryActivity, which opens the profile screen (a new account has no nickname). */
    private static Intent loginWithWeChat() throws InterruptedException {
        // Without this, the icon only shows a not-installed toast, as
        // weChatLoginNeedsWeChatAndTheSentState checks.
        installWeChat();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_iv_we_chart).performClick();
        // The app's round trip through WeChat comes back as a start of WXEntryActivity. Building
        // that screen from the queued intent delivers WeChat's answer.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, waitForStart(WXEntryActivity.class)).setup().get();
        Intent next = waitForStart(ConsummateUserInfoActivity.class);
        // The callback screen must finish itself once it has handed on to the profile screen.
        assertTrue(entry.isFinishing());
        return next;
    }

    /** The login screen as the Mine tab opens it for a user who is not logged in. */
    private static LoginActivity loginFromMineTab() throws InterruptedException {
        // With nobody logged in, which setUp ensures, tapping the Mine tab starts the login screen
        // instead of showing the tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(3).performClick();
        Intent toLogin = waitForStart(LoginActivity.class);
        // Built from the intent the tab sent, so any extras the tab set reach the login screen.
        return Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
    }

    /**
     * Phone login as a logged-out user reaches it from the Mine tab.
     */
    @Test
    public void loginByPhoneAndSmsCode() throws Exception {
        LoginActivity login = loginFromMineTab();
        login.phoneEdit.setText("13800000001");
        // The field groups digits 3-4-4 as they are typed, so 13800000001 shows as 138 0000 0001.
        assertEquals("138 0000 0001", login.phoneEdit.getText().toString());
        login.smsButton.performClick();
        // Two waits: first for the server to issue a code, then for the button to disable as the
        // resend countdown starts.
        waitFor(() -> server.smsCode("13800000001") != null);
        waitFor(() -> !login.smsButton.isEnabled());
        // Only the suffix is checked, because the seconds left depend on how long the waits took.
        assertTrue(text(login, R.id.login_btn_get_sms).endsWith("S后重发"));

        login.codeEdit.setText(server.smsCode("13800000001"));
        // With phone and code filled, login is enabled. The agreement box starts ticked, which
        // loginChecksPhoneCountdownAndCode shows by unticking it.
        assertTrue(login.loginButton.isEnabled());
        login.loginButton.performClick();
        waitForStart(MainActivity.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        assertEquals("13800000001", AccountManager.getInstance().getAccountInfo().getMobilephone());
        // The expected default names in this class follow the phone's last four digits;
        // 13800000001 gives 用户0001.
        assertEquals("用户0001", AccountManager.getInstance().getAccountInfo().getName());
        // A successful login leaves no resend countdown running.
        assertEquals(0L, CountdownManager.getInstance().getRemainingMillis());
    }

    // a first WeChat sign-in has no nickname yet, so the profile screen follows
    @Test
    public void weChatLogin() throws Exception {
        // a cached account that does not parse restores nobody, and WeChat is registered all the same
        PrefsUtils.putString(RuntimeEnvironment.getApplication(), "account_info", "corrupt");
        // The old API object is kept to show that init builds a new one, even though the cached
        // account could not be restored.
        IWXAPI before = AccountManager.getInstance().getWxApi();
        AccountManager.getInstance().init(BuildConfig.APP_ID_WECHAT);
        assertNotSame(before, AccountManager.getInstance().getWxApi());
        assertFalse(AccountManager.getInstance().isLoggedIn());

        loginWithWeChat();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AccountManager.getInstance().isLoggedIn());
        // The server holds an empty nickname for the new WeChat account, which is why
        // loginWithWeChat lands on the profile screen.
        assertEquals("", serverProfile().get("name").getAsString());
    }

    // avatar by camera + crop, nickname, gender, signature, birthday
    @Test
    public void completeProfileAfterFirstLogin() throws Exception {
        // Built from the intent the WeChat login produced, so the screen starts as it would for
        // that new account.
        ConsummateUserInfoActivity profile = Robolectric.buildActivity(ConsummateUserInfoActivity.class, loginWithWeChat()).setup().get();
        profile.findViewById(R.id.consummate_iv_avatar).performClick();
        chooseInSheet("拍照");
        // No camera is opened; the capture request is taken from the queue and its result is
        // delivered by hand.
        ShadowActivity.IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A real JPEG is written where the captured photo is read back, before the result arrives.
        writeJpeg(new File(StorageUtils.getStorageDir(), "avatar.jpg"));
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        // A successful capture leads straight to a crop request, identified by UCrop.REQUEST_CROP.
        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // UCrop does not run either, so the cropped file is written at the output URI the app
        // asked for. The result then hands that URI back.
        writeJpeg(new File(cropped.getPath()));
        shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));

        profile.nameEdit.setText("小明同学");
        ((RadioGroup) profile.findViewById(R.id.consummate_radio_group)).check(R.id.rb_female);
        ((EditText) profile.findViewById(R.id.consummate_edt_signature)).setText("爱吃水果");
        // Opening the date picker and submitting at once takes its starting date, which the
        // assertion pins at 1990-01-01.
        profile.birthdayView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        assertEquals("1990-01-01", profile.birthdayView.getText().toString());
        profile.findViewById(R.id.consummate_btn_confirm).performClick();

        waitForStart(MainActivity.class);
        JsonObject held = serverProfile();
        assertEquals("小明同学", held.get("name").getAsString());
        // Checking the female button is stored on the server as gender 2.
        assertEquals("2", held.get("gender").getAsString());
        assertEquals("爱吃水果", held.get("desc").getAsString());
        assertEquals("1990-01-01", held.get("birthday").getAsString());
        // The avatar was uploaded: the server returns a URL under its uploads path, and the saved
        // account keeps that same URL.
        assertTrue(held.get("avatar").getAsString().startsWith(server.url() + "/uploads/"));
        assertEquals(held.get("avatar").getAsString(), AccountManager.getInstance().getAccountInfo().getAvatar());
    }

    private static void writeJpeg(File file) throws IOException {
        // Missing parent directories are created first. An 8 x 8 ARGB bitmap compressed as JPEG at
        // quality 90 gives a small valid image file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    // Mine tab -> profile -> nickname, signature, gender, birthday
    @Test
    public void editProfile() throws Exception {
        // Logged in before the main screen is built, so the Mine tab shows this account.
        loggedIn("13800000004");
        MainActivity main = mineTab();
        main.findViewById(R.id.mine_tv_user_info).performClick();
        MyUserInfoActivity info = Robolectric.buildActivity(MyUserInfoActivity.class, waitForStart(MyUserInfoActivity.class)).setup().get();
        assertEquals("用户0004", info.nameView.getText().toString());

        info.findViewById(R.id.user_info_rename_layout).performClick();
        // Robolectric does not pass results between activities built separately. Each sub-screen
        // is therefore built from the request that started it, and its result code and intent are
        // delivered back with receiveResult.
        ShadowActivity.IntentForResult toRename = shadowOf(info).getNextStartedActivityForResult();
        RenameActivity rename = Robolectric.buildActivity(RenameActivity.class, toRename.intent).setup().get();
        // The rename screen starts from the current nickname.
        assertEquals("用户0004", rename.nameEdit.getText().toString());
        rename.nameEdit.setText("Lily2020");
        rename.findViewById(R.id.ugc_header_right_text_layout).performClick();
        // Saving goes through the server, so the screen finishes only after the request returns.
        waitFor(rename::isFinishing);
        shadowOf(info).receiveResult(toRename.intent, shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent());
        assertEquals("Lily2020", info.nameView.getText().toString());

        info.findViewById(R.id.user_info_personality_signature).performClick();
        ShadowActivity.IntentForResult toSignature = shadowOf(info).getNextStartedActivityForResult();
        PersonalitySignatureActivity signature = Robolectric.buildActivity(PersonalitySignatureActivity.class, toSignature.intent).setup().get();
        signature.signatureEdit.setText("少油少盐");
        signature.findViewById(R.id.ugc_header_right_text_layout).performClick();
        waitFor(signature::isFinishing);
        shadowOf(info).receiveResult(toSignature.intent, shadowOf(signature).getResultCode(), shadowOf(signature).getResultIntent());
        assertEquals("少油少盐", info.signatureView.getText().toString());

        // Gender and birthday change in place on this screen and show only after their requests
        // return, hence the waits.
        info.findViewById(R.id.user_info_sex_layout).performClick();
        chooseInSheet("女");
        waitFor(() -> "女".equals(info.sexView.getText().toString()));
        info.findViewById(R.id.user_info_birthday_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "1990-01-01".equals(info.birthdayView.getText().toString()));

        // Each change was sent as it was made, so the server now holds all four.
        JsonObject held = serverProfile();
        assertEquals("Lily2020", held.get("name").getAsString());
        assertEquals("少油少盐", held.get("desc").getAsString());
        assertEquals("2", held.get("gender").getAsString());
        assertEquals("1990-01-01", held.get("birthday").getAsString());
    }

    // a WeChat account binds a phone that has its own account: 1074, the merge dialog, then bound
    @Test
    public void bindPhoneMergesExistingAccount() throws Exception {
        String phone = "13800000005";
        post("/sms/send", "mobilephone", phone);
        // The phone first gets an account of its own, and its uid is kept so the merge can be
        // checked later.
        String oldUid = post("/user/login_mobile_act", "mobilephone", phone, "code", server.smsCode(phone)).get("uid").getAsString();
        // A WeChat account is signed in directly with partid wx and saved as current; it has no
        // phone yet.
        AccountInfo wx = new Gson().fromJson(post("/user/otherlogin", "partid", "wx", "code", "c5"), AccountInfo.class);
        AccountManager.getInstance().saveAccountInfo(wx);

        MyUserInfoActivity info = Robolectric.buildActivity(MyUserInfoActivity.class).setup().get();
        // With no phone, the phone row shows the entry hint and opens the bind screen.
        assertEquals("请输入手机号", info.phoneView.getText().toString());
        info.phoneView.performClick();
        SupplyPhoneActivity supply = Robolectric.buildActivity(SupplyPhoneActivity.class, waitForStart(SupplyPhoneActivity.class)).setup().get();
        // Bind mode title, as opposed to the change mode that changePhone checks.
        assertEquals("绑定手机号", text(supply, R.id.ugc_header_title));
        supply.phoneEdit.setText(phone);
        supply.getCodeButton.performClick();
        // Asking for a code on a number that already has an account sets phoneExists, and the
        // countdown still starts.
        waitFor(() -> supply.phoneExists);
        assertTrue(text(supply, R.id.supply_phone_btn_get_sms).endsWith("S后重发"));
        supply.codeEdit.setText(server.smsCode(phone));
        supply.confirmText.performClick();
        // Confirming with that flag raised shows the merge dialog rather than binding at once.
        Dialog merge = ShadowDialog.getLatestDialog();
        assertEquals("该手机号已存在", ((TextView) merge.findViewById(ViewIds.tv_alert_dialog_title)).getText().toString());
        merge.findViewById(ViewIds.tv_alert_dialog_confirm).performClick();
        // Accepting the dialog merges and binds, and the screen finishes once the server answers.
        waitFor(supply::isFinishing);

        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, AccountManager.getInstance().getAccountInfo().getMobilephone());
        // Afterwards three places agree on the phone: the saved account, the CA manager's token
        // and the server profile.
        assertEquals(phone, app.ca.account.AccountManager.getInstance().getToken());
        assertEquals(phone, serverProfile().get("mobilephone").getAsString());
        // the phone's old account is merged: logging in by the phone now reaches the WeChat account
        post("/sms/send", "mobilephone", phone);
        JsonObject again = post("/user/login_mobile_act", "mobilephone", phone, "code", server.smsCode(phone));
        // A fresh phone login now returns the WeChat account's uid, not the phone's old one.
        assertEquals(String.valueOf(wx.getUid()), again.get("uid").getAsString());
        assertFalse(oldUid.equals(again.get("uid").getAsString()));
    }

    // an account with a phone changes it (no merge: the new number is free)
    @Test
    public void changePhone() throws Exception {
        loggedIn("13800000015");
        SupplyPhoneActivity supply = Robolectric.buildActivity(SupplyPhoneActivity.class).setup().get();
        // An account that already has a phone opens the same screen in change mode.
        assertEquals("修改手机号", text(supply, R.id.ugc_header_title));
        supply.phoneEdit.setText("13900000015");
        supply.getCodeButton.performClick();
        waitFor(() -> server.smsCode("13900000015") != null);
        supply.codeEdit.setText(server.smsCode("13900000015"));
        supply.confirmText.performClick();
        waitFor(supply::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The new number is unregistered, so phoneExists stays false and no merge dialog appears.
        assertFalse(supply.phoneExists);
        assertEquals("13900000015", serverProfile().get("mobilephone").getAsString());
        assertEquals("13900000015", AccountManager.getInstance().getAccountInfo().getMobilephone());
    }

    // the Mine tab shows the profile the server holds and opens each "my" screen
    @Test
    public void mineTabShowsProfileAndOpensEachScreen() throws Exception {
        AccountInfo me = loggedIn("13800000006");
        // The signature is set and a check-in made on the server before the tab opens, so the tab
        // can only show them by reading the server. One check-in gives a score of 5.
        post("/user/updateinfo", "token", me.getToken(), "desc", "每天一个苹果");
        post("/user/checkin", "token", me.getToken());
        MainActivity main = mineTab();
        // Waits on the signature, which the tab can only learn from the server, before checking
        // name and score.
        waitFor(() -> "每天一个苹果".equals(text(main, R.id.mine_tv_desc)));
        assertEquals("用户0006", text(main, R.id.mine_tv_name));
        assertEquals("5", text(main, R.id.mine_tv_score));

        // Each row pairs a view id with the screen its click must start; the terms row opens the
        // generic web screen.
        Object[][] rows = {
                {R.id.mine_tv_user_info, MyUserInfoActivity.class}, {R.id.mine_tv_my_attention, MyAttentionActivity.class},
                {R.id.mine_tv_my_question, MyQuestionActivity.class}, {R.id.mine_tv_my_answer, MyAnswerActivity.class},
                {R.id.mine_tv_my_wish, MyWishActivity.class}, {R.id.mine_tv_report_record, MyReportActivity.class},
                {R.id.mine_tv_recommend, MyRecommendActivity.class}, {R.id.mine_tv_my_activity, MyActivityActivity.class},
                {R.id.mine_tv_upload_record, MyUploadActivity.class}, {R.id.mine_ll_message_center, MessageCenterActivity.class},
                {R.id.mine_ll_feed_back, FeedBackActivity.class}, {R.id.mine_ll_about_us, AboutUsActivity.class},
                {R.id.mine_ll_use_terms, CommonWebActivity.class}};
        for (Object[] row : rows) {
            main.findViewById((Integer) row[0]).performClick();
            // waitForStart drops any other start in the queue, so a row only has to start its
            // screen at some point after the click.
            waitForStart((Class<?>) row[1]);
        }
        main.findViewById(R.id.mine_ll_score_layout).performClick();
        // The score row passes its shown score to the score screen as the score extra; -1 would
        // mean the extra is missing.
        assertEquals(5, waitForStart(MyScoreActivity.class).getIntExtra("score", -1));
    }

    // score list from the Mine tab, daily check-in, the rules page
    @Test
    public void scoreListAndDailyCheckIn() throws Exception {
        loggedIn("13800000007");
        // Started with score 0, as the Mine tab passes it for an account with no check-ins.
        MyScoreActivity score = Robolectric.buildActivity(MyScoreActivity.class, new Intent().putExtra("score", 0)).setup().get();
        // Before any check-in the list holds one item. The extra idle lets the header bind before
        // its text is read.
        waitFor(() -> score.adapter.getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", text(score, R.id.my_score_header_count));
        score.findViewById(R.id.my_score_header_check_in_status).performClick();
        // The check-in adds one item, so the count moves from 1 to 2.
        waitFor(() -> score.adapter.getItemCount() == 2);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals("5", text(score, R.id.my_score_header_count));
        // The new score reaches the screen, the saved account and the server alike.
        assertEquals(5, AccountManager.getInstance().getAccountInfo().getScore());
        assertEquals("5", serverProfile().get("score").getAsString());
        // the rebound header no longer checks in (a second tap would send another check-in)
        assertFalse(score.findViewById(R.id.my_score_header_check_in_status).hasOnClickListeners());

        // opened again: the server's log holds the check-in, and the icon no longer checks in
        MyScoreActivity again = Robolectric.buildActivity(MyScoreActivity.class, new Intent().putExtra("score", 5)).setup().get();
        // A new screen reads the log from the server, so its second item is the +5 check-in.
        waitFor(() -> again.adapter.getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("每日签到", text(again, R.id.my_score_msg));
        assertEquals("+5", text(again, R.id.my_score_count));
        assertFalse(again.findViewById(R.id.my_score_header_check_in_status).hasOnClickListeners());

        again.findViewById(R.id.ugc_header_right_image_layout).performClick();
        // The header's right image opens the score rules screen.
        MyScoreHelpActivity help = Robolectric.buildActivity(MyScoreHelpActivity.class, waitForStart(MyScoreHelpActivity.class)).setup().get();
        assertFalse(help.isFinishing());
    }

    // share the app from the Mine tab; the WeChat, Weibo and QQ stand-ins get what ShareManager builds
    @Test
    public void shareApp() throws Exception {
        loggedIn("13800000018");
        // WeChat is installed so its share entry goes ahead; QQ is not installed, and the last
        // step checks that.
        installWeChat();
        MainActivity main = mineTab();
        main.findViewById(R.id.mine_ll_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ugc_ll_share_wechat).performClick();
        Intent toWeChat = waitForStart(WXEntryActivity.class);
        // The WXEntryActivity start carries a transaction id beginning with webpage and error code
        // 0.
        assertTrue(toWeChat.getStringExtra("_wxapi_baseresp_transaction").startsWith("webpage"));
        assertEquals(0, toWeChat.getIntExtra("_wxapi_baseresp_errcode", -1));

        main.findViewById(R.id.mine_ll_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ugc_ll_share_sina).performClick();
        // The Weibo share is checked through the WbShareHandler log tag. The |= keeps the flag
        // true once any logged message contains the share text.
        boolean posted = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WbShareHandler")) {
            posted |= item.msg.contains("发现了一个查食品安全的app 食安侠，您身边的食品安全专家，扫一扫食品安全快知道https://www.app-site.example");
        }
        assertTrue(posted);

        main.findViewById(R.id.mine_ll_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ugc_ll_share_qq).performClick();
        // With no QQ package, the QQ entry only shows a toast.
        assertEquals("还未安装QQ客户端！", ShadowToast.getTextOfLatestToast());
    }

    // log out from the Mine tab clears both account faces, the CA session, push and cookies
    @Test
    public void logout() throws Exception {
        AccountInfo info = loggedIn("13800000019");
        // A cookie for the server's URL, so the logout's cookie clearing can be checked.
        CookieManager.getInstance().setCookie(server.url(), "sid=1");
        // the main screen's and then the tab's profile requests have answered (each puts the stored
        // "旧名" back to the server's name), so neither can save the account again after the logout
        info.setName("旧名");
        // Saved with the old name so the wait below can tell when the main screen's profile
        // request has overwritten it.
        AccountManager.getInstance().saveAccountInfo(info);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "用户0019".equals(AccountManager.getInstance().getAccountInfo().getName()));
        // Saved again for the same reason, this time to detect the Mine tab's own profile request,
        // which is awaited on the name view.
        AccountManager.getInstance().saveAccountInfo(info);
        ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(3).performClick();
        waitFor(() -> "用户0019".equals(text(main, R.id.mine_tv_name)));
        main.findViewById(R.id.mine_btn_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否确认退出登录？", ((TextView) confirm.findViewById(ViewIds.tv_alert_dialog_content)).getText().toString());
        confirm.findViewById(ViewIds.tv_alert_dialog_confirm).performClick();
        // Runs the work the confirm click posts before any state is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Each account face is cleared: this AccountManager, the model-layer AccountManager whose
        // token becomes the empty string, the CA token, push and the cookie for the server URL.
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertNull(AccountManager.getInstance().getAccountInfo());
        assertFalse(com.norvania.shianxia.model.manager.AccountManager.getInstance().isLogin());
        assertEquals("", com.norvania.shianxia.model.manager.AccountManager.getInstance().getToken());
        assertTrue(TextUtils.isEmpty(app.ca.account.AccountManager.getInstance().getToken()));
        assertTrue(JPushInterface.isPushStopped(main));
        assertNull(CookieManager.getInstance().getCookie(server.url()));
        // The main screen is back on its first tab.
        assertEquals(0, ((TabLayout) main.findViewById(R.id.main_tab_layout)).getCurrentItem());
        // the Mine tab now asks for a login again
        ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(3).performClick();
        waitForStart(LoginActivity.class);
    }

    // empty and malformed phone refused before any request, the 120 s resend countdown, a wrong code refused
    @Test
    public void loginChecksPhoneCountdownAndCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the phone empty, only a toast shows.
        login.smsButton.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Seven digits fail the format check, and the server never issued a code for that number.
        login.phoneEdit.setText("1380000");
        login.smsButton.performClick();
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        assertNull(server.smsCode("1380000"));

        login.phoneEdit.setText("13800000011");
        login.smsButton.performClick();
        waitFor(() -> !login.smsButton.isEnabled());
        // The countdown starts at 120 seconds, and the voice code option is disabled along with
        // the button.
        assertEquals("120S后重发", text(login, R.id.login_btn_get_sms));
        assertFalse(login.voiceVerificationView.isEnabled());
        // Advancing the looper clock by 60 s leaves 120 - 60 = 60 seconds on the label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("60S后重发", text(login, R.id.login_btn_get_sms));
        // the countdown is shared: a login screen opened again carries on with it
        LoginActivity reopened = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("60S后重发", text(reopened, R.id.login_btn_get_sms));
        assertFalse(reopened.smsButton.isEnabled());
        // Another 61 s takes the shared countdown past zero, so the label resets and both options
        // are enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", text(reopened, R.id.login_btn_get_sms));
        assertTrue(reopened.smsButton.isEnabled() && reopened.voiceVerificationView.isEnabled());

        String code = server.smsCode("13800000011");
        // Picks a code sure to differ from the real one: if the real code is 123456 it types
        // 654321, otherwise 123456.
        login.codeEdit.setText(code.equals("123456") ? "654321" : "123456");
        // Unticking the agreement disables login even with phone and code filled, and ticking it
        // again enables it.
        login.agreementCheckbox.performClick();
        assertFalse(login.loginButton.isEnabled());
        login.agreementCheckbox.performClick();
        assertTrue(login.loginButton.isEnabled());
        login.loginButton.performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertFalse(login.isFinishing());
        // The failed attempt leaves the issued code unchanged on the server.
        assertEquals(code, server.smsCode("13800000011"));
    }

    // no WeChat on the device; an answer whose state is not the one sent, or a cancel, logs nobody in
    @Test
    public void weChatLoginNeedsWeChatAndTheSentState() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_iv_we_chart).performClick();
        // Without WeChat, the icon shows a toast and starts nothing.
        assertEquals("尚未安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        installWeChat();
        login.findViewById(R.id.login_iv_we_chart).performClick();
        Intent answer = waitForStart(WXEntryActivity.class);
        // Overwrites the state the app stored when it sent the request, so WeChat's answer no
        // longer matches it.
        AccountManager.getInstance().setWxState("forged");
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        // A fixed 300 ms plus an idle gives any request the callback might start time to land
        // before asserting that nobody logged in.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(entry.isFinishing());
        assertFalse(AccountManager.getInstance().isLoggedIn());

        // the user cancels in WeChat: the answer carries no code and the callback page just closes
        System.setProperty("shianxia.wx.answer", "cancel");
        // The finally clears the property even when an assertion fails, so later tests get a
        // normal WeChat answer.
        try {
            login.findViewById(R.id.login_iv_we_chart).performClick();
            WXEntryActivity cancelled = Robolectric.buildActivity(WXEntryActivity.class, waitForStart(WXEntryActivity.class)).setup().get();
            assertTrue(cancelled.isFinishing());
            assertFalse(AccountManager.getInstance().isLoggedIn());
        } finally {
            System.clearProperty("shianxia.wx.answer");
        }
    }

    // 1007: a token the server no longer knows logs the user out and opens the login screen
    @Test
    public void staleTokenAsksForLoginAgain() throws Exception {
        AccountInfo stale = loggedIn("13800000012");
        // A token the server does not know; opening the Mine tab then makes a request with it.
        stale.setToken("expired");
        AccountManager.getInstance().saveAccountInfo(stale);
        mineTab();
        waitForStart(LoginActivity.class);
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertNull(AccountManager.getInstance().getAccountInfo());
    }

    // 1007 while the Mine tab shows (the account signed in on another phone): back from the login screen, the tab
    // shows no one and its CA row opens nothing
    @Test
    public void mineTabAfterAForcedLogout() throws Exception {
        loggedIn("13800000013");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) main.get().findViewById(R.id.main_tab_layout)).getChildAt(3).performClick();
        waitFor(() -> "用户0013".equals(text(main.get(), R.id.mine_tv_name)));
        // Logs the same phone in again directly over HTTP, the server side of signing in on
        // another phone, and the test then expects the saved token to be refused.
        post("/sms/send", "mobilephone", "13800000013");
        post("/user/login_mobile_act", "mobilephone", "13800000013", "code", server.smsCode("13800000013"));
        // Opening the score screen makes the refused request, which logs out and starts the login
        // screen.
        main.get().findViewById(R.id.mine_ll_score_layout).performClick();
        Robolectric.buildActivity(MyScoreActivity.class, waitForStart(MyScoreActivity.class)).setup();
        waitForStart(LoginActivity.class);
        assertFalse(AccountManager.getInstance().isLoggedIn());

        // Pausing and resuming the main screen is the return from the login screen, and the tab
        // refreshes for no account.
        main.pause().resume();
        main.get().findViewById(R.id.mine_ll_ca).performClick();
        // With no account, the CA row starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", text(main.get(), R.id.mine_tv_name));
    }

    // the nickname checks stop a bad name before it is sent; an empty signature is refused
    @Test
    public void nicknameAndSignatureChecks() throws Exception {
        loggedIn("13800000014");
        RenameActivity rename = Robolectric.buildActivity(RenameActivity.class).setup().get();
        // Each case is a name and the toast it must raise, in order: empty; a character outside
        // letters, digits and Chinese; a leading digit; and three characters, below the four
        // minimum.
        String[][] cases = {{"", "昵称不能为空"}, {"小明!", "昵称只支持英文、数字、汉字"}, {"1abc", "请以英文或汉字开头"}, {"abc", "长度限制在4-20位"}};
        for (String[] c : cases) {
            rename.nameEdit.setText(c[0]);
            rename.findViewById(R.id.ugc_header_right_text_layout).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // None of them finishes the screen or reaches the server, whose name stays the default.
        assertFalse(rename.isFinishing());
        assertEquals("用户0014", serverProfile().get("name").getAsString());

        PersonalitySignatureActivity signature = Robolectric.buildActivity(PersonalitySignatureActivity.class).setup().get();
        // Saving an untouched signature raises the empty check.
        signature.findViewById(R.id.ugc_header_right_text_layout).performClick();
        assertEquals("个性签名不能为空", ShadowToast.getTextOfLatestToast());
    }
}
