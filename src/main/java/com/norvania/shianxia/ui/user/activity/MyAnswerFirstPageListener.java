/*
 * Handles a further page of the user's answers. Entries whose author uid is 0 get a placeholder
 * user info with a fixed name and an empty avatar. The list is then appended to the adapter, and
 * page, total pages and cursor are stored on the activity before the list's load-more indicator is
 * closed.
 */
package com.norvania.shianxia.ui.user.activity;

import app.util.NumberUtil;

import com.norvania.shianxia.model.domain.MyCommentBean;
import com.norvania.shianxia.model.domain.UserinfoBean;

import rx.functions.Action1;

class MyAnswerFirstPageListener implements Action1<MyCommentBean> {

  final MyAnswerActivity activity;

  MyAnswerFirstPageListener(MyAnswerActivity activity) {
    this.activity = activity;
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
    activity.adapter.addData(myCommentBean.getList());
    activity.page = NumberUtil.toInt(myCommentBean.getPage());
    activity.totalPages = NumberUtil.toInt(myCommentBean.getTotalpage());
    activity.cursor = myCommentBean.getCursor();
    activity.recyclerView.loadMoreComplete();
  }
}
