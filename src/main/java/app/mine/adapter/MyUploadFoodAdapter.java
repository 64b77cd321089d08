/*
 * Lists the user's uploaded food entries, binding each one through UploadFoodHolder. Row clicks go
 * to the adapter's item click listener via PositionClickListener. removeById drops one entry by id
 * and refreshes the whole list.
 */
package app.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.mine.holder.UploadFoodHolder;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyFoodListBean;

import java.util.Iterator;

public class MyUploadFoodAdapter extends BaseRecyclerAdapter<MyFoodListBean.ListBean> {
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_upload_food, viewGroup, false);
        return new UploadFoodHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int i) {
        viewHolder.bind(dataList.get(i), i, this);
        // A new listener is attached on every bind, so the position it captures is the row's slot
        // at the latest bind.
        viewHolder.itemView.setOnClickListener(new PositionClickListener(this, i));
    }

    /**
     * Stops at the first matching id, so any later duplicates remain. The list refreshes even when
     * nothing matched. Entry ids must be non-null since equals is called on them.
     */
    public void removeById(String id) {
        Iterator<MyFoodListBean.ListBean> iterator = dataList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId().equals(id)) {
                iterator.remove();
                break;
            }
        }
        notifyDataSetChanged();
    }
}
