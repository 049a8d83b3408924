/*
 * One sign-in platform: it starts auth, parses its returned intent and gives its number.
 */
package com.yb.ballworld.common.thirdparty.thirdAuth.platform;

import android.content.Intent;

/**
 * 一个平台的授权：发起授权、解析平台回传的结果、平台号。
 */
public interface IAuth {

    void auth();

    void parseAuth(Intent intent);

    int getPlatform();
}
