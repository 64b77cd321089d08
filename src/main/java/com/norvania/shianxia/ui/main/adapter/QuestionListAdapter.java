/*
 * Feeds a question list and chooses one of three row layouts by how many pictures each question
 * has. getItemViewType turns the picture count into a type, onCreateViewHolder builds the matching
 * holder, and onBindViewHolder fills it and forwards row clicks to the inherited
 * onItemClickListener.
 */
package com.norvania.shianxia.ui.main.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.QuestionListBean;
import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.main.holder.HomeVHQuestionType1;
import com.norvania.shianxia.ui.main.holder.HomeVHQuestionType2;
import com.norvania.shianxia.ui.main.holder.HomeVHQuestionType3;

/**
 * 问题列表适配器
 */
public class QuestionListAdapter extends BaseRecyclerViewAdapter<QuestionListBean.QuestionBean> {

    private static final int TYPE_NO_PICTURE = 0;
    private static final int TYPE_ONE_PICTURE = 1;
    /**
     * TYPE_MORE_PICTURE serves both two and three pictures, so no type value sits between one
     * picture and this one.
     */
    private static final int TYPE_MORE_PICTURE = 3;


    @Override
    public int getItemViewType(int position) {
        // 根据问题图片数量分类，返回ViewHolder类型
        int viewType;
        // Each question's picture list must be non-null. For example, two pictures fall through
        // case 2 into case 3 and give TYPE_MORE_PICTURE.
        switch (mData.get(position).getPics().size()) {
            case 0:
                // 无图
                viewType = TYPE_NO_PICTURE;
                break;
            case 1:
                // 单图
                viewType = TYPE_ONE_PICTURE;
                break;
            case 2:
                // 多图
            case 3:
                viewType = TYPE_MORE_PICTURE;
                break;
            // Four or more pictures fall back to the no-picture row here, whereas the question
            // detail adapter uses its one-picture header for that case.
            default:
                viewType = TYPE_NO_PICTURE;
                break;
        }
        return viewType;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // 根据实体类的不同，返回不同的ViewHolder
        BaseViewHolder<QuestionListBean.QuestionBean> viewHolder;
        switch (viewType) {
            case TYPE_NO_PICTURE:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_question_list_type_0, viewGroup, false);
                viewHolder = new HomeVHQuestionType1(view);
                break;
            case TYPE_ONE_PICTURE:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_question_list_type_1, viewGroup, false);
                viewHolder = new HomeVHQuestionType2(view);
                break;
            case TYPE_MORE_PICTURE:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_question_list_type_3, viewGroup, false);
                viewHolder = new HomeVHQuestionType3(view);
                break;
            // The default mirrors TYPE_NO_PICTURE so that an unexpected type still yields a
            // holder.
            default:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_question_list_type_0, viewGroup, false);
                viewHolder = new HomeVHQuestionType1(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int i) {
        // 为viewHolder填充数据
        viewHolder.setUpView(mData.get(i), i, this);
        // Each rebind replaces the listener. A click reports the position given to that bind, and
        // it is ignored if no listener has been set.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(i);
                }
            }
        });
    }

}
