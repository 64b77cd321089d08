// Stand-in for the JPush push service's delivery side (not in the real SDK's API; no push server here): hands a
// custom message or a notification to the app as the push service's broadcasts, and the broadcast a tap on
// the notification makes. Nothing is delivered while push is stopped.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Bundle;

public final class JPushStandIn {

    private JPushStandIn() {
    }

    public static boolean deliverMessage(Context context, String message, String extraJson) {
        if (JPushInterface.isPushStopped(context)) {
            return false;
        }
        Bundle extras = new Bundle();
        extras.putString(JPushInterface.EXTRA_MESSAGE, message);
        extras.putString(JPushInterface.EXTRA_EXTRA, extraJson);
        JPushInterface.broadcast(context, JPushInterface.ACTION_MESSAGE_RECEIVED, extras);
        return true;
    }

    public static boolean deliverNotification(Context context, int id, String title, String alert, String extraJson) {
        if (JPushInterface.isPushStopped(context)) {
            return false;
        }
        JPushInterface.broadcast(context, JPushInterface.ACTION_NOTIFICATION_RECEIVED, notification(id, title, alert, extraJson));
        return true;
    }

    public static void openNotification(Context context, int id, String title, String alert, String extraJson) {
        JPushInterface.broadcast(context, JPushInterface.ACTION_NOTIFICATION_OPENED, notification(id, title, alert, extraJson));
    }

    private static Bundle notification(int id, String title, String alert, String extraJson) {
        Bundle extras = new Bundle();
        extras.putInt(JPushInterface.EXTRA_NOTIFICATION_ID, id);
        extras.putString(JPushInterface.EXTRA_NOTIFICATION_TITLE, title);
        extras.putString(JPushInterface.EXTRA_ALERT, alert);
        extras.putString(JPushInterface.EXTRA_EXTRA, extraJson);
        return extras;
    }
}
