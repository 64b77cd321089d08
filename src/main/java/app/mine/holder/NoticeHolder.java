/*
 * Binds one notice row and styles it by read state.
 */
package app.mine.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.NoticeListBean;

public class NoticeHolder extends BaseViewHolder<NoticeListBean.ListBean> {
	private ImageView tagIcon = (ImageView) findView(R.id.message_tag);

	private TextView contentText = (TextView) findView(R.id.message_content);

	private TextView timeText = (TextView) findView(R.id.message_time);

	public NoticeHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void bindData(NoticeListBean.ListBean data, int index, RecyclerView.Adapter adapter) {
		// A have-read value of 1 counts as read and any other value as unread. Read rows hide the
		// tag with INVISIBLE, which keeps its layout space, and use color_999; unread rows show
		// the tag and use color_333.
		boolean readed = data.isHaveRead() == 1; // 是否已读
		tagIcon.setVisibility(readed ? View.INVISIBLE : View.VISIBLE);
		contentText.setTextColor(
				getContext().getResources().getColor(readed ? R.color.color_999 : R.color.color_333));
		contentText.setText(data.getDesc());
		timeText.setText(data.getCreated_at());
	}
}
