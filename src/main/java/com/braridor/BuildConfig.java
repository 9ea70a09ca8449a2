package com.braridor;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.numerologynnc";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 210730;
  public static final String VERSION_NAME = "07.30";
}
