package cn.org.bjca.signet.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import cn.org.bjca.signet.SignetPrefs;
import cn.org.bjca.signet.main.SignResultHelper;

/**
 * 信息未填完时确认退出：关闭弹窗并以 E0006 结束当前请求
 */
final class ExitListener implements View.OnClickListener {
    private final Context context;
    private final int flag;

    ExitListener(Context context, int flag) {
        this.context = context;
        this.flag = flag;
    }

    @Override
    public final void onClick(View v) {
        DialogHelper.dismissBackPopup();
        SignetPrefs.putPref(this.context, "KEY_NO_CERT_FLAG", "");
        new SignResultHelper((Activity) this.context).finishWithSignError("", "", "", "E0006", this.flag);
    }
}
