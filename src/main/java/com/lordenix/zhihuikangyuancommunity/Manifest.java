/*
 * Holds the app's custom push-message permission name as a constant.
 */
package com.lordenix.zhihuikangyuancommunity;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.lordenix.zhihuikangyuancommunity.permission.JPUSH_MESSAGE";
  }
}
