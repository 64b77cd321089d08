package com.norvania.shianxia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

/**
 * The app's start (README): `mvn -q test -Dtest=StartApp`. Boots the app in Robolectric from the
 * manifest's launcher activity with the stand-in backend on loopback, follows the screens the launch
 * path opens (splash, the guide on a first run, skipped as a user would, then the main screen) and
 * prints each one reached with its visible texts. Not a test: its name is outside Surefire's default
 * test patterns, so it runs only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("shianxia.server", server.url());
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            System.out.println("backend " + server.url() + ", launcher " + intent.getComponent().getClassName());
            for (int screens = 0; intent != null && screens < 5; screens++) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                Activity screen = Robolectric.buildActivity(type, intent).setup().get();
                intent = null;
                for (int i = 0; i < 40 && intent == null; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    Thread.sleep(20);
                    Intent next = shadowOf(app).getNextStartedActivity();
                    if (next != null && next.getComponent() != null) intent = next;
                }
                print(screen);
                View skip = screen.findViewById(R.id.user_guide_skip);
                if (intent == null && skip != null && skip.isShown()) {
                    System.out.println("  -> skip");
                    skip.performClick();
                    intent = shadowOf(app).getNextStartedActivity();
                }
            }
        } finally {
            server.stop();
        }
    }

    private static void print(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("screen " + screen.getClass().getName());
        System.out.println("  texts " + texts);
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
