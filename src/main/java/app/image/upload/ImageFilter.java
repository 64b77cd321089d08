/*
 * Predicate that returns true only for non-empty paths not ending in .gif, checked in any letter
 * case, so GIFs are not compressed.
 */
package app.image.upload;

import android.text.TextUtils;

import top.zibin.luban.CompressionPredicate;

class ImageFilter implements CompressionPredicate {

    final ImageCompressTask outer;

    ImageFilter(ImageCompressTask outer) {
        this.outer = outer;
    }

    @Override
    public boolean apply(String path) {
        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
    }
}
