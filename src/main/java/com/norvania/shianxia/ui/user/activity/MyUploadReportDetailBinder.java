/*
 * Binds a loaded report detail into the activity. It shows the content state and adds a header
 * holding the name and a picture grid. It then sets a ReportProcessAdapter with the process steps
 * as the list body.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.norvania.commonlib.widget.noscrollview.NoScrollGridView;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyUploadReportDetailBean;

import app.mine.adapter.PicGridAdapter;
import app.mine.adapter.ReportProcessAdapter;
import rx.functions.Action1;

class MyUploadReportDetailBinder implements Action1<MyUploadReportDetailBean> {
    private final MyUploadReportDetailActivity activity;

    MyUploadReportDetailBinder(MyUploadReportDetailActivity act) {
        this.activity = act;
    }

    @Override
    public void call(MyUploadReportDetailBean bean){
        activity.loadingLayout.showContent();
        //添加listview头
        View headerView = LayoutInflater.from(activity).inflate(R.layout.item_my_upload_report_detail_header, null);
        // The header is added before setAdapter below; each call adds another header, so binding
        // twice duplicates it.
        activity.listView.addHeaderView(headerView);
        TextView nameView = (TextView) headerView.findViewById(R.id.my_upload_report_jigou);
        nameView.setText(bean.getName());

        //图片九宫格
        GridView picGridView = (NoScrollGridView) headerView.findViewById(R.id.my_report_detail_gv);
        PicGridAdapter adapter = new PicGridAdapter();
        picGridView.setAdapter(adapter);
        adapter.setPics(bean.getPic());

        //流程列表
        ReportProcessAdapter processAdapter = new ReportProcessAdapter();
        activity.listView.setAdapter(processAdapter);
        processAdapter.setItems(bean.getProcess());
    }
}
