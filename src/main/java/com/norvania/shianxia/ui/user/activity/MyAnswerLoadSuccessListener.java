/*
 * Replaces the answer list with a first page. Authors with uid 0 are swapped for placeholder user
 * info, the adapter data is reset, and page, total pages and cursor are stored on the activity for
 * later load-more calls. The refresh flag picks how loading ends: true shows the loading layout's
 * content, and false closes the pull-to-refresh.
 */
package com.norvania.shianxia.ui.user.activity;

import app.util.NumberUtil;

import com.norvania.shianxia.model.domain.MyCommentBean;
import com.norvania.shianxia.model.domain.UserinfoBean;

import rx.functions.Action1;

class MyAnswerLoadSuccessListener implements Action1<MyCommentBean> {

  final MyAnswerActivity activity;
  final boolean refresh;

  MyAnswerLoadSuccessListener(MyAnswerActivity activity, boolean refresh) {
    this.activity = activity;
    this.refresh = refresh;
  }

  @Override public void call(MyCommentBean myCommentBean) {
    for (int i = 0; i < myCommentBean.getList().size(); i++) {
      if (myCommentBean.getList().get(i).getUserinfo().getUid() == 0) {
        UserinfoBean info = new UserinfoBean();
        info.setName("用户已删除");
        info.setAvatar("");
        myCommentBean.getList().get(i).setUserinfo(info);
      }
    }
    activity.adapter.setData(myCommentBean.getList());
    activity.page = NumberUtil.toInt(myCommentBean.getPage());
    activity.totalPages = NumberUtil.toInt(myCommentBean.getTotalpage());
    activity.cursor = myCommentBean.getCursor();
    if (refresh) {
      activity.loadingLayout.showContent();
    } else {
      activity.recyclerView.refreshComplete();
    }
  }
}
