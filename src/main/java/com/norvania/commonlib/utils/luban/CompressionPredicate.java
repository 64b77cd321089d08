package com.norvania.commonlib.utils.luban;

/**
 * 过滤器: 返回 false 的图片不压缩, 原样回调
 */
public interface CompressionPredicate {

    boolean apply(String path);
}
