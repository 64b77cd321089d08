/*
 * A bottom-anchored share sheet with five targets: WeChat, WeChat Moments, QQ, Sina and an
 * optional custom entry. onCreate sets the layout and only then wires the window and the click
 * handlers, since findViewById needs the content view. Each click dismisses the sheet before
 * calling the matching ShareListener method, and with a null listener a click only dismisses.
 */
package com.norvania.shianxia.ui.widget.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.shianxia.R;

public class ShareDialog extends Dialog implements View.OnClickListener {

    private ShareListener listener;
    /**
     * Kept so the screen width can be read when the window is set up.
     */
    private Context context;
    private LinearLayout layoutCustom;
    private ImageView iconCustom;
    private TextView nameCustom;

    public ShareDialog(Context context, ShareListener shareListener) {
        super(context, R.style.ugc_share_dialog);
        this.context = context;
        this.listener = shareListener;
        // Tapping the dimmed area outside the sheet closes it without any ShareListener callback.
        setCanceledOnTouchOutside(true);
    }

    private void initWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);//设置位于底部
        window.setWindowAnimations(R.style.BottomDialogStyle);//设置动画弹出的动画
        WindowManager.LayoutParams lp = window.getAttributes();//获取对话框当前参数
        // Full display width in pixels, so the sheet runs edge to edge.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;//设置为屏幕宽度
        lp.dimAmount = 0.7f;//设置后方区域颜色灰暗度
        window.setAttributes(lp);
        // dimAmount takes effect only with FLAG_DIM_BEHIND set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // These views exist only after setContentView, so initWindow must run from onCreate after
        // it.
        layoutCustom = (LinearLayout) findViewById(R.id.ugc_ll_share_custom);
        iconCustom = (ImageView) findViewById(R.id.ugc_iv_share_custom_icon);
        nameCustom = (TextView) findViewById(R.id.ugc_iv_share_custom_name);
        layoutCustom.setOnClickListener(this);
        findViewById(R.id.ugc_ll_share_wechat).setOnClickListener(this);
        findViewById(R.id.ugc_ll_share_WechatMoments).setOnClickListener(this);
        findViewById(R.id.ugc_ll_share_qq).setOnClickListener(this);
        findViewById(R.id.ugc_ll_share_sina).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ugc_ll_share_custom:
                // Dismissing first means the sheet is gone before the listener starts any share
                // flow.
                dismiss();
                if (listener != null) listener.onCustom();
                break;
            case R.id.ugc_ll_share_wechat:
                dismiss();
                if (listener != null) listener.onWechat();
                break;
            case R.id.ugc_ll_share_WechatMoments:
                dismiss();
                if (listener != null) listener.onWechatMoments();
                break;
            case R.id.ugc_ll_share_qq:
                dismiss();
                if (listener != null) listener.onQq();
                break;
            case R.id.ugc_ll_share_sina:
                dismiss();
                if (listener != null) listener.onSina();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ugc_share_dialog_layout);
        initWindow();
    }


    /**
     * layoutCustom is assigned in initWindow, so call this only after the dialog has been created
     * (for example after show()); before that it throws NullPointerException. Returns the dialog
     * for chaining.
     */
    public ShareDialog setCustomShare(int iconResId, String name) {
        layoutCustom.setVisibility(View.VISIBLE);
        iconCustom.setImageResource(iconResId);
        nameCustom.setText(name);
        return this;
    }

    public interface ShareListener {
        void onCustom();

        void onWechat();

        void onWechatMoments();

        void onQq();

        void onSina();
    }
}
