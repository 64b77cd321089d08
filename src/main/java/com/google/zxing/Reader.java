package com.google.zxing;

import java.util.Map;

/**
 * <p>统一的一维码、二维码解码接口。</p>
 */
public interface Reader {
  /**
   * 对待扫描的位图二进制信息进行解码的方法，仅规定统一的传参方式、和统一的返回方式。
   *
   * @param image 待处理的位图二进制
   * @param hints 附带的扫描参数
   * @return {@link Result} 封装各种各样不同格式的条形码、二维码扫描返回结果
   * @throws NotFoundException 如果没有找到表现条形码 or 二维码
   * @throws ChecksumException 如果扫描过程中发生了校验和错误
   * @throws FormatException   如果条形码或者二维码的数据格式不正确
   */
  Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
      throws NotFoundException, ChecksumException, FormatException;

  /**
   * Resets any state that the one-time use implementations may need when preparing to decode
   * an additional image.
   * 
   * 一次性使用的接口实现可能需要重置一些状态，以便重新调用解码一个位图图像
   */
  void reset();
}
