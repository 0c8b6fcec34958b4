package org.egret.java.MahjongAndroid;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ppneta.sharecc";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "master";
  public static final int VERSION_CODE = 21;
  public static final String VERSION_NAME = "1.2.0";
}
