package com.velverex.newapp;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.velverex.newapp";
  public static final String BUILD_TYPE = "debug";
}
