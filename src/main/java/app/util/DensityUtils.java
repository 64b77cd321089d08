/*
 * Converts dp and sp sizes to whole pixels using the application's display metrics and rounds to
 * the nearest pixel; e.g. 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, truncated to 28 px.
 */
package app.util;

import com.norvania.commonlib.base.BaseApplication;

public class DensityUtils {

    // 根据手机的分辨率从 dp 的单位 转成为 px(像素)
    public static int dpToPx(float dpValue) {
        final float scale = BaseApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    // 根据手机的分辨率从 sp 的单位 转成为 px
    public static int spToPx(float spValue) {
        final float scale = BaseApplication.getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }
}
