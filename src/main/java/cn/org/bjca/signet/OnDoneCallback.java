/*
 * Callback with a single no-argument method, onDone, used to signal that some work has finished.
 */
package cn.org.bjca.signet;

public interface OnDoneCallback {

    void onDone();
}
