// Replacement for Luban (image compression; not served by Maven Central): the outcome of one image's compression.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
