// Stand-in for the barcode scanner's capture screen (the camera is a device). In place of the camera preview it
// decodes one image file with zxing core: the path comes from the "scan_image" extra, else from system
// property shianxia.scan.image. A code found is handed to handleDecode on the main thread, as a scan would;
// no image or no code leaves the screen waiting, as a camera finding nothing does. The screen's manual entry
// (a field with the subclass's hint and a confirm button) hands the typed code to handleInput.
// Subclasses give the texts and whether 1-D barcodes are read besides QR codes.
package com.google.zxing.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public abstract class CaptureActivity extends AppCompatActivity {
    public static final String EXTRA_SCAN_IMAGE = "scan_image";
    public static final String EXTRA_CONFIG = "zxingConfig";
    private static final String TAG = "CaptureActivity";

    protected EditText inputEdit;
    private boolean scanned;

    /** Hint of the manual entry field. */
    public String getInputHint() {
        return "";
    }

    /** Tip shown under the viewfinder. */
    public String getScanTip() {
        return "";
    }

    /** Title of the screen. */
    public String getTitleText() {
        return "";
    }

    /** Whether 1-D barcodes (EAN, UPC, Code 128...) are read besides QR codes. */
    public boolean isDecodeBarCode() {
        ZxingConfig config = getConfig();
        return config == null || config.isDecodeBarCode();
    }

    /** A code read from the (stand-in) camera. */
    public abstract void handleDecode(String result);

    /** A code typed into the manual entry field. */
    public abstract void handleInput(String result);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.rgb(34, 34, 34));

        TextView title = new TextView(this);
        title.setText(getTitleText());
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        setTitle(getTitleText());

        View viewfinder = new View(this);
        viewfinder.setBackgroundColor(Color.rgb(80, 80, 80));
        root.addView(viewfinder, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        TextView tip = new TextView(this);
        tip.setText(getScanTip());
        tip.setTextColor(Color.LTGRAY);
        tip.setGravity(Gravity.CENTER);
        root.addView(tip);

        inputEdit = new EditText(this);
        inputEdit.setHint(getInputHint());
        inputEdit.setTextColor(Color.WHITE);
        inputEdit.setHintTextColor(Color.GRAY);
        inputEdit.setSingleLine(true);
        root.addView(inputEdit);

        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = inputEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(code)) {
                    handleInput(code);
                }
            }
        });
        root.addView(confirm);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (scanned) {
            return;
        }
        String path = getIntent().getStringExtra(EXTRA_SCAN_IMAGE);
        if (TextUtils.isEmpty(path)) {
            path = System.getProperty("shianxia.scan.image");
        }
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return;
        }
        final String imagePath = path;
        final boolean barcodes = isDecodeBarCode();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String text = decode(imagePath, barcodes);
                if (text == null) {
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!scanned && !isFinishing()) {
                            scanned = true;
                            handleDecode(text);
                        }
                    }
                });
            }
        }, "CaptureDecode").start();
    }

    private ZxingConfig getConfig() {
        Object config = getIntent() == null ? null : getIntent().getSerializableExtra(EXTRA_CONFIG);
        return config instanceof ZxingConfig ? (ZxingConfig) config : null;
    }

    /** Reads the first QR code (and, if asked, 1-D barcode) in the image; null when there is none. */
    public static String decode(String path, boolean barcodes) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            Log.w(TAG, "not an image: " + path);
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.QR_CODE);
        if (barcodes) {
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.EAN_8);
            formats.add(BarcodeFormat.UPC_A);
            formats.add(BarcodeFormat.UPC_E);
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.CODE_39);
            formats.add(BarcodeFormat.ITF);
            formats.add(BarcodeFormat.CODABAR);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (Exception e) {
            Log.i(TAG, "no code found in " + path);
            return null;
        }
    }
}
