package cn.org.bjca.signet.dialog;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * 手写签名照片处理：缩放到拍照尺寸内，按阈值把深色笔迹变为黑色，其余透明
 */
public final class BitmapRotator {

    public static Bitmap processBitmap(Bitmap source, int threshold, int width, int height) {
        float scale = Math.min(1f, Math.min(width / (float) source.getWidth(), height / (float) source.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(source, Math.max(1, (int) (source.getWidth() * scale)),
                Math.max(1, (int) (source.getHeight() * scale)), true);
        int w = scaled.getWidth();
        int h = scaled.getHeight();
        int[] pixels = new int[w * h];
        scaled.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int gray = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
            pixels[i] = gray < threshold ? Color.BLACK : Color.TRANSPARENT;
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }
}
