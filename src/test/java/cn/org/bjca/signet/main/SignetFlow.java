package cn.org.bjca.signet.main;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import android.view.View;
import android.widget.Button;

import cn.org.bjca.signet.result.SignetJsBridge;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import stub.server.StubServer;
import stub.signet.SignetServer;

/** Runs the SDK as the app does: the caller starts MSSPMainActivity for a result; tests play the page. */
public final class SignetFlow {
    final StubServer server;
    public final SignetServer signet;
    final ResultCatcher caller;
    /** The activity that starts the SDK and receives its result. */
    private final Activity host;
    private ShadowActivity.IntentForResult started;
    public MSSPMainActivity sdk;

    SignetFlow() throws Exception {
        server = StubServer.start(0);
        System.setProperty("shianxia.server", server.url());
        signet = SignetServer.at(server.url());
        caller = Robolectric.buildActivity(ResultCatcher.class).setup().get();
        host = caller;
    }

    /** The SDK as an app screen starts it, against the server System property shianxia.server names. */
    public SignetFlow(Activity host) {
        server = null;
        signet = SignetServer.at(System.getProperty("shianxia.server"));
        caller = null;
        this.host = host;
    }

    void stop() {
        System.clearProperty("shianxia.server");
        server.stop();
    }

    /** Starts the activity the host asked for, with the intent it used; returns the request code. */
    public int startSdk() throws Exception {
        waitFor("the SDK to be started", () -> shadowOf(host).peekNextStartedActivityForResult() != null);
        started = shadowOf(host).getNextStartedActivityForResult();
        ActivityController<MSSPMainActivity> c = Robolectric.buildActivity(MSSPMainActivity.class, started.intent);
        // the window gaining focus starts the SDK (crash-log upload, then the request)
        sdk = c.setup().windowFocusChanged(true).get();
        return started.requestCode;
    }

    /** What the page's script would do: window.signet.transmit(msspId, action, json). */
    public void page(String action, String json) {
        ((MSSPMainActivity) shadowOf(sdk.webView).getJavascriptInterface("signet")).transmit("", action, json);
    }

    /** Real-name activation as the caller starts it (1007), with the pages played; returns the mssp id. */
    String activatePersonal(String name, String idNumber, String pin) throws Exception {
        SignetJsBridge.getInstance("APP_TEST").startRealNameAuth(caller, name, idNumber);
        startSdk();
        return realNamePages(name, idNumber, pin);
    }

    /** The real-name pages (1007): the person's name and ID number, then the PIN; returns the mssp id. */
    public String realNamePages(String name, String idNumber, String pin) throws Exception {
        waitFor("the old-user page", () -> url().endsWith("olduser.html"));
        page("userActiveDevice", "{\"imageType\":\"" + name + "\",\"imageData\":\"" + idNumber + "\"}");
        return setPin(pin);
    }

    /** The pages after an activation code (1005): the device is bound for the one the code names, then the PIN. */
    public String activationCodePages(String pin) throws Exception {
        waitFor("the activation page", () -> url().contains("active_pin.html#"));
        page("userActiveDevice", "{\"imageType\":\"" + pageData().get("token").getAsString()
                + "\",\"imageData\":\"" + pageData().get("extra").getAsString() + "\"}");
        return setPin(pin);
    }

    /** The activation page: the user sets a PIN and the certificates are applied for. */
    public String setPin(String pin) throws Exception {
        waitFor("the PIN page", () -> url().contains("active_pin.html#") && pageData().get("extra").getAsString().isEmpty());
        String msspId = pageData().get("msspId").getAsString();
        page("activeUser", "{\"certSn\":\"" + msspId + "\",\"certDn\":\"" + pin + "\"}");
        deliverResult();
        return msspId;
    }

    /** Types a PIN on the SDK's shuffled keypad, key by key as labelled. */
    public void typePin(String pin) throws Exception {
        waitFor("the PIN keypad", () -> popup() != null && popup().isShowing()
                && popup().getContentView().findViewById(536875008) != null);
        View keypad = popup().getContentView();
        for (char digit : pin.toCharArray()) {
            for (int id = 536875008; id < 536875018; id++) {
                Button key = (Button) keypad.findViewById(id);
                if (key.getText().toString().equals(String.valueOf(digit))) {
                    key.performClick();
                    break;
                }
            }
        }
    }

    static android.widget.PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    public String url() {
        String u = sdk == null ? null : shadowOf(sdk.webView).getLastLoadedUrl();
        return u == null ? "" : u;
    }

    /** What the SDK handed to the page after '#'. */
    JsonObject pageData() {
        String u = url();
        return JsonParser.parseString(Uri.decode(u.substring(u.indexOf('#') + 1))).getAsJsonObject();
    }

    public void waitFor(String what, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            // also runs what the SDK posts with a short delay (the keypad verifies 100 ms after the sixth digit)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (done.call()) return;
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what + " (page " + url() + ")");
    }

    /** A field of a result bean as JSON (the app itself reads only the mssp id and request code). */
    static com.google.gson.JsonElement field(Object bean, String name) {
        return new com.google.gson.Gson().toJsonTree(bean).getAsJsonObject().get(name);
    }

    /** The SDK's result, handed back to the host's onActivityResult as Android hands it. */
    public void deliverResult() throws Exception {
        waitFor("the SDK to finish", () -> sdk.isFinishing());
        shadowOf(host).receiveResult(started.intent, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
    }
}
