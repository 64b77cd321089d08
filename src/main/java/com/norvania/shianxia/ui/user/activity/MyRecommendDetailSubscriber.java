/*
 * Shows the loaded recommendation detail. It switches to content, inflates a header view with no
 * parent, and fills it with the URL, source and reason from the bean's url info. It then adds the
 * header to the list and hands the process entries to the adapter.
 */
package com.norvania.shianxia.ui.user.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norvania.shianxia.R;
import com.norvania.shianxia.model.domain.MyRecommendDetailBean;

import rx.functions.Action1;

class MyRecommendDetailSubscriber implements Action1<MyRecommendDetailBean> {
    final MyRecommendDetailActivity activity;

    MyRecommendDetailSubscriber(MyRecommendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(MyRecommendDetailBean myRecommendDetailBean) {
        activity.loadingLayout.showContent();

        View view = LayoutInflater.from(activity).inflate(R.layout.item_my_recommend_detail_header, null);

        TextView linkText = (TextView) view.findViewById(R.id.my_recommend_detail_url);
        TextView providerText = (TextView) view.findViewById(R.id.my_recommend_detail_source);
        TextView reasonText = (TextView) view.findViewById(R.id.my_recommend_detail_reason);


        linkText.setText(myRecommendDetailBean.getUrlinfo().getUrl());

        providerText.setText(myRecommendDetailBean.getUrlinfo().getSource());

        reasonText.setText(myRecommendDetailBean.getUrlinfo().getReason());

        // Each call adds another header view, so a repeated load adds a second header above the
        // list.
        activity.listView.addHeaderView(view);

        activity.adapter.setProcesses(myRecommendDetailBean.getProcess());
    }
}
