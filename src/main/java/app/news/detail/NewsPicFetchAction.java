/*
 * Success handler for the constructor's type 2 picture prefetch: it stores the list in the bridge,
 * so later preview taps open at once without a fetch.
 */
package app.news.detail;

import com.norvania.shianxia.model.domain.NewsDetailPicListBean;

import rx.functions.Action1;

class NewsPicFetchAction implements Action1<NewsDetailPicListBean> {
    final NewsPicBridge bridge;

    NewsPicFetchAction(NewsPicBridge newsPicBridge) {
        this.bridge = newsPicBridge;
    }

    @Override
    public void call(NewsDetailPicListBean newsDetailPicListBean) {
        this.bridge.picList = newsDetailPicListBean;
    }
}
