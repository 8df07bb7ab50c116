package com.zendefen.yygj;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zendefen.yyzny";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yyzny";
  public static final int VERSION_CODE = 130;
  public static final String VERSION_NAME = "1.3.0";
  public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
  public static final String QQ_SECRET = "YOUR_QQ_SECRET";
  public static final String WX_APP_ID = "YOUR_WX_APP_ID";
  public static final String WX_APPSECRET = "YOUR_WX_APPSECRET";
  public static final String UM_APP_KEY = "YOUR_UM_APP_KEY";
}
