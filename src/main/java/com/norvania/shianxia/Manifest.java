package com.norvania.shianxia;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Constant mirrors the custom permission name declared in the app manifest.
   */
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.norvania.shianxia.permission.JPUSH_MESSAGE";
  }
}
