/*
 * Hides the soft keyboard for the focused view of an activity that is not finishing.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 键盘操作类
 */

public class KeyboardUtils {
    /**
     * 隐藏键盘
     *
     * @param activity 窗口
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            try {
                // getCurrentFocus returns null when no view has focus; the exception that follows
                // is swallowed, so the call then does nothing.
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
            }
        }
    }
}
