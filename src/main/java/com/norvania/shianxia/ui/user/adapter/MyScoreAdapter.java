/*
 * Lists score entries in a RecyclerView whose first kind of row is a header, choosing the row type
 * from the runtime class of each BaseBean item. Header beans get the header layout and
 * MyScoreHeaderHolder, and everything else gets the normal row and MyScoreNormalHolder. Holders
 * receive this adapter, and setCheckIn forwards check-in data from it to the hosting activity.
 */
package com.norvania.shianxia.ui.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.commonlib.base.BaseBean;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyScoreListBean;
import com.norvania.shianxia.model.domain.MyScoreUserCheckInBean;
import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.user.activity.MyScoreActivity;
import com.norvania.shianxia.ui.user.holder.MyScoreHeaderHolder;
import com.norvania.shianxia.ui.user.holder.MyScoreNormalHolder;

public class MyScoreAdapter extends BaseRecyclerViewAdapter<BaseBean> {

    private final static int TYPE_HEADER = 1;
    private final static int TYPE_NORMAL = 2;

    /**
     * Kept only so setCheckIn can reach the activity, so it must be the MyScoreActivity that hosts
     * this list.
     */
    private Context mContext;

    public MyScoreAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Only MyScoreListBean.HeaderBean instances count as headers. Any other item, including a
        // null entry, becomes a normal row.
        if (items.get(position) instanceof MyScoreListBean.HeaderBean) {
            return TYPE_HEADER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Any code other than TYPE_HEADER falls through to the normal row, so an unexpected value
        // still gets a valid holder.
        switch (viewType) {
            case TYPE_HEADER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_score_header, parent, false);
                return new MyScoreHeaderHolder(view);

            case TYPE_NORMAL:
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_score, parent, false);
                return new MyScoreNormalHolder(view);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.setUpView(items.get(position), position, this);
    }

    /**
     * The constructor's context must be a MyScoreActivity. Any other context makes this cast throw
     * ClassCastException.
     */
    public void setCheckIn(MyScoreUserCheckInBean checkIn){
        ((MyScoreActivity)mContext).setCheckIn(checkIn);
    }

}
