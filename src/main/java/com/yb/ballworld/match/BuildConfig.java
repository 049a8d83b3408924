package com.yb.ballworld.match;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.yb.ballworld.match";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "product";
  public static final int VERSION_CODE = 2528;
  public static final String VERSION_NAME = "1.9.3";
  public static final Boolean COMMUNITY_SWITCH = Boolean.parseBoolean("true");
  public static final Boolean INFORMATION_SWITCH = Boolean.parseBoolean("true");
  public static final Boolean INTELLIGENCE_SWITCH = Boolean.parseBoolean("false");
  public static final Boolean LIVE_SWITCH = Boolean.parseBoolean("true");
  public static final Boolean MAIN_SWITCH = Boolean.parseBoolean("true");
  public static final Integer PUSH_TYPE = Integer.parseInt("3");
  public static final Boolean SCORE_SWITCH = Boolean.parseBoolean("true");
  public static final Boolean USER_SWITCH = Boolean.parseBoolean("true");
  public static final Boolean MATCH_SWITCH = Boolean.parseBoolean("true");
  public static final Integer IM_TYPE = Integer.parseInt("2");
  public static final Boolean ENV_LOG = Boolean.parseBoolean("true");
  public static final Boolean ENV_SWITCH = Boolean.parseBoolean("true");
  public static final Integer ENV_DEVELOP = Integer.parseInt("1");
  public static final Boolean TINKER_DEVICE = Boolean.parseBoolean("true");
}
