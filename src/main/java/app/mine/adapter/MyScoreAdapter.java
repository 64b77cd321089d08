/*
 * Shows a score list that mixes header entries and ordinary score entries in one RecyclerView,
 * choosing layout and holder by each entry's runtime type. Holders receive this adapter on bind,
 * and showCheckIn passes check-in data on to the hosting screen.
 */
package app.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.mine.holder.ScoreHeaderHolder;
import app.mine.holder.ScoreItemHolder;

import com.norvania.commonlib.base.BaseBean;
import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyScoreListBean;
import com.norvania.shianxia.model.domain.MyScoreUserCheckInBean;
import com.norvania.shianxia.ui.user.activity.MyScoreActivity;

public class MyScoreAdapter extends BaseRecyclerAdapter<BaseBean> {

    private Context context;
    public MyScoreAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int i) {
        // Type 1 marks a header entry and every other entry maps to 2; onCreateViewHolder branches
        // on these same two numbers.
        if(dataList.get(i) instanceof MyScoreListBean.HeaderBean){
            return 1;
        }
        return 2;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if(i == 1){
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_score_header,viewGroup,false);
            return new ScoreHeaderHolder(view);
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_score,viewGroup,false);
        return new ScoreItemHolder(view);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int i) {
        viewHolder.bind(dataList.get(i),i,this);
    }

    /**
     * Casts the constructor's context to MyScoreActivity, so this adapter must be created with
     * that activity or the call throws ClassCastException.
     */
    public void showCheckIn(MyScoreUserCheckInBean bean){
        ((MyScoreActivity)context).addCheckInScore(bean);
    }
}
