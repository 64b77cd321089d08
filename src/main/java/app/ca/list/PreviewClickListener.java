/*
 * Forwards a click on a previewable row to the adapter's item listener, passing the row's bean. If
 * no listener is set, the click is ignored.
 */
package app.ca.list;

import android.view.View;

import com.norvania.calib.bean.CaListBean;

class PreviewClickListener implements View.OnClickListener {
    final SampleListAdapter.SampleViewHolder holder;
    final CaListBean.DataBean bean;

    PreviewClickListener(SampleListAdapter.SampleViewHolder holder, CaListBean.DataBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.itemClickListener != null) {
            holder.adapter.itemClickListener.onItemClick(bean);
        }
    }
}
