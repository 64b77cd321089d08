/*
 * Reads and sets the has_look_over flag in app preferences through PrefsUtils, with false as the
 * default. setLookOver can only set it to true.
 */
package app.util2;

import app.util.PrefsUtils;

import com.norvania.commonlib.base.BaseApplication;

public class LookOverPrefs {

    public static boolean getLookOver() {
        return PrefsUtils.getBoolean2(BaseApplication.getContext(), "has_look_over", false);
    }

    public static void setLookOver() {
        PrefsUtils.putBoolean(BaseApplication.getContext(), "has_look_over", true);
    }

}
