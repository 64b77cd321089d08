// Stand-in for the JPush SDK (push service, not runnable here). The registration id comes from system property
// shianxia.jpush.rid, else one is made once and kept in the app's preferences; init registers and, like the
// push service, broadcasts REGISTRATION (and CONNECTION) to the app's receivers. JPushStandIn delivers
// messages and notifications as broadcasts; nothing is sent while push is stopped.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.security.SecureRandom;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String PREFS = "jpush_stand_in";
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /**
     * In this stub, init only sends the REGISTRATION and CONNECTION broadcasts synchronously; the
     * real SDK starts its push service and connects to the server.
     */
    public static void init(Context context) {
        if (isPushStopped(context)) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putString(EXTRA_REGISTRATION_ID, getRegistrationID(context));
        broadcast(context, ACTION_REGISTRATION_ID, extras);
        Bundle connection = new Bundle();
        connection.putBoolean(EXTRA_CONNECTION_CHANGE, true);
        broadcast(context, ACTION_CONNECTION_CHANGE, connection);
    }

    /**
     * This stub takes the id from a system property, or makes 9 random bytes behind a leading "1"
     * (19 hex characters) and keeps them in preferences; the real SDK gets the id from the JPush
     * server.
     */
    public static String getRegistrationID(Context context) {
        String fixed = System.getProperty("shianxia.jpush.rid");
        if (fixed != null && fixed.length() > 0) {
            return fixed;
        }
        SharedPreferences prefs = prefs(context);
        String rid = prefs.getString("rid", null);
        if (rid == null) {
            byte[] bytes = new byte[9];
            new SecureRandom().nextBytes(bytes);
            StringBuilder sb = new StringBuilder("1");
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            rid = sb.toString();
            prefs.edit().putString("rid", rid).apply();
        }
        return rid;
    }

    /**
     * Here stopping and resuming only set a preference flag, whereas the real SDK stops and
     * restarts its push service.
     */
    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    static void broadcast(Context context, String action, Bundle extras) {
        if (debug) {
            Log.d("JPushInterface", "broadcast " + action + " " + extras);
        }
        String pkg = context.getPackageName();
        Intent intent = new Intent(action);
        intent.addCategory(pkg);
        intent.setPackage(pkg);
        intent.putExtras(extras);
        context.sendBroadcast(intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
