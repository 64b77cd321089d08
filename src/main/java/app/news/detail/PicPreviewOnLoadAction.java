/*
 * Success handler for the on-demand type 1 picture fetch; value holds the index string the page
 * sent.
 */
package app.news.detail;

import com.norvania.commonlib.widget.loadingdialog.LoadingDialog;
import com.norvania.shianxia.model.domain.NewsDetailPicListBean;

import rx.functions.Action1;

class PicPreviewOnLoadAction implements Action1<NewsDetailPicListBean> {
    final NewsPicBridge bridge;
    final String value;

    PicPreviewOnLoadAction(NewsPicBridge newsPicBridge, String str) {
        this.bridge = newsPicBridge;
        this.value = str;
    }


    @Override
    public void call(NewsDetailPicListBean newsDetailPicListBean) {
        LoadingDialog.dismiss();
        // picList must be set before openPicPreview runs, because that method reads it; keeping
        // the list also lets later taps skip the fetch.
        this.bridge.picList = newsDetailPicListBean;
        this.bridge.openPicPreview(this.value);
    }
}
