package cn.org.bjca.signet.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * 摄像头不可用：关闭弹窗并打开本应用的权限设置
 */
final class CameraSettingsListener implements View.OnClickListener {
    private final Context context;

    CameraSettingsListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        DialogHelper.dismissConfirmPopup();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", this.context.getPackageName(), null));
        this.context.startActivity(intent);
    }
}
