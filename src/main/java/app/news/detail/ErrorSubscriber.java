/*
 * Error handler for the type 2 picture prefetch: only the ThrowableAction1 base handling runs, and
 * picList stays null for a later on-demand fetch.
 */
package app.news.detail;

import com.norvania.commonlib.net.retrofit.ThrowableAction1;

class ErrorSubscriber extends ThrowableAction1 {
    final NewsPicBridge bridge;

    ErrorSubscriber(NewsPicBridge newsPicBridge) {
        this.bridge = newsPicBridge;
    }


    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
    }
}
