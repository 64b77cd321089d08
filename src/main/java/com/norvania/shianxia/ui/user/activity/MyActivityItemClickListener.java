/*
 * Opens NewsDetailActivity for a tapped row of the MyActivityActivity list and starts it for a
 * result. The intent carries the id, title, intro and link of the MyActivityBean.ListBean at that
 * position.
 */
package com.norvania.shianxia.ui.user.activity;

import android.content.Intent;

import com.norvania.shianxia.model.domain.MyActivityBean;
import com.norvania.shianxia.ui.news.activity.NewsDetailActivity;

/**
 * 跳转的内容
 */
class MyActivityItemClickListener implements com.norvania.commonlib.base.BaseRecyclerAdapter.OnItemClickListener {

    final MyActivityActivity activity;


    MyActivityItemClickListener(MyActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int pos) {
        Intent intent1 = new Intent(this.activity, NewsDetailActivity.class);
        // Each extra reads the adapter data again at pos, and the cast assumes every adapter item
        // is a MyActivityBean.ListBean. Note that the intro is sent under the key author.
        intent1.putExtra("id", ((MyActivityBean.ListBean)this.activity.adapter.getData().get(pos)).getId());
        intent1.putExtra("title", ((MyActivityBean.ListBean)this.activity.adapter.getData().get(pos)).getTitle());
        intent1.putExtra("author", ((MyActivityBean.ListBean)this.activity.adapter.getData().get(pos)).getIntro());

        intent1.putExtra("url",((MyActivityBean.ListBean)this.activity.adapter.getData().get(pos)).getLink());

        intent1.putExtra("news_type", 2);
        // Request code 2 is what the activity's onActivityResult receives when the detail screen
        // returns.
        this.activity.startActivityForResult(intent1, 2);
    }
}
