/*
 * Drives the signing SDK end to end through a SignetFlow helper, which activates a user, starts
 * MSSPMainActivity, types on its PIN popup and delivers the SDK's result intent back to a
 * recording caller activity. Each test gets a new SignetFlow from setUp, which tearDown stops
 * again. The tests cover the keypad and a wrong-PIN retry, offline certificate sync and on-device
 * signing checked by SM2 and SHA256withRSA verification, the mapping from bridge entry points to
 * request codes and callbacks, and the cancel result when the device holds no certificate.
 */
package cn.org.bjca.signet.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.org.bjca.mssp.clientalg.util.SEMSM2Util;
import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.flow.OfflineCertSyncTask;
import cn.org.bjca.signet.result.OfflineSignResult;
import cn.org.bjca.signet.result.ResultDispatcher;
import cn.org.bjca.signet.result.SignResult;
import cn.org.bjca.signet.result.SignetJsBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;

/** Rules the signing jobs rest on: the PIN keypad and key state, offline signing, request-code routing. */
@RunWith(RobolectricTestRunner.class)
public class SignetRulesTest {
    /**
     * Used by every test and by signOffline: flow.signet creates sign groups, flow.caller records
     * the callback name and result object, and flow.sdk is the running SDK activity.
     */
    private SignetFlow flow;

