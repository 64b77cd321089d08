/*
 * Lists the user's questions in three row styles chosen by picture count. getItemViewType maps
 * each item to a type, and onCreateViewHolder inflates the matching layout and holder; taps go
 * through QuestionClickListener. removeById deletes one question and refreshes the list so rows
 * bind again.
 */
package app.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.mine.holder.MultiImageQuestionHolder;
import app.mine.holder.QuestionViewHolder;
import app.mine.holder.SingleImageQuestionHolder;

import com.norvania.commonlib.base.BaseRecyclerAdapter;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.QuestionListBean;

import java.util.Iterator;

/**
 * 我的提问列表适配器
 */
public class QuestionAdapter extends BaseRecyclerAdapter<QuestionListBean.QuestionBean> {

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cases follow the types made by getItemViewType: 0 for no pictures, 1 for one
        // picture, 3 for two or three. There is no case for 2.
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_question_list_type_1, parent, false);
                return new QuestionViewHolder(view);
            }
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_question_list_type_2, parent, false);
                return new SingleImageQuestionHolder(view);
            }
            case 3: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_question_list_type_3, parent, false);
                return new MultiImageQuestionHolder(view);
            }
        }
        // Any type without a case falls back to the no-picture row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_question_list_type_1, parent, false);
        return new QuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // Binding goes through bind here, not bindData, and the listener is replaced each time so
        // that it reports the current position.
        holder.bind(dataList.get(position), position, this);
        holder.itemView.setOnClickListener(new QuestionClickListener(this, position));
    }




    /**
     * 移除指定id的问题
     *
     * @param id 问题id
     */
    public void removeById(String id) {
        // The iterator's remove keeps the walk valid while dataList shrinks.
        Iterator<QuestionListBean.QuestionBean> iterator = dataList.iterator();
        for (; iterator.hasNext(); ) {
            QuestionListBean.QuestionBean notice = iterator.next();
            // Compares stored ids to the argument, so a null argument matches nothing; only the
            // first match is removed.
            if (notice.getId().equals(id)) {
                iterator.remove();
                break;
            }
        }
        // The list refreshes whether or not anything was removed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // The picture count picks the row style. For example, 2 or 3 pictures give type 3 (the
        // multi-image row), 1 gives type 1, and 0 or 4 and more give type 0 (the text-only row).
        switch (dataList.get(position).getPics().size()) {
            case 0:
                type = 0;
                break;
            case 1:
                type = 1;
                break;
            case 2:
            case 3:
                type = 3;
                break;
            default:
                type = 0;

        }
        return type;
    }

}
