/*
 * Binds one score history row: the message, the creation time when one is present, and the score
 * with a leading plus sign.
 */
package app.mine.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.util.DateUtils;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyScoreListBean;

public class ScoreItemHolder extends BaseViewHolder<MyScoreListBean.ListBean> {
	private TextView msgText = (TextView) findView(R.id.my_score_msg);

	private TextView timeText = (TextView) findView(R.id.my_score_time);

	private TextView countText = (TextView) findView(R.id.my_score_count);

	public ScoreItemHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void bindData(MyScoreListBean.ListBean data, int index, RecyclerView.Adapter adapter) {
		msgText.setText(data.getMsg());
		// An empty time clears the time text. Otherwise the value is read as seconds:
		// "1500000000" becomes 1500000000000 ms.
		if (!TextUtils.isEmpty(data.getCreate_time())) {
			timeText.setText(DateUtils.formatTime(Long.valueOf(Long.parseLong(data.getCreate_time()) * 1000L)));
		} else {
			timeText.setText("");
		}
		// The plus sign is added as is: a score of 5 shows "+5", and a null score shows "+null".
		countText.setText("+" + data.getScore());
	}
}
