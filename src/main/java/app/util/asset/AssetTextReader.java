/*
 * Reads an asset file into one string, line by line with the platform default charset. On an I/O
 * error it returns whatever was read before the error.
 */
package app.util.asset;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Asset下文件读取
 */
public class AssetTextReader {

    public static String readAssetText(Context context, String filename) {
        StringBuilder stringBuilder = new StringBuilder();

        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        try {
            InputStream is = assetManager.open(filename);
            bf = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine strips line breaks and none are added back, so lines "a" and "b" give
                // "ab".
                stringBuilder.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // bf stays null if opening the asset failed, so only a reader that was actually
            // created gets closed.
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // A missing file gives an empty string and a read error gives partial text, but the result
        // is never null.
        return stringBuilder.toString();
    }

}
