/*
 * Binds the score header: the total score and a check-in icon whose image and click behavior
 * follow the entry's checked-in flag. The api, countText and checkInIcon fields are
 * package-visible, so the check-in listener and its success action can call the API and update
 * these views in place.
 */
package app.mine.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.network.api.UserApi;
import com.norvania.commonlib.base.BaseViewHolder;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyScoreListBean;

public class ScoreHeaderHolder extends BaseViewHolder<MyScoreListBean.HeaderBean> {
	UserApi api = new UserApi();

	TextView countText = (TextView) findView(R.id.my_score_header_count);

	ImageView checkInIcon = (ImageView) findView(R.id.my_score_header_check_in_status);

	public ScoreHeaderHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void bindData(MyScoreListBean.HeaderBean data, int index, RecyclerView.Adapter adapter) {
		countText.setText(String.valueOf(data.getScore()));
		checkInIcon.setImageResource(
				data.isIscheckin() ?
						R.mipmap.icon_score_sign_in_already : R.mipmap.icon_score_sign_in);
		// The listener is cleared once the entry is checked in, so a recycled header cannot
		// trigger another check-in.
		if (!data.isIscheckin()) {
			checkInIcon.setOnClickListener(new ScoreCheckInClickListener(this, data, adapter));
		} else {
			checkInIcon.setOnClickListener(null);
		}
	}
}
