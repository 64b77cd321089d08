/*
 * Robolectric tests for each job the app starts in the signing SDK: real-name activation (1007),
 * enterprise certificate selection (1034), registration by activation code (1005), group signing
 * (1035), a retry after an empty PIN, and the ID-card upload (1015). Each test gets its own
 * SignetFlow and local server. The test triggers the SDK through the bridge or a direct intent,
 * plays the pages and keypad, then checks what ResultCatcher received. The group test also
 * verifies each returned SM2 signature against the issued certificate.
 */
package cn.org.bjca.signet.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.widget.Button;
import android.widget.TextView;

import cn.org.bjca.mssp.clientalg.util.SEMSM2Util;
import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.flow.SignDataTask2;
import cn.org.bjca.signet.helper.bean.SignDataReturnInfo;
import cn.org.bjca.signet.message.AuthResponse;
import cn.org.bjca.signet.result.SignResult;
import cn.org.bjca.signet.result.SignetJsBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

/** Each job the app starts in the signing SDK, from the bridge call to the result the caller gets. */
@RunWith(RobolectricTestRunner.class)
public class SignetJobsTest {
    private SignetFlow flow;

    @Before
    public void setUp() throws Exception {
        // A fresh flow and server for each test, so activations do not carry over.
        flow = new SignetFlow();
    }

    @After
    public void tearDown() {
        // Stops the server and clears its property.
        flow.stop();
    }

    private static String code(Object result) {
        // Reads resultCode from any result bean through its JSON form.
        return SignetFlow.field(result, "resultCode").getAsString();
    }

    @Test
    public void realNameAuth1007BindsTheDeviceAndIssuesTheSplitKeyCertificates() throws Exception {
        String msspId = flow.activatePersonal("李四", "11010519491231002X", "246810");

        assertEquals("onActivateResult", flow.caller.callback);
        SignResult result = (SignResult) flow.caller.result;
        assertEquals("0000", code(result));
        assertEquals(msspId, result.getMsspId());
        // The server has bound the ID number to the same mssp id that the caller received.
        assertEquals(msspId, flow.signet.msspIdOf("11010519491231002X"));
        // the SDK keeps the issued SM2 signing certificate, and its subject names the person
        String cert = new cn.org.bjca.signet.crypto.SignetClient(flow.sdk).getSetting("SM2_SIGN_CERT" + msspId);
        // The certificate subject's CN is the name given at activation.
        assertEquals("李四", SignetJsBridge.getInstance("APP_TEST").parseCertSubject(cert).get("CN"));
    }

    @Test
    public void certificateSelection1034ActivatesAnEnterpriseDevice() throws Exception {
        // No person data is passed here; the enterprise page message supplies it.
        SignetJsBridge.getInstance("APP_TEST").startCertSelection(flow.caller);
        flow.startSdk();
        flow.waitFor("the enterprise page", () -> flow.url().endsWith("olduseren.html"));
        flow.page("enterpriseActiveDevice", "{\"sealType\":\"张三\",\"sealImage\":\"110101199003070019\",\"sealId\":\"91110000MA0001\"}");
        // Waits for the PIN page, sends the PIN and delivers the activation result.
        flow.setPin("135790");

        assertEquals("onActivateResult", flow.caller.callback);
        SignResult result = (SignResult) flow.caller.result;
        assertEquals("0000", code(result));
        // Enterprise activations get ids prefixed with ENA_.
        assertTrue(result.getMsspId().startsWith("ENA_"));
    }

    @Test
    public void register1005WithAnActivationCodeRegistersTheUser() throws Exception {
        String code = flow.signet.issueAuthCode("王五", "110101198001010053", "13800000000");
        // The code from the server is passed as the data field of a JSON string.
        SignetJsBridge.getInstance("APP_TEST").register(flow.caller, "{\"data\":\"" + code + "\"}");
        flow.startSdk();
        // The pages bind the device using the token and extra that the SDK put in the page URL.
        String msspId = flow.activationCodePages("112233");

        assertEquals("onRegisterResult", flow.caller.callback);
        assertEquals("0000", code(flow.caller.result));
        assertEquals(msspId, flow.signet.msspIdOf("110101198001010053"));
    }

