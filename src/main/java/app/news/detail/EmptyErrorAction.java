/*
 * Error handler for the constructor's type 1 picture prefetch; it ignores the error, so picList
 * stays null and a preview tap fetches again.
 */
package app.news.detail;

import rx.functions.Action1;

class EmptyErrorAction implements Action1<Throwable> {
    final NewsPicBridge bridge;

    EmptyErrorAction(NewsPicBridge newsPicBridge) {
        this.bridge = newsPicBridge;
    }

    @Override
    public void call(Throwable th) {

    }
}
