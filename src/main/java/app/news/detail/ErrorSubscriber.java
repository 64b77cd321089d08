package app.news.detail;

import com.norvania.commonlib.net.retrofit.ApiErrorAction;

class ErrorSubscriber extends ApiErrorAction {
    final NewsPicBridge bridge;

    ErrorSubscriber(NewsPicBridge newsPicBridge) {
        this.bridge = newsPicBridge;
    }


    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
    }
}
