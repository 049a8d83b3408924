package com.yb.ballworld.baselib.api.entity;

public class BaseGoalInfo {
}
