package com.norvania.commonlib.utils.luban;

/**
 * 压缩后文件的命名
 */
public interface OnRenameListener {

    String rename(String filePath);
}
