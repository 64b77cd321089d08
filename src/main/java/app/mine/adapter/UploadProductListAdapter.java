/*
 * Lists the user's uploaded products in a RecyclerView from BaseRecyclerAdapter's dataList,
 * handing each row to UploadProductViewHolder.bindData with the item, its position and this
 * adapter. removeById deletes one product by id and then refreshes every row.
 */
package app.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.mine.holder.UploadProductViewHolder;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyUploadProductListBean;

import java.util.Iterator;

public class UploadProductListAdapter extends BaseRecyclerAdapter<MyUploadProductListBean.ListBean> {
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_upload_product, parent, false);
        return new UploadProductViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The position passed is the one current at bind time; the full refresh in removeById
        // rebinds rows so positions stay in step with dataList.
        holder.bindData(dataList.get(position), position, this);
    }

    /**
     * Only the first entry with this id is removed. With no match the list is unchanged, but
     * this.notifyDataSetChanged() still runs.
     */
    public void removeById(int id) {
        // Removing through the iterator avoids the ConcurrentModificationException that removing
        // from dataList inside this loop would raise.
        Iterator<MyUploadProductListBean.ListBean> iterator = dataList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId() == id) {
                iterator.remove();
                break;
            }
        }
        // A full refresh instead of notifyItemRemoved, so every visible row is rebound and no
        // removal animation plays.
        this.notifyDataSetChanged();
    }
}
