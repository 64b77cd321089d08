/*
 * Handles a tap on a recommendation row's delete control by asking the holder to show the delete
 * confirmation for that item. The adapter is cast to RecommendAdapter, so the row must be bound by
 * one.
 */
package app.mine.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.mine.adapter.RecommendAdapter;

import com.norvania.shianxia.model.domain.MyRecommendListBean;

class RecommendDeleteClickListener implements View.OnClickListener {
    final RecommendViewHolder owner;
    final MyRecommendListBean.ItemListBean item;
    final RecyclerView.Adapter callback;

    RecommendDeleteClickListener(RecommendViewHolder holder, MyRecommendListBean.ItemListBean item, RecyclerView.Adapter callback) {
        this.owner = holder;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        owner.showDeleteDialog(item, (RecommendAdapter)callback);
    }
}
