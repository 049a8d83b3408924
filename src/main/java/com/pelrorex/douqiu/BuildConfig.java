package com.pelrorex.douqiu;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.dq15.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "product";
  public static final int VERSION_CODE = 2528;
  public static final String VERSION_NAME = "1.9.3";
  public static final Integer ENV_DEVELOP = (Integer) 1;
  public static final Boolean COMMUNITY_SWITCH = (Boolean) true;
  public static final Boolean ENV_LOG = (Boolean) true;
  public static final Boolean ENV_SWITCH = (Boolean) true;
  public static final Integer IM_TYPE = (Integer) 2;
  public static final Boolean INFORMATION_SWITCH = (Boolean) true;
  public static final Boolean INTELLIGENCE_SWITCH = (Boolean) false;
  public static final Boolean LIVE_SWITCH = (Boolean) true;
  public static final Boolean MAIN_SWITCH = (Boolean) true;
  public static final Boolean MATCH_SWITCH = (Boolean) true;
  public static final Integer PUSH_TYPE = (Integer) 3;
  public static final Boolean SCORE_SWITCH = (Boolean) true;
  public static final Boolean TINKER_DEVICE = (Boolean) true;
  public static final Boolean USER_SWITCH = (Boolean) true;
}
