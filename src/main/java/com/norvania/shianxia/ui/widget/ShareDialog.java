/*
 * Shows a full-width bottom sheet with four share targets and reports the tapped one to a
 * caller-supplied listener. The constructor stores the context and listener and lets an outside
 * tap cancel the dialog; onCreate, which Dialog runs before it is first shown, inflates the
 * layout, then sizes, positions and dims the window and wires the four clicks. onClick closes the
 * dialog before calling the matching listener method, and skips the call when no listener was
 * given.
 */
package com.norvania.shianxia.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.norvania.shianxia.R;

public class ShareDialog extends Dialog implements View.OnClickListener {

    private OnShareListener mListener;
    private Context mContext;

    public ShareDialog(@NonNull Context context, OnShareListener listener) {
        super(context, R.style.ugc_share_dialog);
        mContext = context;
        mListener = listener;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ugc_share_dialog_layout);
        initView();
    }

    /**
     * Runs after setContentView so the four share views exist for findViewById; the width comes
     * from the display so the sheet spans the screen, and dimAmount only takes effect once
     * FLAG_DIM_BEHIND is set.
     */
    private void initView() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialogStyle);
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        params.width = displayMetrics.widthPixels;
        params.dimAmount = 0.7f;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        findViewById(R.id.ugc_ll_share_wechat).setOnClickListener(this);
        findViewById(R.id.ugc_ll_share_WechatMoments).setOnClickListener(this);
        findViewById(R.id.ugc_ll_share_qq).setOnClickListener(this);
        findViewById(R.id.ugc_ll_share_sina).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ugc_ll_share_wechat:
                dismiss();
                if (mListener != null) {
                    mListener.onShareWechat();
                }
                break;
            case R.id.ugc_ll_share_WechatMoments:
                dismiss();
                if (mListener != null) {
                    mListener.onShareWechatMoments();
                }
                break;
            case R.id.ugc_ll_share_qq:
                dismiss();
                if (mListener != null) {
                    mListener.onShareQQ();
                }
                break;
            case R.id.ugc_ll_share_sina:
                dismiss();
                if (mListener != null) {
                    mListener.onShareSina();
                }
                break;
        }
    }

    /**
     * One method per share view; the dialog has already been dismissed when any of them runs.
     */
    public interface OnShareListener {

        void onShareWechat();

        void onShareWechatMoments();

        void onShareQQ();

        void onShareSina();
    }
}
