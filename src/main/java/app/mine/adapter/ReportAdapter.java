/*
 * Shows the user's reports as item_my_report rows filled by ReportHolder. removeByReportId deletes
 * one report by its numeric id and then refreshes the list.
 */
package app.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.mine.holder.ReportHolder;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyReportListBean;

import java.util.Iterator;

/**
 * 我的晒单Adapter
 */
public class ReportAdapter extends BaseRecyclerAdapter<MyReportListBean.ItemListBean> {
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_report, parent, false);
        return new ReportHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // No row click listener is set in this adapter; binding goes only through bindData.
        holder.bindData(dataList.get(position), position, this);
    }

    public void removeByReportId(int reportId) {
        // Uses an explicit iterator so that the matched report can be removed during the walk.
        Iterator<MyReportListBean.ItemListBean> iterator = dataList.iterator();
        for (; iterator.hasNext(); ) {
            MyReportListBean.ItemListBean note = iterator.next();
            // Matches on the int report id; only the first matching report is removed, and
            // duplicates after it stay.
            if (note.getReport_id() == reportId) {
                iterator.remove();
                break;
            }
        }
        // The list refreshes even when nothing matched, which leaves it unchanged on screen.
        notifyDataSetChanged();
    }
}
