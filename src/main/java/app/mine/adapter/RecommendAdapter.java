/*
 * Shows MyRecommendListBean.ItemListBean entries as item_my_recommend rows filled by
 * RecommendViewHolder. removeByUrlId deletes one entry by its numeric url id and refreshes the
 * whole list.
 */
package app.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.mine.holder.RecommendViewHolder;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyRecommendListBean;

import java.util.Iterator;

public class RecommendAdapter extends BaseRecyclerAdapter<MyRecommendListBean.ItemListBean> {
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_recommend, parent, false);
        return new RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // No row click listener is attached in this adapter; binding goes through bind.
        holder.bind(dataList.get(position), position, this);
    }

    public void removeByUrlId(int urlId) {
        // Walks with an explicit iterator so that the matched entry can be removed during the
        // walk.
        Iterator<MyRecommendListBean.ItemListBean> iterator = dataList.iterator();
        for (; iterator.hasNext(); ) {
            MyRecommendListBean.ItemListBean note = iterator.next();
            // Plain int comparison; only the first entry with this url id is removed, so later
            // entries with the same id stay.
            if (note.getUrl_id() == urlId) {
                iterator.remove();
                break;
            }
        }
        // Refreshes even when no entry matched, which leaves the list unchanged on screen.
        notifyDataSetChanged();
    }
}
