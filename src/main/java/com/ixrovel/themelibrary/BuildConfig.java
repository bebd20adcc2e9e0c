package com.ixrovel.themelibrary;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.ixrovel.themelibrary";
  public static final String BUILD_TYPE = "release";
  public static final boolean ONLY_MUSIC = false;
  public static final boolean TARGET_SDK_26 = true;
  public static final boolean ADD_MOB = true;
}
