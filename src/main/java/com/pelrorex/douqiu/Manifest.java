package com.pelrorex.douqiu;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
  /**
   * Each name is the application id plus a suffix. A different application id changes every value
   * here, and they must stay equal to the declarations they were generated from.
   */
  public static final class permission {
    public static final String C2D_MESSAGE="com.dq15.app.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE="com.dq15.app.permission.JPUSH_MESSAGE";
    public static final String MESSAGE="com.dq15.app.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE="com.dq15.app.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG="com.dq15.app.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER="com.dq15.app.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER="com.dq15.app.permission.PUSH_WRITE_PROVIDER";
    public static final String RECEIVE_MSG="com.dq15.app.permission.RECEIVE_MSG";
  }
}
