/*
 * Binds one of the user's reports into a RecyclerView row, showing its type, food name, status,
 * date and description, and opens the report detail screen when the row is tapped. Views are found
 * once through findView in the constructor and refilled by setUpView on each bind.
 */
package com.norvania.shianxia.ui.user.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyReportListBean;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.user.activity.MyReportDetailActivity;

public class MyReportHolder extends BaseViewHolder<MyReportListBean.ItemListBean> {

    private TextView tvReportType;
    private TextView tvFoodName;
    private TextView tvReportStatus;
    private TextView tvDate;
    private TextView tvReportDesc;

    public MyReportHolder(View itemView) {
        super(itemView);
        tvReportType = (TextView) findView(R.id.my_report_type_str);
        tvFoodName = (TextView) findView(R.id.my_report_food_name);
        tvReportStatus = (TextView) findView(R.id.my_report_status_str);
        tvDate = (TextView) findView(R.id.my_report_date);
        tvReportDesc = (TextView) findView(R.id.my_report_desc);
    }

    @Override
    public void setUpView(final MyReportListBean.ItemListBean item, int position, RecyclerView.Adapter adapter) {
        tvReportType.setText(item.getReport_type_str());
        tvFoodName.setText(item.getFood_name());
        tvReportStatus.setText(item.getStatus_str());
        // Unlike the other list holders, create_time is shown as given, with no
        // seconds-to-milliseconds conversion or friendly formatting.
        tvDate.setText(item.getCreate_time());
        tvReportDesc.setText(item.getReport_desc());
        // Set again on every bind so the click always refers to the item now in this row.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MyReportDetailActivity.class);
                // report_id goes to MyReportDetailActivity as a String under the "id" key.
                intent.putExtra("id", String.valueOf(item.getReport_id()));
                getContext().startActivity(intent);
            }
        });
    }
}
