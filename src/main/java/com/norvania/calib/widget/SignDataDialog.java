/*
 * Shows a non-cancelable list of signature configurations: the caller supplies entries through
 * setSignConfigs and registers a callback with setOnSignSelectedListener. The package-private
 * adapter and listener fields are shared with ItemSelectListener, DismissClickListener and
 * ConfirmClickListener, which toggle selection, close the dialog and deliver the selected entries.
 */
package com.norvania.calib.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;

import com.norvania.calib.R;
import app.resource.id.ViewIds;
import app.ca.list.SignConfigAdapter;

import com.norvania.calib.bean.SignConfigsListBean;

import java.util.List;

public class SignDataDialog extends Dialog {
    /**
     * Package-private so the three listener classes can read and change it; it is created in
     * initViews.
     */
    SignConfigAdapter adapter;
    OnSignSelectedListener listener;

    public interface OnSignSelectedListener {
        void onSignSelected(List<SignConfigsListBean.SignConfigsBean> list);
    }

    public SignDataDialog(Context context) {
        super(context, R.style.BaseDialogTheme);
        // Content must be set before initViews, since findViewById returns null until the layout
        // is inflated.
        setContentView(R.layout.dialog_sign_data);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initViews();
    }

    private void initViews() {
        ListView listView = (ListView) findViewById(ViewIds.list_view);
        this.adapter = new SignConfigAdapter();
        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener(new ItemSelectListener(this));
        findViewById(ViewIds.sign_iv_close).setOnClickListener(new DismissClickListener(this));
        findViewById(ViewIds.sign_tv_confirm).setOnClickListener(new ConfirmClickListener(this));
    }

    /**
     * Returns this so calls can be chained, but typed as Dialog, so a chain can use only Dialog
     * methods after it.
     */
    public Dialog setSignConfigs(List<SignConfigsListBean.SignConfigsBean> list) {
        this.adapter.setSignList(list);
        return this;
    }

    public void setOnSignSelectedListener(OnSignSelectedListener onSignSelectedListener) {
        this.listener = onSignSelectedListener;
    }
}
