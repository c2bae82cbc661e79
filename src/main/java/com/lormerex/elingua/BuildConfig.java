package com.lormerex.elingua;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lormerex.elingua";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "multilanguage";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "";
}
