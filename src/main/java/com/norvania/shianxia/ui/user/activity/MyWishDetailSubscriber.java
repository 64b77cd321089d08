/*
 * Fills the business wish-detail screen from a loaded bean. It switches to content and sets the
 * leaving message. It shows the report section only when a pdf value is present. It picks between
 * a status icon and a vote and ranking text based on the process list, and finally passes the
 * process entries and tips to their adapters.
 */
package com.norvania.shianxia.ui.user.activity;

import android.text.TextUtils;
import android.view.View;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyWishDetailBean;

import rx.functions.Action1;

class MyWishDetailSubscriber implements Action1<MyWishDetailBean> {
    final MyWishDetailBusinessActivity activity;

    MyWishDetailSubscriber(MyWishDetailBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(MyWishDetailBean myWishDetailBean) {
        activity.loadingLayout.showContent();

        activity.messageView.setText(myWishDetailBean.getLeavingmessage());

        // With a non-empty pdf, the report area is shown and its check-report view gets a listener
        // holding this bean; otherwise the area is hidden and no listener is set.
        if (!TextUtils.isEmpty(myWishDetailBean.getPdf())) {
            activity.finishLayout.setVisibility(View.VISIBLE);
            activity.findViewById(R.id.wish_detail_check_report)
                    .setOnClickListener(new WishReportClickListener(this, myWishDetailBean));
        } else activity.finishLayout.setVisibility(View.GONE);

        if (myWishDetailBean.getProcess().size() > 0) {
            // Only the last process entry is checked. A status of "1" shows the icon and hides the
            // text.
            if (myWishDetailBean.getProcess().get(myWishDetailBean.getProcess().size() - 1).getStatus().equals("1")) {
                activity.statusIcon.setVisibility(View.VISIBLE);
                activity.statusText.setVisibility(View.GONE);
            } else {
                activity.statusIcon.setVisibility(View.GONE);
                activity.statusText.setVisibility(View.VISIBLE);
                // The text joins the like count and ranking; for example 12 likes at rank 3 gives
                // "12票  当前第3".
                activity.statusText.setText(myWishDetailBean.getLike_nums() + "票  当前第" + myWishDetailBean.getRanking_nums());
            }
        } else {
            // An empty process list shows the same vote and ranking text as a last entry whose
            // status is not "1".
            activity.statusIcon.setVisibility(View.GONE);
            activity.statusText.setVisibility(View.VISIBLE);
            activity.statusText.setText(myWishDetailBean.getLike_nums() + "票  当前第" + myWishDetailBean.getRanking_nums());
        }

        activity.processAdapter.setItems(myWishDetailBean.getProcess());
        activity.standardAdapter.setTips(myWishDetailBean.getTips());
    }
}
