package com.norvania.commonlib.utils.luban;

import java.io.File;

/**
 * 压缩回调, 每张图片一次, 在主线程回调
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
