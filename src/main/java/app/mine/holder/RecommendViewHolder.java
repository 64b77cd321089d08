/*
 * Binds one submitted-link row: the link, its status text, the reason and the creation time, with
 * status styling chosen from the raw status code. A row tap opens the detail screen. The delete
 * control opens a confirmation whose confirm path deletes the item through UserApi and removes it
 * from RecommendAdapter.
 */
package app.mine.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.mine.adapter.RecommendAdapter;
import app.util.DateUtils;
import ui.dialog.CenterDialog.CenterDialogBuilder;

import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyRecommendListBean;

public class RecommendViewHolder extends BaseViewHolder<MyRecommendListBean.ItemListBean> {

    private TextView deleteView;
    private TextView urlView;
    private TextView statusView;
    private TextView descView;
    private TextView dateView;

    public RecommendViewHolder(View itemView) {
        super(itemView);
        deleteView = (TextView) itemView.findViewById(R.id.tv_recommend_delete);
        urlView = (TextView) itemView.findViewById(R.id.my_recommend_url);
        statusView = (TextView) itemView.findViewById(R.id.my_recommend_status);
        descView = (TextView) itemView.findViewById(R.id.my_recommend_desc);
        dateView = (TextView) itemView.findViewById(R.id.my_recommend_date);
    }

    /**
     * Both listeners are replaced on every bind, so they always carry the bean now shown.
     */
    @Override
    public void bind(final MyRecommendListBean.ItemListBean bean, int position, RecyclerView.Adapter callback) {
        urlView.setText(bean.getUrl());
        statusView.setText(bean.getStatus_str());
        descView.setText(bean.getReason());
        // create_time is seconds as a string; times 1000 gives milliseconds for
        // DateUtils.formatTime, and a non-numeric value makes parseLong throw.
        dateView.setText(DateUtils.formatTime(Long.valueOf(Long.parseLong(bean.getCreate_time()) * 1000L)));
        // Status "0" gets yellow text on the pink left-rounded background; any other value gets
        // green on green. Both branches set color and background because rows are recycled, and
        // status must be non-null.
        if (bean.getStatus().equals("0")) {
            statusView.setTextColor(getContext().getResources().getColor(R.color.color_yellow));
            statusView.setBackground(getContext().getResources().getDrawable(R.drawable.shape_round_left_pink));
        } else {
            statusView.setTextColor(getContext().getResources().getColor(R.color.color_green));
            statusView.setBackground(getContext().getResources().getDrawable(R.drawable.shape_round_left_green));
        }
        itemView.setOnClickListener(new RecommendDetailClickListener(this, bean));
        deleteView.setOnClickListener(new RecommendDeleteClickListener(this, bean, callback));
    }

    /**
     * Uses the same fixed dialog texts as the question rows. Only confirm, through
     * RecommendDeleteConfirmListener, sends the delete.
     */
    void showDeleteDialog(MyRecommendListBean.ItemListBean bean, RecommendAdapter callback) {
        CenterDialogBuilder builder = new CenterDialogBuilder(getContext());
        builder.setTitle("删除");
        builder.setContent("是否确定删除？");
        builder.setCancelText("取消");
        builder.setConfirmText("确定");
        builder.setListener(new RecommendDeleteConfirmListener(this, bean, callback));
        builder.build().show();
    }
}
