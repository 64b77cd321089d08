/*
 * Binds one uploaded report into a RecyclerView row, showing its name and a friendly date built
 * from its time field in seconds.
 */
package com.norvania.shianxia.ui.user.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvania.commonlib.utils.common.DateUtils;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyUploadReportListBean;
import com.norvania.shianxia.ui.base.BaseViewHolder;

public class MyUploadReportHolder extends BaseViewHolder<MyUploadReportListBean.ListBean> {

    private TextView tvCompany;
    private TextView tvDate;

    public MyUploadReportHolder(View itemView) {
        super(itemView);
        tvCompany = (TextView) itemView.findViewById(R.id.my_upload_item_title);
        tvDate = (TextView) itemView.findViewById(R.id.my_upload_item_date);
    }

    @Override
    public void setUpView(MyUploadReportListBean.ListBean item, int position, RecyclerView.Adapter adapter) {
        tvCompany.setText(item.getName());
        // time holds seconds and is multiplied by 1000 before formatting; an empty or non-numeric
        // value throws NumberFormatException.
        tvDate.setText(DateUtils.formatFriendly(Long.parseLong(item.getTime())*1000));
    }
}
