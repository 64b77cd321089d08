/*
 * Shows short toasts through one static Toast, cancelling the previous one first so rapid calls
 * replace each other rather than queue. Every overload ends in show(String), with resource ids
 * resolved against the application context.
 */
package app.util;

import android.widget.Toast;

import com.norvania.commonlib.base.BaseApplication;

/**
 * 吐司提示：文字或字符串资源，短时显示
 */
public class ToastUtil {

    private static Toast toast;

    public static void show(String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(BaseApplication.getContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(int resId) {
        show(BaseApplication.getContext().getString(resId));
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showRes(int resId) {
        show(resId);
    }
}
