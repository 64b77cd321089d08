// Stand-in for the zxing Android sample's capture handler (not served by Maven Central). No camera frames
// exist here: in their place it decodes one image file, named by system property shianxia.scan.image, with
// zxing core (as the app's scanner stand-in does). A QR code found finishes the scan screen with result 302 and
// the code's text as extra SIGN_JOB_ID, what the SDK reads from its scanner; no image or no code leaves the
// screen waiting, as a camera finding nothing does.
package com.google.zxing.decoding;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.activity.CaptureActivity;

import java.io.File;
import java.util.Vector;

public final class CaptureActivityHandler extends Handler {

    private static final int DECODE_SUCCEEDED = 1;
    private final Activity activity;
    private volatile boolean quit;

    public CaptureActivityHandler(Activity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        final String path = System.getProperty("shianxia.scan.image");
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String text = CaptureActivity.decode(path, false);
                if (text != null && !quit) {
                    obtainMessage(DECODE_SUCCEEDED, text).sendToTarget();
                }
            }
        }, "QRScanDecode").start();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == DECODE_SUCCEEDED && !quit && !activity.isFinishing()) {
            Intent data = new Intent();
            data.putExtra("SIGN_JOB_ID", (String) message.obj);
            activity.setResult(302, data);
            activity.finish();
        }
    }

    public void quitSynchronously() {
        quit = true;
        removeCallbacksAndMessages(null);
    }
}
