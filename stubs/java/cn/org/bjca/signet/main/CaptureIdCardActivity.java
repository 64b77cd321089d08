// Stand-in for the ID-card OCR engine's capture screen (vendor engine and camera, not served). With no
// engine to read a card, it ends with 330, the code the SDK shows as "camera unavailable".
package cn.org.bjca.signet.main;

import android.app.Activity;
import android.os.Bundle;

import cn.org.bjca.signet.helper.bean.IdCardInfo;

public class CaptureIdCardActivity extends Activity {

    /** The last card read; none without the engine. */
    public static IdCardInfo idCardResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(330);
        finish();
    }
}
