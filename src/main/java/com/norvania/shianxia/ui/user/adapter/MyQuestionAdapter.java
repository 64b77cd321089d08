/*
 * Displays question items in a RecyclerView and picks one of three row layouts from the number of
 * pictures each question carries. getItemViewType turns the picture count into a type code, and
 * onCreateViewHolder inflates the layout and holder paired with that code. onBindViewHolder then
 * hands the item, its position and the adapter to the holder, and sends row taps to the inherited
 * item-click listener.
 */
package com.norvania.shianxia.ui.user.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.QuestionListBean;
import com.norvania.shianxia.ui.base.BaseRecyclerViewAdapter;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.user.holder.MyQuestionType1;
import com.norvania.shianxia.ui.user.holder.MyQuestionType2;
import com.norvania.shianxia.ui.user.holder.MyQuestionType3;

public class MyQuestionAdapter extends BaseRecyclerViewAdapter<QuestionListBean.QuestionBean> {

    /**
     * The type codes are 0, 1 and 3. They only serve as keys shared by getItemViewType and
     * onCreateViewHolder, so any new code must differ from these three.
     */
    private final static int TYPE_NO_PICTURE = 0;
    private final static int TYPE_ONE_PICTURE = 1;
    private final static int TYPE_MORE_PICTURE = 3;

    @Override
    public int getItemViewType(int position) {

        // Maps picture count to a type code: 0 gives TYPE_NO_PICTURE, 1 gives TYPE_ONE_PICTURE,
        // and 2 or 3 give TYPE_MORE_PICTURE. Any other count, such as 4, falls back to
        // TYPE_NO_PICTURE. For example, a question with two pictures yields 3 and gets the type-3
        // layout.
        switch (items.get(position).getPics().size()) {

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
        // Each code has its own layout and holder. One picture uses the type-2 layout with
        // MyQuestionType2, and several pictures use the type-3 layout with MyQuestionType3. No
        // picture, or an unknown code, uses the type-1 layout with MyQuestionType1.
        switch (viewType) {
            case TYPE_ONE_PICTURE:
                View typeOne = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_question_list_type_2, parent, false);
                return new MyQuestionType2(typeOne);

            case TYPE_MORE_PICTURE:
                View typeThree = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_question_list_type_3, parent, false);
                return new MyQuestionType3(typeThree);

            case TYPE_NO_PICTURE:
            default:
                View typeTwo = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_question_list_type_1, parent, false);
                return new MyQuestionType1(typeTwo);

        }

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        holder.setUpView(items.get(position), position, this);
        // A new listener replaces the old one on every bind. A tap does nothing while no
        // item-click listener has been set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }
}
