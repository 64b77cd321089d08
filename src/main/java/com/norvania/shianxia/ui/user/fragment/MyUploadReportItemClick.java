/*
 * Opens MyUploadReportDetailActivity for the tapped report, passing its id as a String extra named
 * "id".
 */
package com.norvania.shianxia.ui.user.fragment;

import android.content.Intent;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.shianxia.model.domain.MyUploadReportListBean;
import com.norvania.shianxia.ui.user.activity.MyUploadReportDetailActivity;

class MyUploadReportItemClick implements BaseRecyclerAdapter.OnItemClickListener {

    final MyUploadReportFragment fragment;

    MyUploadReportItemClick(MyUploadReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(fragment.getActivity(), MyUploadReportDetailActivity.class);
        // position indexes the adapter's current data. Each item is cast to
        // MyUploadReportListBean.ListBean, so the adapter must hold items of that type.
        MyUploadReportListBean.ListBean listBean = (MyUploadReportListBean.ListBean)fragment.adapter.getData().get(position);
        intent.putExtra("id", String.valueOf(listBean.getId()));
        fragment.startActivity(intent);
    }

}
