/*
 * Applies the collect state returned by the server. It stores the flag that the collect button
 * reads and switches the icon and label between the collected and not-collected forms.
 */
package com.norvania.shianxia.ui.periphery.activity;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.periphery.SuperMarketIsCollectBean;

import rx.functions.Action1;

/**
 * 处理收藏状态
 */
class SuperMarketIsCollectConsumer implements Action1<SuperMarketIsCollectBean> {
    final SuperMarketDetailActivity activity;
    
    SuperMarketIsCollectConsumer(SuperMarketDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void call(SuperMarketIsCollectBean bean) {
        // The flag is stored before the views change, and SuperMarketDetailCollectClickListener
        // reads it to decide between cancel and add.
        activity.collected = bean.isIs_collect();
        if(bean.isIs_collect()) {
            activity.collectIcon.setImageResource(R.mipmap.icon_super_market_collected);
            activity.collectLabel.setText("已收藏");
        } else {
            activity.collectIcon.setImageResource(R.mipmap.icon_super_market_collect);
            activity.collectLabel.setText("收藏");
        }
    }
}
