/*
 * Lists uploaded reports in a RecyclerView from BaseRecyclerAdapter's dataList.
 * UploadReportViewHolder binds each row, and a ReportItemClickListener on each row's itemView
 * reports taps as positions to onItemClickListener. removeById deletes one report by id and
 * refreshes all rows.
 */
package app.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.mine.holder.UploadReportViewHolder;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyUploadReportListBean;

import java.util.Iterator;

public class UploadReportListAdapter extends BaseRecyclerAdapter<MyUploadReportListBean.ListBean> {
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_upload_report, parent, false);
        return new UploadReportViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bindData(dataList.get(position), position, this);
        // A new listener is set on every bind with the position at that moment; because removeById
        // calls notifyDataSetChanged, rows are rebound and captured positions match dataList
        // again.
        holder.itemView.setOnClickListener(new ReportItemClickListener(this, position));
    }

    /**
     * Only the first entry with this id is removed. With no match the list is unchanged, but
     * this.notifyDataSetChanged() still runs.
     */
    public void removeById(int id) {
        // Iterator.remove lets the loop delete while scanning without
        // ConcurrentModificationException.
        Iterator<MyUploadReportListBean.ListBean> iterator = dataList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId() == id) {
                iterator.remove();
                break;
            }
        }
        // Refreshes every row, which also renews the positions captured by the click listeners.
        this.notifyDataSetChanged();
    }
}
