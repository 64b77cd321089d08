// Stand-in for the liveness engine's capture screen (vendor engine, not served). The engine runs only under
// a licence (OcrSession.authority / statusText) that no stand-in can verify, so it always refuses: it
// tells the user and ends with the cancel code 200006 the SDK handles. No licence is decoded or accepted.
package cn.org.bjca.ocr.core;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class LiveActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "活体检测授权无法验证", Toast.LENGTH_LONG).show();
        setResult(200006);
        finish();
    }
}
