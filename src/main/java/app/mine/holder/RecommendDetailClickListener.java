/*
 * Opens MyRecommendDetailActivity for a tapped recommendation row, passing its url_id as a string
 * extra named "id". The holder supplies the context used both to build the intent and to start the
 * activity.
 */
package app.mine.holder;

import android.content.Intent;
import android.view.View;

import com.norvania.shianxia.model.domain.MyRecommendListBean;
import com.norvania.shianxia.ui.user.activity.MyRecommendDetailActivity;

class RecommendDetailClickListener implements View.OnClickListener {
    final RecommendViewHolder owner;
    final MyRecommendListBean.ItemListBean item;

    RecommendDetailClickListener(RecommendViewHolder holder, MyRecommendListBean.ItemListBean item) {
        this.owner = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getContext(), MyRecommendDetailActivity.class);
        intent.putExtra("id", String.valueOf(item.getUrl_id()));
        owner.getContext().startActivity(intent);
    }
}
