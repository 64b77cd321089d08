/*
 * On a click, opens ReportCheckOnLineActivity with the bean's pdf value in the "url" extra. Both
 * the context and the start call go through the parent binder's activity, and the bean is fixed
 * when the listener is created.
 */
package com.norvania.shianxia.ui.user.activity;

import android.content.Intent;
import android.view.View;

import com.norvania.shianxia.model.domain.MyWishDetailBean;
import com.norvania.shianxia.ui.foodsafety.activity.ReportCheckOnLineActivity;

class MyWishDetailReportClickListener implements View.OnClickListener {
    final MyWishDetailBinder parent;
    final MyWishDetailBean bean;

    MyWishDetailReportClickListener(MyWishDetailBinder parent, MyWishDetailBean bean) {
        this.parent = parent;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(parent.activity, ReportCheckOnLineActivity.class);

        intent.putExtra("url", bean.getPdf());

        parent.activity.startActivity(intent);
    }
}
