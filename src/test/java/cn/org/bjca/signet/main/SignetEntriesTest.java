/*
 * Robolectric tests that drive the remaining SignetJsBridge entries: handwriting, document
 * signing, login, QR signing, the certificate tools, user-list handling and liveness. Each test
 * gets a fresh SignetFlow backed by a local server. The bridge call asks the caller to start the
 * SDK, startSdk builds MSSPMainActivity from that intent, the test plays page messages, keypad
 * presses or the scanner, and deliverResult hands the outcome to ResultCatcher. Most tests first
 * activate a personal user to get an mssp id. The assertions check the callback name, the
 * resultCode field, stored settings and a server signature.
 */
package cn.org.bjca.signet.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.SurfaceView;
import android.widget.TextView;

import cn.org.bjca.ocr.core.LiveActivity;
import cn.org.bjca.signet.CertType;
import cn.org.bjca.signet.result.SignetJsBridge;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Map;

import javax.imageio.ImageIO;

/** The other SignetJsBridge entries, each through MSSPMainActivity to what the caller receives. */
@RunWith(RobolectricTestRunner.class)
public class SignetEntriesTest {
    private SignetFlow flow;
    private final SignetJsBridge bridge = SignetJsBridge.getInstance("APP_TEST");

    @Before
    public void setUp() throws Exception {
        // A new flow starts its own server and sets the server property, so tests share no server
        // state.
        flow = new SignetFlow();
    }

    @After
    public void tearDown() {
        // Clears the server property and stops the server before the next test builds its own.
        flow.stop();
    }

    private String resultCode() {
        // Reads resultCode through a Gson tree of whatever bean the callback got; if no callback
        // ran, the result is null and getAsJsonObject throws.
        return SignetFlow.field(flow.caller.result, "resultCode").getAsString();
    }

    /** setHandWriting (1010): the drawn signature from the page is saved on the server and the device. */
    private void drawSignature(String msspId) throws Exception {
        // The bridge only makes the caller request the SDK; startSdk then builds the activity from
        // that request.
        bridge.setHandWriting(flow.caller, msspId);
        flow.startSdk();
        // The page message is sent only after the web view has loaded the signature page.
        flow.waitFor("the signature page", () -> flow.url().endsWith("signSetting.html"));
        // The base64 part after the comma is what the handwriting test later expects to find
        // stored.
        flow.page("updatepersonalseal", "data:image/png;base64,iVBORw0KGgo=");
        flow.deliverResult();
    }

    @Test
    public void setHandWriting1010SavesTheDrawnSignature() throws Exception {
        String msspId = flow.activatePersonal("吴九", "110101198808080012", "102938");
        drawSignature(msspId);
        assertEquals("onFinishResult", flow.caller.callback);
        assertEquals("0000", resultCode());
        // The signature is stored under the key prefix plus the mssp id, read here through a
        // client on the SDK activity.
        assertEquals("iVBORw0KGgo=", new cn.org.bjca.signet.crypto.SignetClient(flow.sdk).getSetting("KEY_SIGN_IMAGE" + msspId));
    }

