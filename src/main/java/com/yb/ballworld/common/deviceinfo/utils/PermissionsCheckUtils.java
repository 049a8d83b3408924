package com.yb.ballworld.common.deviceinfo.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 检查设备是否有某个权限
 */

public class PermissionsCheckUtils {
    /**
     * 检查权限
     *
     * @param context 上下文对象
     * @param permissions 权限列表
     * @return 返回 true : 有部分未被授权; false : 全部已经被授权
     */
    public static boolean lackPermissions(Context context, String... permissions) {
        // Returns true at the first denied permission. With no permissions passed, the loop never
        // runs and the result is false.
        for(String permission : permissions) {
            if(lackPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查某个权限是否授权
     *
     * @param context 上下文对象
     * @param permission 权限
     * @return 返回true : 权限未被授权; false : 权限已经被授权
     */
    private static boolean lackPermission(Context context, String permission) {
        // Only PERMISSION_DENIED counts as lacking. Any other result from checkSelfPermission is
        // treated as granted.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }

}
