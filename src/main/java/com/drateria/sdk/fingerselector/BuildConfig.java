package com.drateria.sdk.fingerselector;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "";
  public static final String BUILD_TYPE = "";
  public static final String VERSION_NAME = "";
  public static final int VERSION_CODE = -1;
}
