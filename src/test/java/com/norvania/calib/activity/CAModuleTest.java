/*
 * Exercises the CA module's activities (registration, the sample list, report preview and signing)
 * against a StubServer started per test and a SignetFlow helper that plays the SDK's pages and PIN
 * pad. setUp points the app at the server through the shianxia.server system property and resets
 * both account managers, so each test starts logged out with only CA uid ca-1; tearDown logs out,
 * stops the server and clears the property. Helpers chain into longer flows: register feeds
 * personalCertificate and enterpriseCertificate, preview feeds signAsChiefInspector, and
 * assertSignedBy checks the SM2 signature the signing server stored. Work posted to the main
 * looper runs only while waitFor idles it.
 */
package com.norvania.calib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ca.account.AccountManager;
import cn.org.bjca.mssp.clientalg.util.SEMSM2Util;
import cn.org.bjca.signet.crypto.SignetClient;
import cn.org.bjca.signet.main.MSSPMainActivity;
import cn.org.bjca.signet.main.SignetFlow;
import cn.org.bjca.signet.result.SignetJsBridge;
import com.norvania.calib.R;
import com.norvania.calib.bean.CaListBean;
import com.norvania.calib.bean.SignConfigsListBean;
import com.norvania.calib.widget.SignDataDialog;
import com.norvania.shianxia.model.domain.AccountInfo;
import com.norvania.shianxia.ui.main.activity.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stub.server.StubServer;
import stub.signet.SignetServer;

/** The CA module's jobs against the stand-in CA platform and the signing SDK, whose pages and PIN pad the tests play. */
@RunWith(RobolectricTestRunner.class)
public class CAModuleTest {

    /**
     * Both registration forms use the same name and ID card, and PIN is what every SDK keypad
     * entry in this class types.
     */
    private static final String NAME = "张三", ID_CARD = "110101199001011234", CREDIT_CODE = "91110000100000000X", PIN = "246810";

