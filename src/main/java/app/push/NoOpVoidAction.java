/*
 * Success action that ignores the Void result of the push-info update.
 */
package app.push;

import rx.functions.Action1;

final class NoOpVoidAction implements Action1<Void> {
    @Override
    public void call(Void aVoid) {

    }
}
