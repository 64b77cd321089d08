/*
 * Builds a Uri that other apps can use to open a local file: on Android 7.0 and later a
 * FileProvider content Uri under the given authority, and on earlier versions a plain file Uri.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileUriUtils {
    /**
     * 将文件路径uri转成content uri，因为7.0后不支持file://类型的uri
     */
    public static Uri getUriForFile(Context context, String authority, File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = getProviderUri(context, authority, file);
            // Read access is granted to the package that ProviderAuthority.getPackageName returns;
            // FileProvider throws IllegalArgumentException if the file lies outside the provider's
            // configured paths.
            context.grantUriPermission(ProviderAuthority.getPackageName(context), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    private static Uri getProviderUri(Context context, String authority, File file) {
        return FileProvider.getUriForFile(context, authority, file);
    }
}
