/*
 * Decides whether a resource code is blocked, using the shared UserResources held in a static
 * field that callers assign.
 */
package com.yb.ballworld.baselib.repository;

import android.text.TextUtils;

import com.yb.ballworld.baselib.data.live.data.entity.UserResources;

public class UserResourceRepository {
    public static UserResources instance;

    //如果属于黑名单 则 视为屏蔽资源
    public static boolean isBlock(String code){
        if(instance == null) return false;
        // Device or IP blocking blocks every code, even an empty one; otherwise the code must
        // equal a blocked league id written in decimal, so "12" matches 12 but "012" does not.
        if(instance.isBlockingByDeviceId()) return true;
        if(instance.isBlockingByIp()) return true;

        if(!TextUtils.isEmpty(code)){
            int[] ids = instance.getBlockingLeagueIds();
            if(ids != null) {
                for (int l : ids) {
                    if(code.equals(String.valueOf(l))){
                        return true;
                    }
                }
            }
        }


        return false;
    }
}