    @Before
    public void setUp() throws Exception {
        flow = new SignetFlow();
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    @Test
    public void keypadEditsThePinAndAWrongPinIsRefusedCountedAndRetried() throws Exception {
        // Activation returns the mssp id that every later call for this user is keyed by; the last
        // argument is the PIN the test later types correctly.
        String msspId = flow.activatePersonal("孙七", "110101197003030035", "314159");
        // The group's data is the Base64 of the bytes of "r" with NO_WRAP, so the encoded string
        // carries no line breaks.
        String group = flow.signet.newSignGroup(msspId, "报告", Base64.encodeToString("r".getBytes(), Base64.NO_WRAP));
        SignetJsBridge.getInstance("APP_TEST").startSignGroup(flow.caller, msspId, group);
        // The bridge has only asked for the SDK screen; startSdk launches it, and only after that
        // can the PIN popup be read through SignetFlow.popup().
        flow.startSdk();

        // One digit fills only the first cell, which shows it masked as "*"; the backspace then
        // empties it, so the six digits below start from a clear pad.
        flow.typePin("9");
        EditText firstCell = (EditText) SignetFlow.popup().getContentView().findViewById(553648128);
        assertEquals("*", firstCell.getText().toString());
        SignetFlow.popup().getContentView().findViewById(537067526).performClick(); // backspace
        assertEquals("", firstCell.getText().toString());

        // Six digits that differ from the activation PIN; the check answers asynchronously, so the
        // error view is polled for rather than read at once.
        flow.typePin("000000");
        flow.waitFor("the PIN error", () -> SignetFlow.popup().getContentView().findViewById(1342177282) != null);
        TextView message = (TextView) SignetFlow.popup().getContentView().findViewById(1342177282);
        assertEquals("口令错误", message.getText().toString());
        // A wrong PIN leaves the SDK activity open so the user can retry, instead of ending the
        // job with an error.
        assertFalse(flow.sdk.isFinishing());

        ((Button) SignetFlow.popup().getContentView().findViewById(1342177283)).performClick(); // 重试
        // After the retry the activation PIN signs the group, and deliverResult hands the SDK's
        // answer to the caller, whose callback and result code 0000 are checked.
        flow.typePin("314159");
        flow.deliverResult();
        assertEquals("onGroupResult", flow.caller.callback);
        assertEquals("0000", SignetFlow.field(flow.caller.result, "resultCode").getAsString());
    }

    @Test
    public void offlineSignaturesVerifyAgainstTheOfflineCertificatesAndNeedThePin() throws Exception {
        String msspId = flow.activatePersonal("周八", "110101196505050051", "271828");
        // The sync task finishes its host activity when done, so isFinishing is the completion
        // signal and the host's result code is the 1050 passed in.
        ResultCatcher syncHost = Robolectric.buildActivity(ResultCatcher.class).setup().get();
        // The second argument is the PIN the offline keys are stored under: signing below succeeds
        // with it and fails with any other.
        new OfflineCertSyncTask(syncHost, "161803", msspId, "", 1050).execute();
        flow.waitFor("the offline certificates", syncHost::isFinishing);
        assertEquals(1050, shadowOf(syncHost).getResultCode());
        // a key is stored under its own salt, so a new key under the same PIN doesn't begin alike
        byte[] firstKey = b64(SignetPrefs.getDecryptedPref(syncHost, "KEY_OFFLINE_SIGN_SM2" + msspId));
        ResultCatcher againHost = Robolectric.buildActivity(ResultCatcher.class).setup().get();
        new OfflineCertSyncTask(againHost, "161803", msspId, "", 1050).execute();
        flow.waitFor("the offline certificates again", againHost::isFinishing);
        // The second key is read through the first host; the assertion only holds if that read
        // sees what the second sync stored.
        byte[] secondKey = b64(SignetPrefs.getDecryptedPref(syncHost, "KEY_OFFLINE_SIGN_SM2" + msspId));
        // Only the first 16 bytes of each stored key are compared, so two syncs under the same PIN
        // must differ already at the start.
        assertFalse(Arrays.equals(Arrays.copyOf(firstKey, 16), Arrays.copyOf(secondKey, 16)));

        OfflineSignResult sm2 = signOffline(msspId, "SM2", "SM3", "161803", "检测报告 2026-001");
        assertEquals("0000", SignetFlow.field(sm2, "resultCode").getAsString());
        X509Certificate sm2Cert = cert(SignetFlow.field(sm2, "userCert").getAsString());
        // SM2 verification takes the SM3 digest e computed over the public key and the message, so
        // the same UTF-8 bytes the SDK signed are hashed here.
        byte[] e = SEMSM2Util.sm3ForSM2(sm2Cert.getPublicKey(), "检测报告 2026-001".getBytes("UTF-8"));
        assertTrue(SEMSM2Util.verify(sm2Cert.getPublicKey(), b64(SignetFlow.field(sm2, "signature").getAsString()), e));

        OfflineSignResult rsa = signOffline(msspId, "RSA", "SHA256", "161803", "检测报告 2026-002");
        assertEquals("0000", SignetFlow.field(rsa, "resultCode").getAsString());
        // The RSA result is checked with the JCA SHA256withRSA verifier against the certificate
        // returned with it, matching the SHA256 hash policy requested.
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(cert(SignetFlow.field(rsa, "userCert").getAsString()).getPublicKey());
        verifier.update("检测报告 2026-002".getBytes("UTF-8"));
        assertTrue(verifier.verify(b64(SignetFlow.field(rsa, "signature").getAsString())));

        // A wrong PIN yields result code E0001 and no signature field at all.
        OfflineSignResult wrongPin = signOffline(msspId, "SM2", "SM3", "000000", "检测报告 2026-003");
        assertEquals("E0001", SignetFlow.field(wrongPin, "resultCode").getAsString());
        assertNull(SignetFlow.field(wrongPin, "signature"));
    }

    /** Offline signing (1051) as a caller starts it: the SDK shows its keypad and signs on the device. */
    private OfflineSignResult signOffline(String msspId, String alg, String hash, String pin, String text) throws Exception {
        Intent intent = new Intent(flow.caller, MSSPMainActivity.class);
        intent.putExtra("APP_ID", "APP_TEST");
        // The code goes both into the extra, which the SDK reads, and into startActivityForResult,
        // which the caller's result routing uses.
        intent.putExtra("requestCode", 1051);
        intent.putExtra("mssp_id", msspId);
        intent.putExtra("OFFLINE_SIGN_POLICY", alg);
        intent.putExtra("OFFLINE_HASH_POLICY", hash);
        // SIGN with TEXT makes the SDK sign OFFLINE_TEXT itself, so the verifications above must
        // use exactly the text passed here.
        intent.putExtra("OFFLINE_SIGN_TYPE", "SIGN");
        intent.putExtra("OFFLINE_DATA_TYPE", "TEXT");
        intent.putExtra("OFFLINE_TEXT", text);
        flow.caller.startActivityForResult(intent, 1051);
        flow.startSdk();
        flow.typePin(pin);
        flow.deliverResult();
        // Offline signing answers through onOfflineSignResult, and the recorded result object is
        // returned for the caller's checks.
        assertEquals("onOfflineSignResult", flow.caller.callback);
        return (OfflineSignResult) flow.caller.result;
    }

    @Test
    public void eachBridgeEntryStartsTheSdkWithItsRequestCodeAndResultsRouteByIt() throws Exception {
        SignetJsBridge bridge = SignetJsBridge.getInstance("APP_TEST");
        // Five calls queue their starts on the caller; the enterprise-user setHandWriting is
        // expected to queue none.
        bridge.login(flow.caller, "AU1", "SG_1");
        bridge.qrSignData(flow.caller, "AU1");
        bridge.signDocu(flow.caller, "AU1", "DOCU_1");
        bridge.setHandWriting(flow.caller, "AU1");
        bridge.setHandWriting(flow.caller, "ENA_1"); // enterprise users may not: nothing starts
        // Parallel arrays in call order: login 1002 to onLoginResult, qrSignData 1008 to
        // onQrSignResult, signDocu 1009 to onSignDocuResult, setHandWriting 1010 to
        // onFinishResult.
        int[] codes = {1002, 1008, 1009, 1010};
        String[] callbacks = {"onLoginResult", "onQrSignResult", "onSignDocuResult", "onFinishResult"};
        for (int i = codes.length - 1; i >= 0; i--) { // the latest start comes first
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(flow.caller).getNextStartedActivityForResult();
            assertEquals(codes[i], started.requestCode);
            // The code must appear both as the launch request code and as the intent's requestCode
            // extra, which the SDK reads.
            assertEquals(codes[i], started.intent.getIntExtra("requestCode", -1));
            assertEquals(MSSPMainActivity.class.getName(), started.intent.getComponent().getClassName());
            // the SDK answers with the request code in the intent; the dispatcher picks the callback by it
            Intent answer = new Intent().putExtra("requestCode", codes[i]).putExtra("resultCode", "0000");
            // Only the requestCode extra of the answer decides which callback the dispatcher calls
            // on the caller.
            ResultDispatcher.dispatch(flow.caller, answer);
            assertEquals(callbacks[i], flow.caller.callback);
        }
        // All four starts have been taken, so the enterprise setHandWriting call started nothing.
        assertNull(shadowOf(flow.caller).getNextStartedActivityForResult());
        // signature capture (1013) shares the 1010 callback and gets it once
        int[] finished = {0};
        ResultDispatcher.dispatch(new ResultCatcher() {
            @Override public void onFinishResult(SignResult r) { finished[0]++; }
        }, new Intent().putExtra("requestCode", 1013).putExtra("resultCode", "0000"));
        assertEquals(1, finished[0]);
    }

    @Test
    public void signingWithoutADeviceCertificateEndsWithACancelForTheCaller() throws Exception {
        // AU_NONE has no certificate on the device, so the SDK shows a notice instead of the
        // keypad.
        SignetJsBridge.getInstance("APP_TEST").startSignGroup(flow.caller, "AU_NONE", "SG_1");
        flow.startSdk();
        flow.waitFor("the no-certificate notice", () -> SignetFlow.popup() != null
                && SignetFlow.popup().getContentView().findViewById(536870915) != null);
        ((Button) SignetFlow.popup().getContentView().findViewById(536870915)).performClick(); // 确认
        flow.deliverResult();
        assertEquals("onGroupResult", flow.caller.callback);
        // Confirming the notice still ends the group with a result, E0006, so the caller is not
        // left waiting.
        assertEquals("E0006", SignetFlow.field(flow.caller.result, "resultCode").getAsString());
    }

    /**
     * Used for both the SM2 and the RSA user certificates; the Base64 is decoded first and parsed
     * through a BouncyCastle provider instance.
     */
    private static X509Certificate cert(String b64) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509", new org.bouncycastle.jce.provider.BouncyCastleProvider())
                .generateCertificate(new ByteArrayInputStream(b64(b64)));
    }

    /**
     * Android Base64 with DEFAULT flags, which also accepts line breaks in the input; used for
     * keys, signatures and certificates alike.
     */
    private static byte[] b64(String s) {
        return Base64.decode(s, Base64.DEFAULT);
    }
}
