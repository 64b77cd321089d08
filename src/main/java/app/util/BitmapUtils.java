/*
 * Bitmap helpers that resize with a scale matrix, encode to PNG bytes, and write a bitmap into the
 * app image directory in a format chosen by the file name's extension. saveBitmap reports its
 * outcome through an optional SaveCallback, called on the calling thread before the method
 * returns.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * 对图片进行缩放
     *
     * @param src             资源图片
     * @param expectedWidth   期望宽度
     * @param expectedHeight  期望高度
     * @return 缩放后的图片
     */
    public static Bitmap scale(Bitmap src, int expectedWidth, int expectedHeight) {
        final int w = src.getWidth();
        final int h = src.getHeight();
        // 计算出缩放比例
        final float scaleWidth = expectedWidth / (float) w;
        // Width and height scale independently, so the aspect ratio is not kept; e.g. a 200x100
        // source scaled to 100x100 gives factors 0.5 and 1.0, and the image is squeezed
        // horizontally.
        final float scaleHeight = expectedHeight / (float) h;
        // 得到需要缩放的矩阵
        final Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(src, 0, 0, w, h, matrix, true);
    }

    /**
     * 将Bitmap转成PNG字节数组
     *
     * @param bitmap    待转换的Bitmap
     * @param needRecyle 是否需要释放原图
     * @return PNG字节数组
     */
    public static byte[] toPngBytes(Bitmap bitmap, boolean needRecyle) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        // Recycling happens only after compress has written everything to the stream, so the
        // returned bytes are complete; the caller must not use the bitmap afterwards.
        if (needRecyle)
            bitmap.recycle();
        byte[] result = stream.toByteArray();
        try {
            stream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * 将Bitmap图片保存为文件，格式由文件扩展名决定
     * @param name     保存的名字
     * @param bitmap   Bitmap格式的图片
     */
    public static void saveBitmap(String name, Bitmap bitmap, SaveCallback saveCallback) {

        String filepath = StorageUtils.getImageDir();
        new File(filepath).mkdirs();

        File file = new File(filepath, name);

        // An existing file with the same name is deleted first, so a save either replaces it or,
        // on failure, leaves no file behind.
        if (file.exists()) {
            file.delete();
        }

        FileOutputStream fileOutputStream = null;
        try {

            fileOutputStream = new FileOutputStream(file);
            boolean saved = false;
            if (!TextUtils.isEmpty(name)) {
                int pos = name.lastIndexOf(".");
                // There must be at least one character after the last dot; e.g. "photo." and
                // "photo" skip both branches, as does any extension other than png, jpg or jpeg,
                // and saved then stays false.
                if (pos != -1 && pos + 1 < name.length()) {
                    String s = name.substring(pos + 1).toLowerCase();
                    if ("png".equals(s)) {
                        saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    } else if ("jpg".equals(s) || "jpeg".equals(s)) {
                        saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fileOutputStream);
                    }
                }
            }

            if (!saved) {
                // The unsaved file is removed so an empty or partial file is not left behind, and
                // then onFailure fires.
                file.delete();
                if(saveCallback != null){
                    saveCallback.onFailure();
                }
            } else if(saveCallback != null){
                saveCallback.onSuccess(file.getAbsolutePath());
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if(saveCallback != null){
                saveCallback.onFailure();
            }
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public interface SaveCallback{
        void onSuccess(String filepath);
        void onFailure();
    }

}