    @Test
    public void signDocu1009NeedsAHandwrittenSignatureThenSignsWithThePin() throws Exception {
        String msspId = flow.activatePersonal("郑十", "110101197707070018", "564738");
        // The first attempt is made before any handwritten signature exists.
        bridge.signDocu(flow.caller, msspId, "DOCU_7");
        flow.startSdk();
        flow.waitFor("the notice", () -> SignetFlow.popup() != null && SignetFlow.popup().isShowing());
        assertEquals("请先设置手写签名", ((TextView) SignetFlow.popup().getContentView().findViewById(536870914)).getText().toString());
        // Pressing the popup's button ends the SDK, which reports E0006.
        SignetFlow.popup().getContentView().findViewById(536870915).performClick();
        flow.deliverResult();
        assertEquals("E0006", resultCode());

        // Once a signature is drawn, the same document request goes on to the PIN.
        drawSignature(msspId);
        bridge.signDocu(flow.caller, msspId, "DOCU_7");
        flow.startSdk();
        // typePin finds keys by their labels because the keypad is shuffled.
        flow.typePin("564738");
        flow.deliverResult();
        assertEquals("onSignDocuResult", flow.caller.callback);
        assertEquals("0000", resultCode());
        // the server's signature of the document verifies with the certificate the caller received
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
                new ByteArrayInputStream(Base64.decode(SignetFlow.field(flow.caller.result, "cert").getAsString(), Base64.DEFAULT)));
        // NONEwithRSA verifies the raw bytes, so the test builds the signed data itself: the fixed
        // prefix, then the SHA-1 digest of the document id.
        Signature raw = Signature.getInstance("NONEwithRSA");
        raw.initVerify(cert.getPublicKey());
        raw.update(org.bouncycastle.util.encoders.Hex.decode("3021300906052b0e03021a05000414"));
        raw.update(MessageDigest.getInstance("SHA-1").digest("DOCU_7".getBytes("UTF-8")));
        // Succeeds only if the server signed exactly that encoding with the key of the certificate
        // the caller received.
        assertTrue(raw.verify(Base64.decode(flow.signet.documentSignature("DOCU_7"), Base64.DEFAULT)));
    }

    @Test
    public void login1002SignsTheJobItNames() throws Exception {
        String msspId = flow.activatePersonal("钱一", "110101196606060013", "192837");
        // Creates a one-item job on the server for this user; login is then given the job's id.
        String job = flow.signet.newSignGroup(msspId, "登录", Base64.encodeToString("login challenge".getBytes(), Base64.NO_WRAP));
        bridge.login(flow.caller, msspId, job);
        flow.startSdk();
        flow.typePin("192837");
        flow.deliverResult();
        assertEquals("onLoginResult", flow.caller.callback);
        assertEquals("0000", resultCode());
    }

    @Test
    public void qrSignData1008ScansASignCodeAndSignsItsJob() throws Exception {
        String msspId = flow.activatePersonal("冯二", "110101195505050014", "918273");
        String job = flow.signet.newSignGroup(msspId, "扫码签名", Base64.encodeToString("qr data".getBytes("UTF-8"), Base64.NO_WRAP));
        // the sign code the business page shows, as the (stand-in) camera sees it
        BitMatrix m = new QRCodeWriter().encode("{\"type\":\"SignData\",\"id\":\"" + job + "\"}", BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            // Set modules become black pixels and clear ones white.
            for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        }
        File image = File.createTempFile("scan", ".png");
        ImageIO.write(img, "png", image);
        // The scanner reads this image file; the property is cleared in finally so other tests
        // never see it.
        System.setProperty("shianxia.scan.image", image.getPath());
        try {
            bridge.qrSignData(flow.caller, msspId);
            flow.startSdk();
            // Waits until the SDK has started the scanner for a result.
            flow.waitFor("the scanner", () -> shadowOf(flow.sdk).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult scan = shadowOf(flow.sdk).getNextStartedActivityForResult();
            assertEquals("SCAN_SIGNJOBID", scan.intent.getStringExtra("USE_FLAG"));
            QRScanActivity scanner = Robolectric.buildActivity(QRScanActivity.class, scan.intent).setup().get();
            scanner.surfaceCreated(((SurfaceView) scanner.findViewById(1)).getHolder()); // the preview surface is ready
            // Once the scanner finishes, its result code and intent go back to the SDK as Android
            // would deliver them.
            flow.waitFor("the scan", scanner::isFinishing);
            shadowOf(flow.sdk).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        } finally {
            System.clearProperty("shianxia.scan.image");
        }
        // The PIN prompt comes only after the scanned job has been accepted.
        flow.typePin("918273");
        flow.deliverResult();
        assertEquals("onQrSignResult", flow.caller.callback);
        assertEquals("0000", resultCode());
        assertEquals(job, SignetFlow.field(flow.caller.result, "signId").getAsString()); // the job the code named
    }

    @Test
    public void certificateToolsReadParseAndClearTheDeviceCertificates() throws Exception {
        String msspId = flow.activatePersonal("陈三", "110101194404040015", "101010");
        // After activation, ALL_CERT yields four entries, and the RSA signing and login
        // certificates are non-empty.
        Map<CertType, String> certs = bridge.getCertsByType(flow.caller, msspId, CertType.ALL_CERT);
        assertEquals(4, certs.size());
        assertFalse(certs.get(CertType.RSA_SIGN_CERT).isEmpty());
        assertFalse(certs.get(CertType.RSA_LOGIN_CERT).isEmpty());
        // The signing certificate's UID in the subject equals the mssp id.
        assertEquals(msspId, bridge.parseCertSubject(certs.get(CertType.RSA_SIGN_CERT)).get("UID"));

        // clearCert empties the device certificates and removes the user from the stored user
        // list.
        bridge.clearCert(flow.caller, msspId);
        assertTrue(bridge.getCertsByType(flow.caller, msspId, CertType.ALL_CERT).get(CertType.SM2_SIGN_CERT).isEmpty());
        assertFalse(new cn.org.bjca.signet.crypto.SignetClient(flow.caller).getSetting("KEY_USER_LIST").contains(msspId));
    }

    @Test
    public void userListEntriesMatchTheWholeIdAndClearCertWorksWithAnEmptyList() throws Exception {
        cn.org.bjca.signet.crypto.SignetClient store = new cn.org.bjca.signet.crypto.SignetClient(flow.caller);
        String msspId = flow.activatePersonal("卫五", "110101197707070017", "202020");
        // the certificates are cleared even when the stored user list is empty
        store.putSetting("KEY_USER_LIST", "");
        // Runs with an empty list to show that clearing certificates does not depend on finding a
        // list entry.
        bridge.clearCert(flow.caller, msspId);
        assertTrue(bridge.getCertsByType(flow.caller, msspId, CertType.ALL_CERT).get(CertType.SM2_SIGN_CERT).isEmpty());

        // another user, whose id contains this one, is listed; the same person activates again
        String other = "{\"docName\":\"" + msspId + "9\",\"docData\":\"蒋六\"}";
        store.putSetting("KEY_USER_LIST", "&&" + other);
        // Activating again adds an entry whose docName is exactly this id.
        flow.activatePersonal("卫五", "110101197707070017", "202020");
        assertTrue(store.getSetting("KEY_USER_LIST").contains("\"docName\":\"" + msspId + "\""));
        bridge.clearCert(flow.caller, msspId);
        // Only the exact-id entry is removed, leaving the list exactly as it was before
        // reactivation.
        assertEquals("&&" + other, store.getSetting("KEY_USER_LIST"));
    }

    @Test
    public void theLivenessLicenceStaysInForceAndActivationEndsCancelled() throws Exception {
        // Makes the server require liveness, so activation goes through the liveness screen.
        flow.signet.requireLiveness = true;
        bridge.startRealNameAuth(flow.caller, "褚四", "110101193303030016");
        flow.startSdk();
        flow.waitFor("the old-user page", () -> flow.url().endsWith("olduser.html"));
        flow.page("userActiveDevice", "{\"imageType\":\"褚四\",\"imageData\":\"110101193303030016\"}");
        flow.waitFor("the liveness screen", () -> shadowOf(flow.sdk).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult live = shadowOf(flow.sdk).getNextStartedActivityForResult();
        assertEquals(LiveActivity.class.getName(), live.intent.getComponent().getClassName());
        LiveActivity engine = Robolectric.buildActivity(LiveActivity.class, live.intent).setup().get();
        // The liveness activity finishes straight after setup in this environment, and its result
        // is fed back to the SDK.
        assertTrue(engine.isFinishing());
        shadowOf(flow.sdk).receiveResult(live.intent, shadowOf(engine).getResultCode(), shadowOf(engine).getResultIntent());
        flow.deliverResult();
        assertEquals("onActivateResult", flow.caller.callback);
        // Activation then ends through onActivateResult with E0006.
        assertEquals("E0006", resultCode());
    }
}
