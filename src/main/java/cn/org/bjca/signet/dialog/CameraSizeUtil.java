package cn.org.bjca.signet.dialog;

import android.hardware.Camera;

import java.util.List;

/**
 * 选择与画面比例最接近的拍照/预览尺寸
 */
public final class CameraSizeUtil {

    private static final CameraSizeUtil INSTANCE = new CameraSizeUtil();

    public static CameraSizeUtil getInstance() {
        return INSTANCE;
    }

    /**
     * @param minWidth 最小宽度, -1 不限
     * @param maxWidth 最大宽度
     */
    public Camera.Size findPictureSize(List<Camera.Size> sizes, float ratio, int minWidth, int maxWidth) {
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if (size.width > maxWidth || (minWidth > 0 && size.width < minWidth)) {
                continue;
            }
            if (best == null || closer(size, best, ratio)) {
                best = size;
            }
        }
        return best != null ? best : sizes.get(0);
    }

    public Camera.Size findPreviewSize(List<Camera.Size> sizes, float ratio) {
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            if (closer(size, best, ratio)) {
                best = size;
            }
        }
        return best;
    }

    /** Continuous focus where the camera has it. */
    public void applyParameters(Camera.Parameters params) {
        List<String> modes = params.getSupportedFocusModes();
        if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
    }

    private static boolean closer(Camera.Size a, Camera.Size b, float ratio) {
        float da = Math.abs(ratioOf(a) - ratio);
        float db = Math.abs(ratioOf(b) - ratio);
        return da < db || (da == db && a.width > b.width);
    }

    private static float ratioOf(Camera.Size s) {
        return Math.max(s.width, s.height) / (float) Math.min(s.width, s.height);
    }
}
