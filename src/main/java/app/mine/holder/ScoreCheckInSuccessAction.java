/*
 * On a successful check-in it logs an analytics event, closes the loading dialog and shows a
 * toast. It then marks the header entry as checked in, adds the awarded score to the count on
 * screen, switches the icon to the checked-in image and passes the result to the score adapter.
 */
package app.mine.holder;

import app.mine.adapter.MyScoreAdapter;
import app.util.NumberUtil;
import app.util.ToastUtil;
import app.util.analytics.AnalyticsUtils;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyScoreUserCheckInBean;
import rx.functions.Action1;

class ScoreCheckInSuccessAction implements Action1<MyScoreUserCheckInBean> {
	final ScoreCheckInClickListener parent;

	ScoreCheckInSuccessAction(ScoreCheckInClickListener clickListener) {
		parent = clickListener;
	}

	@Override
	public void call(MyScoreUserCheckInBean myScoreUserCheckInBean) {
		AnalyticsUtils.trackEvent(parent.owner.getContext(), "AppSignin");
		LoadingDialog.dismiss();
		ToastUtil.show("签到成功");
		// Setting the flag makes a later rebind show the checked-in icon and attach no click
		// listener.
		parent.header.setIscheckin(true); // 更新“签到”状态到bean中
		// The new total comes from the displayed text: a shown "120" plus an awarded "5" gives
		// "125".
		int scoreOld = NumberUtil.toInt(parent.owner.countText.getText().toString()); // 原始积分
		int scoreNew = scoreOld + NumberUtil.toInt(myScoreUserCheckInBean.getEncourage().getScore());
		parent.owner.countText.setText(String.valueOf(scoreNew));
		parent.owner.checkInIcon.setImageResource(R.mipmap.icon_score_sign_in_already);
		((MyScoreAdapter) parent.adapter).showCheckIn(myScoreUserCheckInBean);
	}
}
