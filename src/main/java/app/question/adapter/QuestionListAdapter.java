/*
 * Adapts question beans for the home question list, choosing one of three row layouts by how many
 * pictures each question has. getItemViewType maps the picture count to a code, onCreateViewHolder
 * builds the matching holder, and onBindViewHolder binds the bean and attaches a
 * PositionClickListener that reports row taps through this adapter's onItemClickListener field.
 */
package app.question.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.question.detail.QuestionNoPicHolder;
import app.question.detail.QuestionOnePicHolder;
import app.question.detail.QuestionThreePicHolder;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.QuestionListBean;

public class QuestionListAdapter extends BaseRecyclerAdapter<QuestionListBean.QuestionBean> {

    @Override
    public int getItemViewType(int position) {
        QuestionListBean.QuestionBean item = dataList.get(position);
        // 0 pictures give 0, 1 gives 1, 2 or 3 give 3 for the three-picture row; four or more fall
        // to the default no-picture row, e.g. 5 gives 0.
        switch (item.getPics().size()) {
            case 0: return 0;
            case 1: return 1;
            case 2:
            case 3: return 3;
            default: return 0;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {

            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_question_list_type_0, parent, false);
                return new QuestionNoPicHolder(view);
            }
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_question_list_type_1, parent, false);
                return new QuestionOnePicHolder(view);
            }
            case 3: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_question_list_type_3, parent, false);
                return new QuestionThreePicHolder(view);
            }
            // Any code other than 0, 1 and 3 gets the no-picture row.
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_question_list_type_0, parent, false);
                return new QuestionNoPicHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(dataList.get(position), position, this);
        // A fresh listener on each bind, so a recycled row reports the position it is bound to now
        // rather than the one it first showed.
        holder.itemView.setOnClickListener(new PositionClickListener(this, position));
    }
}
