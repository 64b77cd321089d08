/*
 * Binds the header row of the score list: it shows the current score and a check-in icon, and when
 * the user has not yet checked in it makes the icon start a check-in request. On success the row
 * updates itself in place by adding the reward to the displayed score and marks the header bean as
 * checked in. It then hands the response to the owning MyScoreAdapter, so this holder only works
 * inside that adapter.
 */
package com.norvania.shianxia.ui.user.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;
import com.norvania.commonlib.utils.common.ToastUtils;
import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyScoreListBean;
import com.norvania.shianxia.model.domain.MyScoreUserCheckInBean;
import com.norvania.shianxia.model.loader.UserLoader;
import com.norvania.shianxia.ui.base.BaseViewHolder;
import com.norvania.shianxia.ui.user.adapter.MyScoreAdapter;
import com.norvania.shianxia.utils.jevent.JEventUtils;

import rx.functions.Action1;

public class MyScoreHeaderHolder extends BaseViewHolder<MyScoreListBean.HeaderBean> {

    /**
     * Each holder owns its own loader, which is used only for the check-in request.
     */
    private UserLoader userLoader = new UserLoader();
    private TextView tvScore;
    private ImageView ivCheckStatus;

    public MyScoreHeaderHolder(View itemView) {
        super(itemView);
        this.tvScore = (TextView) findView(R.id.my_score_header_count);
        this.ivCheckStatus = (ImageView) findView(R.id.my_score_header_check_in_status);
    }

    @Override
    public void setUpView(final MyScoreListBean.HeaderBean header, int position, final RecyclerView.Adapter adapter) {
        tvScore.setText(String.valueOf(header.getScore()));
        ivCheckStatus.setImageResource(header.isIscheckin() ? R.mipmap.icon_score_sign_in_already : R.mipmap.icon_score_sign_in);
        // The listener is cleared before the check so that a recycled row that was already checked
        // in keeps no click handler from earlier.
        ivCheckStatus.setOnClickListener(null);
        if (!header.isIscheckin()) {
            ivCheckStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The loading dialog opens before the request, and both the success and the
                    // error callback dismiss it.
                    LoadingDialog.show(getContext());
                    userLoader.checkIn().subscribe(new Action1<MyScoreUserCheckInBean>() {
                        @Override
                        public void call(MyScoreUserCheckInBean myScoreUserCheckInBean) {
                            JEventUtils.onCountEvent(getContext(), "AppSignin");
                            LoadingDialog.dismiss();
                            ToastUtils.showToast("签到成功");
                            // The flag is written back to the bean so a later rebind draws the
                            // already-checked-in icon without a listener.
                            header.setIscheckin(true);
                            // The new total is read from the displayed text, not from the bean:
                            // with "120" on screen and a reward score of "5" the row shows 125.
                            // Either string not being an integer throws NumberFormatException.
                            int myScore = Integer.parseInt(tvScore.getText().toString()) + Integer.parseInt(myScoreUserCheckInBean.getEncourage().getScore());
                            tvScore.setText(String.valueOf(myScore));
                            ivCheckStatus.setImageResource(R.mipmap.icon_score_sign_in_already);
                            ivCheckStatus.setOnClickListener(null);
                            ((MyScoreAdapter) adapter).setCheckIn(myScoreUserCheckInBean);
                        }
                    }, new ThrowableAction1() {
                        @Override
                        public void call(Throwable throwable) {
                            // The base error action gets the throwable first; the dialog is then
                            // dismissed, and the icon stays clickable so the user can try again.
                            super.call(throwable);
                            LoadingDialog.dismiss();
                        }
                    });
                }
            });
        }
    }
}
