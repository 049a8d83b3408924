/*
 * Keeps three independent show flags in shared preferences, each with the time it was last
 * written. A prompt the user closed stays hidden for 24 hours and is then offered again. Each
 * getter returns the stored flag, or true once at least a day has passed since the matching setter
 * last ran. Each setter stores the flag and stamps the current time.
 */
package com.pelrorex.renralia.xmsport.ui;

import com.yb.ballworld.common.utils.AndroidSpUtils;

public class PermissionUtils {

    public static boolean showPerimission1() {
        boolean show = AndroidSpUtils.getBoolean("Perimission1",true);
        long time = AndroidSpUtils.getLong("Perimission1_Time",System.currentTimeMillis());
        if (!show){//点过关闭，24小时后再显示
            long current = System.currentTimeMillis()-time;
            // 1000*60*60*24 is 86,400,000 ms and fits in an int; asking 23 hours after closing
            // gives 82,800,000 ms, so the prompt stays hidden.
            if (current>=1000*60*60*24){
                // Only the returned value flips; the stored flag stays false and the elapsed time
                // keeps counting from the last setter call.
                show=true;
            }
        }
        return show;
    }

    public static void setShowPerimission1(boolean show) {
        AndroidSpUtils.put("Perimission1",show);
        AndroidSpUtils.put("Perimission1_Time",System.currentTimeMillis());
    }

    public static boolean showPerimission2() {
        boolean show = AndroidSpUtils.getBoolean("Perimission2",true);
        long time = AndroidSpUtils.getLong("Perimission2_Time",System.currentTimeMillis());
        if (!show){//点过关闭，24小时后再显示
            long current = System.currentTimeMillis()-time;
            if (current>=1000*60*60*24){
                show=true;
            }
        }
        return show;
    }

    public static void setShowPerimission2(boolean show) {
        AndroidSpUtils.put("Perimission2",show);
        AndroidSpUtils.put("Perimission2_Time",System.currentTimeMillis());
    }

    public static boolean showPerimission3() {
        boolean show = AndroidSpUtils.getBoolean("Perimission3",true);
        long time = AndroidSpUtils.getLong("Perimission3_Time",System.currentTimeMillis());
        if (!show){//点过关闭，24小时后再显示
            long current = System.currentTimeMillis()-time;
            if (current>=1000*60*60*24){
                show=true;
            }
        }
        return show;
    }

    public static void setShowPerimission3(boolean show) {
        AndroidSpUtils.put("Perimission3",show);
        AndroidSpUtils.put("Perimission3_Time",System.currentTimeMillis());
    }
}
