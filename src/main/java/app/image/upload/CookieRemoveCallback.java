/*
 * Receives the result of the cookie removal started by AccountManager.logout and ignores it.
 */
package app.image.upload;

import android.webkit.ValueCallback;

class CookieRemoveCallback implements ValueCallback<Boolean> {

    final AccountManager manager;

    CookieRemoveCallback(AccountManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceiveValue(Boolean value) {

    }
}
