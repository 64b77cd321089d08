/*
 * Holds one int identifier, beep, assigned once during class initialization.
 */
package com.google.zxing;

/**
 * 其他资源文件
 */
public final class RawIds {
    public static final int beep;

    static {
        beep = 2131623936;
    }
}
