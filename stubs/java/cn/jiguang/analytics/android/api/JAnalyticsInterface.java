// Stand-in for the JAnalytics SDK (analytics service, not runnable here): counts events per id in memory and
// logs them; nothing is sent.
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class JAnalyticsInterface {
    private static final Map<String, Integer> COUNTS = new HashMap<>();
    private static boolean initialized;
    private static boolean debug;

    public static void init(Context context) {
        initialized = true;
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void onEvent(Context context, CountEvent event) {
        if (!initialized || event == null || event.getEventId() == null) {
            return;
        }
        int count;
        synchronized (COUNTS) {
            Integer old = COUNTS.get(event.getEventId());
            count = old == null ? 1 : old + 1;
            COUNTS.put(event.getEventId(), count);
        }
        if (debug) {
            Log.d("JAnalytics", "count event " + event.getEventId() + " #" + count);
        }
    }
}