    /**
     * Started anew in each setUp; its url() also addresses SignetServer for the signing records.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 is passed, so the real address is only known through url(), which the next line
        // and SignetServer.at both use.
        server = StubServer.start(0);
        // Set before any activity is built, so the app's requests go to this test's server.
        System.setProperty("shianxia.server", server.url());
        // an account an earlier test class left signed in would send a token this server does not know
        app.image.upload.AccountManager.getInstance().logout();
        AccountManager.getInstance().clear();
        // ca-1 is the uid register passes and the one the Mine-tab lookup is expected to return
        // for the listed phone.
        AccountManager.getInstance().setCaUid("ca-1");
    }

    @After
    public void tearDown() {
        app.image.upload.AccountManager.getInstance().logout();
        server.stop();
        System.clearProperty("shianxia.server");
    }

    /**
     * Polls up to 300 times, 20 ms apart (about 6 seconds), idling the main looper each round so
     * posted callbacks run; the final idle and assert make a timeout fail the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** Waits for the SDK screen the activity starts and checks it is the signing SDK with this request code. */
    private static Intent sdkStarted(Activity activity, int requestCode) throws InterruptedException {
        ShadowActivity shadow = shadowOf(activity);
        // Peek waits without removing; the following get then takes the entry off the queue, so a
        // later peek sees only newer starts.
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(MSSPMainActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }

    /**
     * Only id, bill state and task type are set; the preview's role checks and seal rules below
     * read these.
     */
    private static CaListBean.DataBean sample(int id, int state, String taskType) {
        CaListBean.DataBean bean = new CaListBean.DataBean();
        bean.setId(id);
        bean.setSampleBillState(state);
        bean.setTaskType(taskType);
        return bean;
    }

    private static CAReportPreviewActivity preview(CaListBean.DataBean bean) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CAReportPreviewActivity.class).putExtra("ca_bean", bean);
        // setup() runs create, start and resume, so the activity's views exist when this returns.
        return Robolectric.buildActivity(CAReportPreviewActivity.class, intent).setup().get();
    }

    /**
     * caUserType 1 is the personal form and 2 the enterprise form, as the two certificate helpers
     * use them; name and ID card are set after setup so they are in place before the register
     * click.
     */
    private static CARegisterActivity register(int caUserType, String name, String idCard) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CARegisterActivity.class)
                .putExtra("uid", "ca-1").putExtra("phone", "13800000001").putExtra("caUserType", caUserType);
        CARegisterActivity activity = Robolectric.buildActivity(CARegisterActivity.class, intent).setup().get();
        activity.nameInput.setText(name);
        activity.idCardInput.setText(idCard);
        return activity;
    }

    /** The personal certificate as the user gets it: the register form, then the SDK's real-name pages and PIN; returns the mssp id. */
    private String personalCertificate() throws Exception {
        CARegisterActivity activity = register(1, NAME, ID_CARD);
        // The click starts the SDK; startSdk returns the request code it was launched with, 1007
        // on the personal path.
        activity.findViewById(R.id.ca_register_register).performClick();
        SignetFlow sdk = new SignetFlow(activity);
        assertEquals(1007, sdk.startSdk());
        // realNamePages plays the SDK's identity pages and PIN entry and returns the new mssp id.
        String msspId = sdk.realNamePages(NAME, ID_CARD, PIN);
        assertTrue(activity.isFinishing());
        // RESULT_OK is only set once the SDK result has been accepted and the activity finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return msspId;
    }

    /** The enterprise certificate as the user gets it: the form with the credit code, then the SDK's pages for the platform's invitation code. */
    private String enterpriseCertificate() throws Exception {
        CARegisterActivity activity = register(2, NAME, ID_CARD);
        // Without the credit code the click is refused with a toast, as
        // enterpriseCertificateFromInvitationCode checks before calling this.
        activity.creditCodeInput.setText(CREDIT_CODE);
        activity.mailInput.setText("ca@example.com");
        activity.findViewById(R.id.ca_register_register).performClick();
        SignetFlow sdk = new SignetFlow(activity);
        // The enterprise path starts the SDK with 1005 instead of the personal 1007.
        assertEquals(1005, sdk.startSdk());
        String msspId = sdk.activationCodePages(PIN);
        assertTrue(activity.isFinishing());
        return msspId;
    }

    /** The SDK's sign group (1035) as the user finishes it: the PIN on the keypad. */
    private static void signWithPin(Activity activity) throws Exception {
        SignetFlow sdk = new SignetFlow(activity);
        assertEquals(1035, sdk.startSdk());
        sdk.typePin(PIN);
        sdk.deliverResult();
    }

    /** The signing stand-in holds the group's signature, and it verifies against the user's SM2 certificate on the device. */
    private void assertSignedBy(String groupId, String msspId) throws Exception {
        // Exactly one signed item is expected for the group job.
        List<JsonObject> items = SignetServer.at(server.url()).signedItems(groupId);
        assertEquals(1, items.size());
        // The SM2 signing certificate comes from the SDK's settings under SM2_SIGN_CERT plus the
        // mssp id, as Base64 that needs the MIME decoder because it may contain line breaks.
        String pem = new SignetClient(RuntimeEnvironment.getApplication()).getSetting("SM2_SIGN_CERT" + msspId);
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509", new org.bouncycastle.jce.provider.BouncyCastleProvider())
                .generateCertificate(new ByteArrayInputStream(Base64.getMimeDecoder().decode(pem)));
        // SM2 verifies against the SM3 digest over the public key and the data, so the stored data
        // is decoded and hashed first.
        byte[] e = SEMSM2Util.sm3ForSM2(cert.getPublicKey(), Base64.getDecoder().decode(items.get(0).get("data").getAsString()));
        assertTrue(SEMSM2Util.verify(cert.getPublicKey(), Base64.getDecoder().decode(items.get(0).get("signature").getAsString()), e));
    }

    /** The chief inspector (role 1) signs sample 101 with the personal certificate (state 2 -> 12). */
    private CAReportPreviewActivity signAsChiefInspector(CAReportPreviewActivity activity) throws Exception {
        // With role 1 this step starts the SDK's sign group, which signWithPin finishes with the
        // PIN.
        activity.findViewById(R.id.ca_bill_state_1).performClick();
        signWithPin(activity);
        // The new state only arrives after the server reports the signature, so it is polled.
        waitFor(() -> activity.caBean.getSampleBillState() == 12);
        // signJobId names the group the preview asked to sign, and the personal mssp id names the
        // certificate that must verify it.
        assertSignedBy(activity.signJobId, AccountManager.getInstance().getMsspIdP());
        return activity;
    }

    /** A logged-in user opens the Mine tab and clicks its CA row; the CA platform is asked with the user's phone. */
    private Intent openCaFromMineTab(String phone) throws Exception {
        // Cleared so the wait below reacts only to a toast from this attempt.
        ShadowToast.reset();
        OkHttpClient http = new OkHttpClient();
        // Logs in the way the app does: request an SMS code, read it back from StubServer, then
        // post phone and code to the login endpoint.
        http.newCall(new Request.Builder().url(server.url() + "/sms/send")
                .post(new FormBody.Builder().add("mobilephone", phone).build()).build()).execute().close();
        String login = http.newCall(new Request.Builder().url(server.url() + "/user/login_mobile_act")
                .post(new FormBody.Builder().add("mobilephone", phone).add("code", server.smsCode(phone)).build()).build())
                .execute().body().string();
        // The data object of the login reply becomes the saved account, so MainActivity starts
        // signed in.
        app.image.upload.AccountManager.getInstance().saveAccountInfo(
                new Gson().fromJson(JsonParser.parseString(login).getAsJsonObject().get("data"), AccountInfo.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(com.norvania.shianxia.R.id.main_tab_layout)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(com.norvania.shianxia.R.id.mine_ll_ca).performClick();
        Intent[] found = new Intent[1];
        // Drains started activities until one targets CAListActivity; a toast ends the wait as
        // well, for a phone without CA access, leaving found[0] null.
        waitFor(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && CAListActivity.class.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null || ShadowToast.getTextOfLatestToast() != null;
        });
        return found[0];
    }

    @Test
    public void mineTabCaRowOpensTheListForTheUsersPhone() throws Exception {
        // An empty uid makes the row ask the CA platform, which fills in uid ca-1 and role 1 for
        // this phone.
        AccountManager.getInstance().setCaUid("");
        Intent started = openCaFromMineTab("13800000001");
        assertEquals("ca-1", AccountManager.getInstance().getCaUid());
        assertEquals("1", AccountManager.getInstance().getRoleId());
        CAListActivity list = Robolectric.buildActivity(CAListActivity.class, started).setup().get();
        // The server returns three samples for this account.
        waitFor(() -> list.adapter.getItemCount() == 3);

        AccountManager.getInstance().clear();
        // A phone the server has no CA account for gets no list, only a toast, and haveCa stays 0.
        assertNull(openCaFromMineTab("13900000000"));
        assertEquals("您没有开通此功能", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AccountManager.getInstance().getHaveCa());
    }

    @Test
    public void listFiltersAndResets() throws Exception {
        CAListActivity list = Robolectric.buildActivity(CAListActivity.class).setup().get();
        waitFor(() -> list.adapter.getItemCount() == 3);

        // Filtering by one sample code leaves one row and shows the code in the indicator bar.
        list.sampleCodeInput.setText("YP2023002");
        list.findViewById(R.id.fagui_biaozhun_confirm).performClick();
        waitFor(() -> list.adapter.getItemCount() == 1);
        assertEquals("鸡蛋挂面", list.adapter.getDataList().get(0).getSampleName());
        assertEquals(View.VISIBLE, list.indicatorLayout.getVisibility());
        assertEquals("YP2023002", list.screenIndicator.getEntities().get(0).getValue());

        // Clearing the filter reloads all three rows and hides the indicator bar.
        list.findViewById(R.id.fagui_biaozhun_clear_screen).performClick();
        waitFor(() -> list.adapter.getItemCount() == 3);
        assertEquals(View.GONE, list.indicatorLayout.getVisibility());

        // the start-time field's picker writes the start time; samples are older than today
        list.startTimeView.performClick();
        ArrayList<View> submit = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(submit, "确定", View.FIND_VIEWS_WITH_TEXT);
        submit.get(0).performClick();
        // The picker defaults to today in the year, month, day format the field shows; the end
        // field stays empty.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()), list.startTimeView.getText().toString());
        assertEquals("", list.endTimeView.getText().toString());
        list.findViewById(R.id.fagui_biaozhun_confirm).performClick();
        // A start of today excludes all three samples.
        waitFor(() -> list.adapter.getItemCount() == 0);

        // emptying the field and confirming drops the filter: the bar hides and reopening the panel keeps the field empty
        list.startTimeView.setText("");
        list.findViewById(R.id.fagui_biaozhun_confirm).performClick();
        waitFor(() -> list.adapter.getItemCount() == 3);
        assertEquals(View.GONE, list.indicatorLayout.getVisibility());
        list.showScreen();
        assertEquals("", list.startTimeView.getText().toString());
    }

    @Test
    public void failedPageStepsOffsetBack() throws Exception {
        CAListActivity list = Robolectric.buildActivity(CAListActivity.class).setup().get();
        waitFor(() -> list.adapter.getItemCount() == 3);
        // With the server stopped the next page request fails.
        server.stop();
        list.loadMore();
        // loadMore advances offset by one page of 10 before requesting, and the failure steps it
        // back to 0 while the three loaded rows stay.
        assertEquals(10, list.offset);
        waitFor(() -> list.offset == 0);
        assertEquals(3, list.adapter.getItemCount());
    }

    @Test
    public void personalCertificateFromRealNameAuth() throws Exception {
        String msspId = personalCertificate();
        assertEquals(msspId, AccountManager.getInstance().getMsspIdP());
        assertEquals(msspId, SignetServer.at(server.url()).msspIdOf(ID_CARD));
        String cert = AccountManager.getInstance().getPersonalCer();
        assertEquals(new SignetClient(RuntimeEnvironment.getApplication()).getSetting("RSA_LOGIN_CERT" + msspId), cert);
        assertEquals(NAME, SignetJsBridge.getInstance("APP_TEST").parseCertSubject(cert).get("CN"));
        assertEquals("", AccountManager.getInstance().getEnterpriseCer());
    }

    @Test
    public void enterpriseCertificateFromInvitationCode() throws Exception {
        CARegisterActivity activity = register(2, NAME, ID_CARD);
        activity.findViewById(R.id.ca_register_register).performClick();
        assertEquals("请输入组织机构代码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());

        String msspId = enterpriseCertificate();
        assertTrue(msspId.startsWith("ENA_"));
        assertEquals(msspId, AccountManager.getInstance().getMsspIdE());
        assertEquals(msspId, SignetServer.at(server.url()).msspIdOf(CREDIT_CODE));
        assertEquals(new SignetClient(RuntimeEnvironment.getApplication()).getSetting("RSA_LOGIN_CERT" + msspId),
                AccountManager.getInstance().getEnterpriseCer());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registeredEnterpriseFindsItsCertificateBack() throws Exception {
        CARegisterActivity activity = register(2, NAME, ID_CARD);
        activity.findViewById(R.id.ca_register_login).performClick();
        SignetFlow sdk = new SignetFlow(activity);
        assertEquals(1034, sdk.startSdk());
        sdk.waitFor("the enterprise page", () -> sdk.url().endsWith("olduseren.html"));
        sdk.page("enterpriseActiveDevice", "{\"sealType\":\"" + NAME + "\",\"sealImage\":\"" + ID_CARD + "\",\"sealId\":\"" + CREDIT_CODE + "\"}");
        String msspId = sdk.setPin(PIN);
        assertTrue(activity.isFinishing());
        assertEquals(msspId, AccountManager.getInstance().getMsspIdE());
        assertEquals(new SignetClient(RuntimeEnvironment.getApplication()).getSetting("RSA_LOGIN_CERT" + msspId),
                AccountManager.getInstance().getEnterpriseCer());
    }

    @Test
    public void previewOpensFromListRowOnlyWithBothCertificates() throws Exception {
        // Only the personal certificate at first, so the preview click is refused until the
        // enterprise one is set too.
        AccountManager.getInstance().setPersonalCer("CERT-P");
        CAListActivity list = Robolectric.buildActivity(CAListActivity.class).setup().get();
        waitFor(() -> list.adapter.getItemCount() == 3);
        View row = null;
        // The row is found by its sample name, not by position.
        for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
            TextView name = list.recyclerView.getChildAt(i).findViewById(R.id.ca_sample_name);
            if (name != null && "纯牛奶".equals(name.getText().toString())) {
                row = list.recyclerView.getChildAt(i);
            }
        }
        row.findViewById(R.id.ca_preview_report).performClick();
        assertEquals("请先下载企业证书", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).peekNextStartedActivityForResult());

        AccountManager.getInstance().setEnterpriseCer("CERT-E");
        // refresh rebinds the rows and idle lets it run, so the same row's click sees the
        // enterprise certificate.
        list.adapter.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        row.findViewById(R.id.ca_preview_report).performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        // The preview is started for a result with request code 1001, which is how the list later
        // gets the new state.
        assertEquals(1001, started.requestCode);

        CAReportPreviewActivity activity = Robolectric.buildActivity(CAReportPreviewActivity.class, started.intent).setup().get();
        // Two report pages load, and all three sign-related layouts are shown.
        waitFor(() -> activity.pagerAdapter.getCount() == 2);
        assertEquals(View.VISIBLE, activity.fxLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.jdLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ca_bill_layout).getVisibility());

        // 刷新 loads the report again and the pager shows the new pages
        android.support.v4.app.Fragment shown = activity.pagerAdapter.getItem(0);
        activity.findViewById(R.id.ugc_header_right_text_layout).performClick();
        // A different fragment at position 0 shows the reload replaced the pages, and isAdded
        // shows it is attached.
        waitFor(() -> activity.pagerAdapter.getItem(0) != shown);
        assertTrue(activity.pagerAdapter.getItem(0).isAdded());
    }

    @Test
    public void chiefInspectorSignsAndTheListLearnsTheNewState() throws Exception {
        personalCertificate();
        AccountManager.getInstance().setRoleId("1");
        // Sample 101 in state 2 moves to 12 when the chief inspector signs.
        CAReportPreviewActivity activity = signAsChiefInspector(preview(sample(101, 2, "监督抽检")));
        // finish leaves the result intent with the new bill_state and the sample id for the list.
        activity.finish();
        assertEquals(12, shadowOf(activity).getResultIntent().getIntExtra("bill_state", 0));
        assertEquals(101, shadowOf(activity).getResultIntent().getIntExtra("id", 0));
    }

    @Test
    public void theStateMovesOnlyAfterTheSdkSigned() throws Exception {
        AccountManager.getInstance().setRoleId("1");
        // AU_NO_DEVICE_CERT has no certificate on the device, so the SDK shows its notice and
        // returns a failure.
        AccountManager.getInstance().setMsspIdP("AU_NO_DEVICE_CERT");
        CAReportPreviewActivity activity = preview(sample(101, 2, "监督抽检"));
        activity.findViewById(R.id.ca_bill_state_1).performClick();
        SignetFlow sdk = new SignetFlow(activity);
        sdk.startSdk();
        android.widget.PopupWindow[] notice = new android.widget.PopupWindow[1];
        sdk.waitFor("the no-certificate notice", () -> (notice[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && notice[0].getContentView().findViewById(536870915) != null);
        notice[0].getContentView().findViewById(536870915).performClick(); // 确认
        sdk.deliverResult();
        waitFor(() -> "签章失败".equals(ShadowToast.getTextOfLatestToast()));
        // The state stays 2 because the SDK never signed.
        assertEquals(2, activity.caBean.getSampleBillState());
    }

    @Test
    public void eachStepIsSignedOnlyByItsRole() throws Exception {
        // Role 2 may not sign step 1, and step 3 on a state-2 sample starts nothing.
        AccountManager.getInstance().setRoleId("2");
        CAReportPreviewActivity first = preview(sample(101, 2, "监督抽检"));
        first.findViewById(R.id.ca_bill_state_1).performClick();
        assertEquals("你不是主签人，没有此权限", ShadowToast.getTextOfLatestToast());
        first.findViewById(R.id.ca_bill_state_3).performClick();
        assertNull(shadowOf(first).peekNextStartedActivityForResult());

        AccountManager.getInstance().setRoleId("1");
        // Role 1 may not review a state-4 sample.
        CAReportPreviewActivity review = preview(sample(102, 4, "风险监测"));
        review.findViewById(R.id.ca_bill_state_3).performClick();
        assertEquals("你不是审核人，没有此权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(review).peekNextStartedActivityForResult());

        AccountManager.getInstance().setRoleId("2");
        // Role 2 with a personal mssp id passes the check, and the SDK starts with 1035.
        AccountManager.getInstance().setMsspIdP("AU_REVIEWER");
        CAReportPreviewActivity reviewer = preview(sample(102, 4, "风险监测"));
        reviewer.findViewById(R.id.ca_bill_state_3).performClick();
        sdkStarted(reviewer, 1035);

        CAReportPreviewActivity approve = preview(sample(102, 5, "风险监测"));
        // Step 4 on a state-5 sample is refused for role 2.
        approve.findViewById(R.id.ca_bill_state_4).performClick();
        assertEquals("你不是批准人，没有此权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(approve).peekNextStartedActivityForResult());
    }

    @Test
    public void unitSealAfterSigning() throws Exception {
        personalCertificate();
        // The enterprise mssp id is the one the unit seal must verify against.
        String enterprise = enterpriseCertificate();
        AccountManager.getInstance().setRoleId("1");
        // both certificates: the list's row opens the preview
        CAListActivity list = Robolectric.buildActivity(CAListActivity.class).setup().get();
        waitFor(() -> list.adapter.getItemCount() == 3);
        for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
            TextView name = list.recyclerView.getChildAt(i).findViewById(R.id.ca_sample_name);
            if (name != null && "纯牛奶".equals(name.getText().toString())) list.recyclerView.getChildAt(i).findViewById(R.id.ca_preview_report).performClick();
        }
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        CAReportPreviewActivity activity = signAsChiefInspector(Robolectric.buildActivity(CAReportPreviewActivity.class, started.intent).setup().get());

        // After state 12 this step opens the seal dialog, where seals matching the task type are
        // picked.
        activity.findViewById(R.id.ca_bill_state_2).performClick();
        waitFor(() -> activity.commonDialog != null && activity.commonDialog.isShowing());
        ListView seals = activity.commonDialog.findViewById(R.id.list_view);
        for (int i = 0; i < seals.getAdapter().getCount(); i++) {
            SignConfigsListBean.SignConfigsBean seal = (SignConfigsListBean.SignConfigsBean) seals.getAdapter().getItem(i);
            // Picks every seal whose type contains the sample's task type, so only matching seals
            // are confirmed.
            if (seal.getType().contains("监督抽检")) {
                seals.performItemClick(null, i, i);
            }
        }
        activity.commonDialog.findViewById(R.id.sign_tv_confirm).performClick();
        signWithPin(activity);
        // Sealing moves the sample to state 4, and the signature must verify against the
        // enterprise certificate.
        waitFor(() -> activity.caBean.getSampleBillState() == 4);
        assertSignedBy(activity.signJobId, enterprise);
    }

    private static SignConfigsListBean.SignConfigsBean seal(String type) {
        SignConfigsListBean.SignConfigsBean seal = new SignConfigsListBean.SignConfigsBean();
        seal.setType(type);
        return seal;
    }

    @Test
    public void sealsMustMatchTheTaskType() throws Exception {
        CAReportPreviewActivity activity = preview(sample(101, 12, "监督抽检"));
        // The dialog is set by hand because the listener is called directly, without opening the
        // seal list.
        activity.commonDialog = new SignDataDialog(activity);
        SignSelectListener listener = new SignSelectListener(new SignConfigCallback(activity));

        // Each refused choice gives its own toast: an empty list, a foreign seal for 监督抽检 or 风险监测,
        // and 抽检监测 without both seal kinds.
        listener.onSignSelected(new ArrayList<>());
        assertEquals("至少选择一个公章", ShadowToast.getTextOfLatestToast());
        listener.onSignSelected(Arrays.asList(seal("监督抽检专用章"), seal("风险监测专用章")));
        assertEquals("监督抽检的只能有监督抽检的章", ShadowToast.getTextOfLatestToast());
        activity.caBean.setTaskType("风险监测");
        listener.onSignSelected(Arrays.asList(seal("监督抽检专用章")));
        assertEquals("风险监测的只能有风险监测的章", ShadowToast.getTextOfLatestToast());
        activity.caBean.setTaskType("抽检监测");
        listener.onSignSelected(Arrays.asList(seal("监督抽检专用章")));
        assertEquals("抽检监测的必须要有风险监测的章和监督抽检的章", ShadowToast.getTextOfLatestToast());
        // None of the refused selections was stored.
        assertNull(activity.signConfigs);

        List<SignConfigsListBean.SignConfigsBean> both = Arrays.asList(seal("监督抽检专用章"), seal("风险监测专用章"));
        listener.onSignSelected(both);
        // The accepted list is stored as given.
        assertEquals(both, activity.signConfigs);
    }
}
