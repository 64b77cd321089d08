/*
 * Builds the MyScoreActivity list from a MyScoreListBean. A header entry comes first, made from
 * the activity's current score and the response's check-in flag, followed by the response rows.
 */
package com.norvania.shianxia.ui.user.activity;

import com.norvania.shianxia.model.domain.MyScoreListBean;

import java.util.ArrayList;

import app.util.NumberUtil;
import rx.functions.Action1;

class MyScoreLoadAction implements Action1<MyScoreListBean> {
    final MyScoreActivity activity;

    MyScoreLoadAction(MyScoreActivity activity) {
        this.activity = activity;
    }

    public void call(MyScoreListBean bean) {
        this.activity.loadingLayout.showContent();
        // A raw list is used because the header and the rows are different types; the header
        // always sits at index 0, so row n of the response lands at index n+1.
        ArrayList list = new ArrayList();
        MyScoreListBean.HeaderBean header = new MyScoreListBean.HeaderBean();
        header.setScore(this.activity.score);
        header.setIscheckin(bean.isIscheckin());
        list.add(header);
        list.addAll(bean.getList());
        this.activity.adapter.setData(list);
        // pageIndex and pageCount come from NumberUtil.toInt, and the response cursor is stored in
        // filter.
        this.activity.pageIndex = NumberUtil.toInt(bean.getPage());
        this.activity.pageCount = NumberUtil.toInt(bean.getTotalpage());
        this.activity.filter = bean.getCursor();
    }
}
