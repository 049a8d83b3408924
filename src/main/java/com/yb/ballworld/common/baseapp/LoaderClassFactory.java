package com.yb.ballworld.common.baseapp;

/**
 * Names the concrete activity of each screen that the shared modules open without depending on
 * the app module. Each method returns a fully qualified class name.
 */
public interface LoaderClassFactory {
    String loadPCLiveActivity();
    String loadMainActivity();
    String loadBasketballMatchActivity();
    String loadFootballMatchActivity();
    String loadTennisballMatchActivity();
    String loadBaseballMatchActivity();
    String loadDotaDetailActivity();
    String loadCsDetailActivity();
    String loadKogDetailActivity();
    String loadLolDetailActivity();
    String loadNewsVideoDetailActivity();
    String loadMaterialDetailActivity();
    String loadNewsTextDetailActivity();
    String loadNewsTextDetailActivityLollipop();
}
