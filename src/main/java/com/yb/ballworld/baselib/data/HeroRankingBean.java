package com.yb.ballworld.baselib.data;

public class HeroRankingBean {
}
