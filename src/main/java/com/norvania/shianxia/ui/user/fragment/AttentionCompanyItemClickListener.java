/*
 * Opens MyAttentionCompanyTestListActivity for a tapped row of the followed-company list and
 * passes along that row's company name.
 */
package com.norvania.shianxia.ui.user.fragment;

import android.content.Intent;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.shianxia.model.domain.MyAttentionCompanyListBean;
import com.norvania.shianxia.ui.user.activity.MyAttentionCompanyTestListActivity;

class AttentionCompanyItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final AttentionCompanyFragment fragment;

    AttentionCompanyItemClickListener(AttentionCompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this.fragment.getContext(), MyAttentionCompanyTestListActivity.class);
        // The position indexes the adapter's current data, so it must fall within the rows last
        // set or appended. The row is cast to MyAttentionCompanyListBean.ListBean, and its company
        // name is sent under the key company_name.
        intent.putExtra("company_name", ((MyAttentionCompanyListBean.ListBean) this.fragment.adapter.getData().get(position)).getCompany_name());
        this.fragment.startActivity(intent);
    }
}
