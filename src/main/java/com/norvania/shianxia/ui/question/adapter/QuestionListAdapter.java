/*
 * Lists questions using one of three row layouts, chosen by how many pictures each question has,
 * and reports row taps by position to the inherited item click listener.
 */
package com.norvania.shianxia.ui.question.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.QuestionListBean;
import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.question.holder.HomeVHQuestionType1;
import com.norvania.shianxia.ui.question.holder.HomeVHQuestionType2;
import com.norvania.shianxia.ui.question.holder.HomeVHQuestionType3;

public class QuestionListAdapter extends BaseRecyclerViewAdapter<QuestionListBean.QuestionBean> {

    /**
     * The value 2 is skipped because both two and three pictures use TYPE_MORE_PICTURE.
     */
    private static final int TYPE_NO_PICTURE = 0;
    private static final int TYPE_ONE_PICTURE = 1;
    private static final int TYPE_MORE_PICTURE = 3;

    @Override
    public int getItemViewType(int position) {
        QuestionListBean.QuestionBean questionBean = items.get(position);

        // A count of 0 maps to the no-picture row, 1 to the one-picture row, and 2 or 3 to the
        // multi-picture row. Four or more fall back to the no-picture layout, e.g. five pictures
        // get the same row as zero.
        switch (questionBean.getPics().size()) {
            case 0:
                return TYPE_NO_PICTURE;
            case 1:
                return TYPE_ONE_PICTURE;
            case 2:
            case 3:
                return TYPE_MORE_PICTURE;
            default:
                return TYPE_NO_PICTURE;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        BaseViewHolder holder;
        View view;
        // Holder numbers run one above the type for the single and no-picture cases:
        // TYPE_ONE_PICTURE uses HomeVHQuestionType2 and TYPE_NO_PICTURE uses HomeVHQuestionType1.
        // Unknown types also get the no-picture row.
        switch (viewType) {
            case TYPE_MORE_PICTURE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_question_list_type_3, parent, false);
                holder = new HomeVHQuestionType3(view);
                break;
            case TYPE_ONE_PICTURE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_question_list_type_1, parent, false);
                holder = new HomeVHQuestionType2(view);
                break;
            case TYPE_NO_PICTURE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_question_list_type_0, parent, false);
                holder = new HomeVHQuestionType1(view);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_question_list_type_0, parent, false);
                holder = new HomeVHQuestionType1(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        holder.setUpView(items.get(position), position, this);
        // The click handler is replaced on every bind and reports the position captured at bind
        // time. With no listener set, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }
}
