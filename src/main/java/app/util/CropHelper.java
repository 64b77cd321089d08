/*
 * Supplies the UCrop settings for avatar cropping and the file the crop is written to. Crops are
 * square, at most 500 by 500 pixels, and saved as JPEG at quality 90 into avatar_crop.jpg under
 * the image directory.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * 头像裁剪（UCrop）：正方形裁剪设置与裁剪输出文件
 */
public class CropHelper {

    /**
     * 头像裁剪设置：正方形、圆形遮罩、JPEG
     */
    public static UCrop.Options getOptions() {
        UCrop.Options options = new UCrop.Options();
        options.withAspectRatio(1, 1);
        // Output is capped at 500 by 500 pixels; the 1:1 ratio above keeps it square.
        options.withMaxResultSize(500, 500);
        options.setCircleDimmedLayer(true);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        options.setHideBottomControls(true);
        return options;
    }

    /**
     * 裁剪结果文件（每次覆盖同一个文件）
     */
    public static File getCropFile(Context context) {
        File dir = new File(StorageUtils.getImageDir());
        if (!dir.exists()) {
            // The result of mkdirs is not checked.
            dir.mkdirs();
        }
        return new File(dir, "avatar_crop.jpg");
    }
}
