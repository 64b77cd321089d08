/*
 * A bottom dialog offering two scan types plus a close button. Each button dismisses the dialog;
 * the two scan buttons then call the matching ScanTypeListener method. The listener is stored in a
 * package field that those button handlers read, so setListener must be called before a choice is
 * tapped.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import com.norvania.shianxia.R;

/**
 * 扫描的弹出菜单
 */

public class ScanTypeDialog extends Dialog {

    ScanTypeListener listener;

    public ScanTypeDialog(Context context) {
        super(context, R.style.BaseDialogTheme);
        // 设置进入和退出的动画
        getWindow().setWindowAnimations(R.style.BottomDialogStyle);
        setContentView(R.layout.dialog_choose_scan_type);
        setupWindow(context);
        // Back presses and outside taps cannot close the dialog, so the three buttons are the only
        // way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.scan_type_food).setOnClickListener(new ScanFoodClickListener(this));
        findViewById(R.id.scan_type_report).setOnClickListener(new ScanReportClickListener(this));
        findViewById(R.id.iv_close).setOnClickListener(new CloseClickListener(this));
    }

    private void setupWindow(Context context) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        // The width is the shorter screen side, so it stays the same across orientations. For
        // example, a 1080x1920 display gives 1080.
        int minSize = Math.min(displayMetrics.heightPixels, displayMetrics.widthPixels);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = minSize;
        getWindow().setAttributes(params);
        // Gravity BOTTOM anchors the window to the screen bottom.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Returns this so calls can be chained. The return type is Dialog, so chained calls only see
     * Dialog methods.
     */
    public Dialog setListener(ScanTypeListener listener) {
        this.listener = listener;
        return this;
    }

    public interface ScanTypeListener {

        void onFoodScan();

        void onReportScan();
    }
}
