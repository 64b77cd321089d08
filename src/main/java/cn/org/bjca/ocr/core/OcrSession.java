/*
 * Keeps the live-detection flow's settings and results in static fields, so every instance and
 * caller sees one shared state. configure writes the step points, result count, flag and level,
 * marks the session active and starts a fresh result cache. startForResult launches an activity
 * whose result comes back to the launching activity.
 */
package cn.org.bjca.ocr.core;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;

import liveness.sdk.core.face.callback.LiveResultCallback;

/**
 * Holds the static state shared by the live detection flow.
 */
public final class OcrSession {
    public static String statusText = "";
    public static LiveResultCallback liveTask;
    public static String authority;
    public static byte[] imageBytes;
    public static HashMap<Integer, byte[]> resultCache;
    public static ArrayList<Integer> points;
    public static boolean ready;
    public static int stepCount;
    public static boolean flagEnabled;
    public static boolean active;
    public static int level;
    public static int maxRetries = 8;

    /**
     * Returns this so that calls can be chained.
     */
    public final OcrSession configure(ArrayList<Integer> points, int resultCount, boolean flagEnabled, boolean verboseLogging, int level) {
        OcrSession.points = points;
        OcrSession.stepCount = resultCount;
        OcrSession.flagEnabled = flagEnabled;
        OcrSession.active = true;
        // A new map replaces any results from an earlier run each time configure is called.
        OcrSession.resultCache = new HashMap<Integer, byte[]>();
        OcrSession.level = level;
        return this;
    }

    public static void startForResult(Activity activity, Class<?> activityClass, int requestCode) {
        activity.startActivityForResult(new Intent(activity, activityClass), requestCode);
    }

}