    @Test
    public void signGroup1035SignsEveryItemWithTheUsersCertificate() throws Exception {
        String msspId = flow.activatePersonal("赵六", "110101199501010017", "147258");
        String report1 = Base64.encodeToString("report 1".getBytes("UTF-8"), Base64.NO_WRAP);
        String report2 = Base64.encodeToString("report 2".getBytes("UTF-8"), Base64.NO_WRAP);
        // A group of two items for this user; the result should hold one signature per item, in
        // order.
        String group = flow.signet.newSignGroup(msspId, "检测报告签名", report1, report2);

        SignetJsBridge.getInstance("APP_TEST").startSignGroup(flow.caller, msspId, group);
        flow.startSdk();
        flow.typePin("147258");
        flow.deliverResult();

        assertEquals("onGroupResult", flow.caller.callback);
        SignResult result = (SignResult) flow.caller.result;
        assertEquals("0000", code(result));
        // The result exposes its signatures only through a private field.
        List<SignDataReturnInfo> signed = signDatas(result);
        assertEquals(2, signed.size());
        // The certificate is parsed with the BouncyCastle provider passed explicitly.
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509", new org.bouncycastle.jce.provider.BouncyCastleProvider())
                .generateCertificate(new ByteArrayInputStream(Base64.decode(signed.get(0).getCert(), Base64.DEFAULT)));
        String[] data = {report1, report2};
        for (int i = 0; i < 2; i++) {
            // SM2 signs an SM3 value that mixes in the public key, so the hash is recomputed with
            // the key before verifying each item in order.
            byte[] e = SEMSM2Util.sm3ForSM2(cert.getPublicKey(), Base64.decode(data[i], Base64.DEFAULT));
            assertTrue(SEMSM2Util.verify(cert.getPublicKey(), Base64.decode(signed.get(i).getSignature(), Base64.DEFAULT), e));
        }
    }

    @Test
    public void retryAfterAnEmptyPinWithNoStoredPolicyOpensTheKeypad() throws Exception {
        SignetJsBridge.getInstance("APP_TEST").startRealNameAuth(flow.caller, "钱九", "110101198808080018");
        flow.startSdk();
        flow.waitFor("the old-user page", () -> flow.url().endsWith("olduser.html"));
        // Stores a policy with no items before the task runs.
        SignetPrefs.putEncryptedPref(flow.sdk, "APP_POLICY", "{\"items\":[]}");
        // the signature fails on the empty PIN before the task learns its policy; the popup offers 重试
        new SignDataTask2("AU1", flow.sdk.webView, flow.sdk, new AuthResponse(), "DATA_1", -1, "").execute();
        flow.waitFor("the retry popup", () -> SignetFlow.popup() != null
                && SignetFlow.popup().getContentView().findViewById(1342177283) != null);
        ((Button) SignetFlow.popup().getContentView().findViewById(1342177283)).performClick(); // 重试
        flow.waitFor("the PIN keypad", () -> SignetFlow.popup().isShowing()
                && SignetFlow.popup().getContentView().findViewById(536875008) != null);
    }

    @Test
    public void idCard1015ShowsARefusedUploadAndKeepsThePage() throws Exception {
        // Starts the SDK with an explicit intent carrying the app id and request code 1015,
        // without going through the bridge.
        flow.caller.startActivityForResult(new Intent(flow.caller, MSSPMainActivity.class)
                .putExtra("APP_ID", "APP_TEST").putExtra("requestCode", 1015), 1015);
        flow.startSdk();
        // The ID-card capture request is left unanswered; the page message follows it.
        flow.waitFor("the ID-card capture", () -> shadowOf(flow.sdk).peekNextStartedActivityForResult() != null);
        flow.page("onSubmitIDInfo", "{\"name\":\"吴十\",\"idNumber\":\"110101199909090019\"}");
        flow.waitFor("the failure notice", () -> SignetFlow.popup() != null
                && SignetFlow.popup().getContentView().findViewById(536870915) != null);
        // A refused upload shows a notice with a 关闭 button and a non-empty message.
        assertEquals("关闭", ((Button) SignetFlow.popup().getContentView().findViewById(536870915)).getText().toString());
        assertFalse(((TextView) SignetFlow.popup().getContentView().findViewById(536870914)).getText().toString().isEmpty());
        SignetFlow.popup().getContentView().findViewById(536870915).performClick(); // 关闭
        assertFalse(SignetFlow.popup().isShowing());
        // Closing the notice hides the popup, and the SDK stays on its page instead of finishing.
        assertFalse(flow.sdk.isFinishing());
    }

    @SuppressWarnings("unchecked")
    private static List<SignDataReturnInfo> signDatas(SignResult result) throws Exception {
        java.lang.reflect.Field f = SignResult.class.getDeclaredField("signDatas");
        f.setAccessible(true);
        List<SignDataReturnInfo> list = (List<SignDataReturnInfo>) f.get(result);
        // Fails the test if the result carried no signature list.
        assertNotNull(list);
        return list;
    }
}
