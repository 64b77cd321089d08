/*
 * Sets up the status bar for two kinds of screens: start hides it with the fullscreen flag, while
 * init makes it translucent on KitKat and later so content draws beneath it, and sizes an optional
 * placeholder view to the bar's height. That height comes from the platform's status_bar_height
 * dimension, or 0 when no such resource exists, and createStatusBarView builds a coloured
 * placeholder of that height.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 状态栏：闪屏全屏，主页沉浸式（透明状态栏，由页面自己放一块状态栏高度的色块）
 */
public class AppStartHelper {

    /**
     * 闪屏页：隐藏状态栏全屏显示
     */
    public static void start(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 透明状态栏，内容从屏幕顶端开始；statusBarView 不为空时把它的高度设为状态栏高度
     */
    public static void init(Activity activity, View statusBarView) {
        // Below KitKat the flag is skipped but the placeholder is still sized, so it takes up
        // space under an opaque bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (statusBarView != null) {
            ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
            // A view with no layout params yet keeps its height unchanged.
            if (params != null) {
                params.height = getStatusBarHeight(activity);
                statusBarView.setLayoutParams(params);
            }
        }
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimension is not found, which gives a height of 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 与状态栏等高的色块，加在沉浸式页面的顶部
     */
    public static View createStatusBarView(Activity activity, int color) {
        View statusBarView = new View(activity);
        statusBarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getStatusBarHeight(activity)));
        statusBarView.setBackgroundColor(color);
        return statusBarView;
    }
}
