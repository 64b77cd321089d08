/*
 * Success handler for the constructor's type 1 picture prefetch: it stores the list in the bridge,
 * so later preview taps open at once without a fetch.
 */
package app.news.detail;

import com.norvania.shianxia.model.domain.NewsDetailPicListBean;

import rx.functions.Action1;

class NewsPicListAction implements Action1<NewsDetailPicListBean> {
    final NewsPicBridge bridge;

    NewsPicListAction(NewsPicBridge newsPicBridge) {
        this.bridge = newsPicBridge;
    }


    @Override
    public void call(NewsDetailPicListBean newsDetailPicListBean) {
        this.bridge.picList = newsDetailPicListBean;
    }
}
