package cn.org.bjca.signet.helper.bean;

/**
 * OCR 配置：允许识别的最大次数
 */
public class OcrConfig {
    private int maxTimes;

    public int getMaxTimes() {
        return maxTimes;
    }
}
