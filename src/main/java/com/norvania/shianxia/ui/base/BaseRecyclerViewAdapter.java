/*
 * Keeps the rows for a RecyclerView in its own list. setNewData replaces every row and redraws all
 * of them, while setLoadMoreData appends rows and announces only the new range. Subclasses create
 * and bind the holders.
 */
package com.norvania.shianxia.ui.base;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    protected List<T> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<T> getData() {
        return items;
    }

    public void setNewData(List<T> datas) {
        items.clear();
        if (datas != null) {
            items.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void setLoadMoreData(List<T> datas) {
        if (datas != null) {
            /**
             * 记录
             */
            int indexIndication = items.size();
            items.addAll(datas);
            /**
             * 更新
             */
            notifyItemRangeInserted(indexIndication, datas.size());
            // Example: with 10 rows and 5 arriving, rows 10 to 14 are announced as inserted, then
            // as changed (15 - 10 = 5).
            notifyItemRangeChanged(indexIndication, items.size() - indexIndication);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
