package com.lordenix.zhihuikangyuancommunity;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.lordenix.zhihuikangyuancommunity";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1006;
  public static final String VERSION_NAME = "1.1.0120";
  public static final String API_HOST_DEBUG = "https://api-debug.example";
  public static final String API_HOST_RELEASE = "https://api.example";
  public static final boolean LOG_DEBUG = false;
}
