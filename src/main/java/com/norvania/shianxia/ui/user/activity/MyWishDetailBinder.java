/*
 * Fills the wish detail screen of MyWishDetailFoodActivity from a loaded MyWishDetailBean when
 * called as an Rx success action. It switches the loading layout to its content and copies the
 * bean's text fields into the activity's views. The report section is shown only when a PDF link
 * is present, and the status display is picked from the last process step. The process steps and
 * tips are then passed to the two adapters.
 */
package com.norvania.shianxia.ui.user.activity;

import android.text.TextUtils;
import android.view.View;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyWishDetailBean;

import rx.functions.Action1;

class MyWishDetailBinder implements Action1<MyWishDetailBean> {

    final MyWishDetailFoodActivity activity;

    MyWishDetailBinder(MyWishDetailFoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(MyWishDetailBean bean) {

        activity.loadingLayout.showContent();
        activity.foodNameView.setText(bean.getFood_name());
        activity.productionLicenseView.setText(bean.getCertificate_code());
        activity.companyNameView.setText(bean.getCompany_name());
        activity.placeOfOriginView.setText(bean.getProvince() + " " + bean.getCity());
        activity.brandView.setText(bean.getGood_name());
        activity.standardView.setText(bean.getStandard());
        activity.barCodeView.setText(bean.getBarcode());
        activity.messageView.setText(bean.getLeavingmessage());

        if (!TextUtils.isEmpty(bean.getPdf())) {
            activity.finishLayout.setVisibility(View.VISIBLE);
            activity.findViewById(R.id.wish_detail_check_report).setOnClickListener(new MyWishDetailReportClickListener(this,bean));

        } else {
            activity.finishLayout.setVisibility(View.GONE);
        }

        // A last process step with status 1 shows the status icon; otherwise, or when there are no
        // steps, the vote line is shown, e.g. 12 votes at rank 3 gives 12票  当前第3. getProcess must
        // not return null, and the last step's status must not be null.
        if (bean.getProcess().size() > 0) {
            if (bean.getProcess().get(bean.getProcess().size() - 1).getStatus().equals("1")) {
                activity.statusIcon.setVisibility(View.VISIBLE);
                activity.statusText.setVisibility(View.GONE);
            } else {
                activity.statusIcon.setVisibility(View.GONE);
                activity.statusText.setVisibility(View.VISIBLE);
                activity.statusText.setText(bean.getLike_nums() + "票  当前第" + bean.getRanking_nums());
            }
        } else {
            activity.statusIcon.setVisibility(View.GONE);
            activity.statusText.setVisibility(View.VISIBLE);
            activity.statusText.setText(bean.getLike_nums() + "票  当前第" + bean.getRanking_nums());
        }

        activity.processAdapter.setItems(bean.getProcess());
        activity.standardAdapter.setTips(bean.getTips());
    }
}
