package cn.org.bjca.signet.main;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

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

import java.util.concurrent.Callable;

import stub.server.StubServer;
import stub.signet.SignetServer;

/** Runs the SDK as the app does: the caller starts MSSPMainActivity for a result; tests play the page. */
final class SignetFlow {
    final StubServer server;
    final SignetServer signet;
    final ResultCatcher caller;
    MSSPMainActivity sdk;

    SignetFlow() throws Exception {
        server = StubServer.start(0);
        System.setProperty("shianxia.server", server.url());
        signet = SignetServer.at(server.url());
        caller = Robolectric.buildActivity(ResultCatcher.class).setup().get();
    }

    void stop() {
        System.clearProperty("shianxia.server");
        server.stop();
    }

    /** Starts the activity the bridge asked for, with the intent and request code it used. */
    MSSPMainActivity startSdk() {
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        ActivityController<MSSPMainActivity> c = Robolectric.buildActivity(MSSPMainActivity.class, started);
        // the window gaining focus starts the SDK (crash-log upload, then the request)
        sdk = c.setup().windowFocusChanged(true).get();
        return sdk;
    }

    /** What the page's script would do: window.signet.transmit(msspId, action, json). */
    void page(String action, String json) {
        ((MSSPMainActivity) shadowOf(sdk.webView).getJavascriptInterface("signet")).transmit("", action, json);
    }

    /** Real-name activation as the caller starts it (1007), with the pages played; returns the mssp id. */
    String activatePersonal(String name, String idNumber, String pin) throws Exception {
        SignetJsBridge.getInstance("APP_TEST").startRealNameAuth(caller, name, idNumber);
        startSdk();
        waitFor("the old-user page", () -> url().endsWith("olduser.html"));
        page("userActiveDevice", "{\"imageType\":\"" + name + "\",\"imageData\":\"" + idNumber + "\"}");
        return setPin(pin);
    }

    /** The activation page: the user sets a PIN and the certificates are applied for. */
    String setPin(String pin) throws Exception {
        waitFor("the PIN page", () -> url().contains("active_pin.html#") && pageData().get("extra").getAsString().isEmpty());
        String msspId = pageData().get("msspId").getAsString();
        page("activeUser", "{\"certSn\":\"" + msspId + "\",\"certDn\":\"" + pin + "\"}");
        deliverResult();
        return msspId;
    }

    /** Types a PIN on the SDK's shuffled keypad, key by key as labelled. */
    void typePin(String pin) throws Exception {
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

    String url() {
        String u = shadowOf(sdk.webView).getLastLoadedUrl();
        return u == null ? "" : u;
    }

    /** What the SDK handed to the page after '#'. */
    JsonObject pageData() {
        String u = url();
        return JsonParser.parseString(Uri.decode(u.substring(u.indexOf('#') + 1))).getAsJsonObject();
    }

    void waitFor(String what, Callable<Boolean> done) throws Exception {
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

    /** The result the caller receives, routed as the app routes it. */
    void deliverResult() throws Exception {
        waitFor("the SDK to finish", () -> sdk.isFinishing());
        cn.org.bjca.signet.result.ResultDispatcher.dispatch(caller, shadowOf(sdk).getResultIntent());
    }
}
