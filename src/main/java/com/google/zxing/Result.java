package com.google.zxing;

import java.util.EnumMap;
import java.util.Map;

/**
 * <p>封装各种条形码、二维码的扫描结果。</p>
 *
 */
public final class Result {
  private final String text;// 扫码后获取的相关信息。
  private final byte[] rawBytes;// 原始byte[]。
  private final int numBits;// 使用过的bit数量。
  private final BarcodeFormat format;// 条码格式，比如：{@link BarcodeFormat#ITF}
  private ResultPoint[] resultPoints;// 一些顶点信息。
  private Map<ResultMetadataType,Object> resultMetadata;// 一些元数据的信息。
  private final long timestamp;

  /**
   * 以当前系统时间作为时间戳构造结果对象。
   *
   * @param text 扫码后返回的相关信息。
   * @param rawBytes 扫码后对应的原始字节数据。
   * @param resultPoints 扫描顶点数组。
   * @param format 条形码格式。
   */
  public Result(String text, byte[] rawBytes, ResultPoint[] resultPoints, BarcodeFormat format) {
    this(text, rawBytes, resultPoints, format,System.currentTimeMillis());
  }

  /**
   * 根据原始字节数据计算bit数量（为空时为0）构造结果对象。
   *
   * @param text 扫码后返回的相关信息。
   * @param rawBytes 扫码后对应的原始字节数据。
   * @param resultPoints 扫描顶点数组。
   * @param format 条形码格式。
   * @param timestamp 解码时的系统时间戳，毫秒时间值
   */
  public Result(String text, byte[] rawBytes, ResultPoint[] resultPoints, BarcodeFormat format, long timestamp) {
    // numBits is 8 per byte, so 10 raw bytes give 80. A null rawBytes gives 0 instead of throwing.
    this(text, rawBytes, rawBytes == null ? 0 : 8 * rawBytes.length, resultPoints, format, timestamp);
  }

  /**
   * @param text 扫码后返回的相关信息。
   * @param rawBytes 扫码后对应的原始字节数据。
   * @param numBits 返回数值总的bit数量。
   * @param resultPoints 扫描顶点数组。
   * @param format 条形码格式。
   * @param timestamp 解码时的系统时间戳，毫秒时间值
   */
  public Result(String text, byte[] rawBytes, int numBits, ResultPoint[] resultPoints, BarcodeFormat format,
                long timestamp) {
    this.text = text;
    // The array is stored and later returned by reference, so changes to it by the caller show
    // through getRawBytes.
    this.rawBytes = rawBytes;
    this.numBits = numBits;
    this.resultPoints = resultPoints;
    this.format = format;
    // Metadata stays null until putMetadata or putAllMetadata runs, so getResultMetadata can
    // return null.
    this.resultMetadata = null;
    this.timestamp = timestamp;
  }

  /**
   * 获取扫码后条码的原始字节数据。
   *
   * @return 扫码后条码的原始字节数据。
   */
  public byte[] getRawBytes() {
    return rawBytes;
  }
  /**
   * @return 条形码格式。
   */
  public BarcodeFormat getBarcodeFormat() {
    return format;
  }
  public String getText() {
    return text;
  }


  /**
   * 检测结果时的一些顶点，基本上对应着二维码的三个定位符点。如果是一维码的话，只是简单的代表着图片中条形码的范围。
   *
   * @return ResultPoint[] 检测结果时的一些顶点.
   */
  public ResultPoint[] getResultPoints() {
    return resultPoints;
  }



  /**
   * 保存一些元数据信息的集合。
   * 
   * @return 元数据 {@link Map} 或者 空。
   */
  public Map<ResultMetadataType,Object> getResultMetadata() {
    return resultMetadata;
  }

  /**
   * 获取扫码后的二维码显示字符。
   */
  @Override
  public String toString() {
    return text;
  }

  /**
   * {@link #resultMetadata}中放入元数据。
   * 
   * @param type 元数据类型
   * @param value 元数据的值
   */
  public void putMetadata(ResultMetadataType type, Object value) {
    if (resultMetadata == null) {
      // The map is created on first use. An EnumMap keeps keys in ResultMetadataType declaration
      // order and rejects a null key.
      resultMetadata = new EnumMap<>( ResultMetadataType.class);
    }
    resultMetadata.put(type, value);
  }

  /**
   * {@link #resultMetadata}中放入元数据集合。
   *
   * @param newMetadata 要放入的元数据，为 {@code null} 时忽略
   */
  public void putAllMetadata(Map<ResultMetadataType,Object> newMetadata) {
    if (newMetadata != null) {
      if (resultMetadata == null) {
        // The caller's map is kept by reference, not copied. Later putMetadata calls write into
        // that same map.
        resultMetadata = newMetadata;
      } else {
        resultMetadata.putAll(newMetadata);
      }
    }
  }

  /**
   * {@link #resultPoints}添加顶点数组。
   *
   * @param newPoints 要追加的顶点数组。
   */
  public void addResultPoints(ResultPoint[] newPoints) {
    ResultPoint[] oldPoints = resultPoints;
    if (oldPoints == null) {
      // With no points yet, the new array is taken as is, even when it is null or empty. Once
      // points exist, a null or empty newPoints leaves them unchanged.
      resultPoints = newPoints;
    } else if (newPoints != null && newPoints.length > 0) {
      // Old points come first. For example, 3 old and 2 new points give 5, with the new ones at
      // indexes 3 and 4.
      ResultPoint[] allPoints = new ResultPoint[oldPoints.length + newPoints.length];
      System.arraycopy(oldPoints, 0, allPoints, 0, oldPoints.length);
      System.arraycopy(newPoints, 0, allPoints, oldPoints.length, newPoints.length);
      resultPoints = allPoints;
    }
  }

}
