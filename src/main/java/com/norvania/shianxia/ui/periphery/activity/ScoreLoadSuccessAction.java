/*
 * Puts a loaded score into the detail bean at position 0 of the adapter data and redraws the list.
 */
package com.norvania.shianxia.ui.periphery.activity;

import com.norvania.shianxia.model.domain.periphery.SuperMarketDetailBean;
import com.norvania.shianxia.model.domain.periphery.SuperMarketScoreBean;

import rx.functions.Action1;

class ScoreLoadSuccessAction implements Action1<SuperMarketScoreBean> {

  final SuperMarketDetailActivity activity;

  ScoreLoadSuccessAction(SuperMarketDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(SuperMarketScoreBean scoreBean) {
    // If the first item is not a SuperMarketDetailBean, the score is dropped and nothing is
    // redrawn.
    if(activity.adapter.getData().get(0) instanceof SuperMarketDetailBean) {
      SuperMarketDetailBean detailBean = (SuperMarketDetailBean) activity.adapter.getData().get(0);
      detailBean.setScoreBean(scoreBean);
      activity.adapter.notifyDataSetChanged();
    }
  }
}
