/*
 * Sends log messages to android.util.Log at a chosen level and tags each one with the calling
 * class, method and line, taken from the current stack trace. Every public method forwards to the
 * private printLog, which does nothing unless Flags reports logging as visible.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import settings.Flags;

/**
 * 日志
 */
public class LogUtils {

    public static String tag = "xfy";

    public static void logDebug(Object message) {
        printLog("d", message);
    }

    public static void error(Object message) {
        printLog("e", message);
    }

    public static void info(Object message) {
        printLog("i", message);
    }

    public static void debug(Object message) {
        printLog("w", message);
    }

    public static void log(Object message) {
        printLog("d", message);
    }

    public static void printLog(Object message) {
        printLog("d", message);
    }

    public static void verbose(Object message) {
        printLog("i", message);
    }

    public static void logMessage(Object message) {
        printLog("d", message);
    }

    public static void warn(Object message) {
        printLog("w", message);
    }

    private static void printLog(String level, Object message) {
        if (!Flags.getInstance().isVisible()) {
            return;
        }

        // message must not be null, because toString is called on it.
        String logText = message.toString();
        String logTag = buildTag(getCallerElement());

        switch (level) {
            case "i":
                Log.i(logTag, logText);
                break;
            case "d":
                Log.d(logTag, logText);
                break;
            case "e":
                Log.e(logTag, logText);
                break;
            case "w":
                Log.w(logTag, logText);
                break;
            default:
                break;
        }
    }

    private static String buildTag(StackTraceElement caller) {
        String caller2 = caller.getClassName();
        caller2 = caller2.substring(caller2.lastIndexOf(".") + 1);
        caller2 = String.format("%s.%s(Line:%d)", caller2, caller.getMethodName(), caller.getLineNumber());
        if (!TextUtils.isEmpty(tag)) {
            return tag + ":" + caller2;
        } else {
            return caller2;
        }
    }

    // 调用日志方法的外部调用者所在的栈帧
    private static StackTraceElement getCallerElement() {
        // The fixed index assumes the exact stack depth of public method, printLog and this
        // method; adding another wrapper layer in between would tag the wrong frame.
        return Thread.currentThread().getStackTrace()[5];
    }

}
