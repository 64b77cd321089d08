/*
 * Names each compressed file from the current millisecond time plus .jpg and ignores the original
 * path. Calls within one millisecond repeat a name.
 */
package app.image.upload;

import top.zibin.luban.OnRenameListener;

class ImageRenamer implements OnRenameListener {

    final ImageCompressTask outer;

    ImageRenamer(ImageCompressTask outer) {
        this.outer = outer;
    }

    @Override
    public String rename(String filePath) {
        return "shianxia_android_" + System.currentTimeMillis() + ".jpg";
    }
}
