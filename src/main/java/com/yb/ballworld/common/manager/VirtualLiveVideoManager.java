/*
 * Turns stream addresses into the format-to-resolution table urlMap inherited from
 * BaseLiveVideoManager, then lets setDefault choose from it.
 */
package com.yb.ballworld.common.manager;

import android.text.TextUtils;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.google.gson.Gson;
import com.yb.ballworld.common.data.bean.PlayAddrBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 虚拟直播
 */
public class VirtualLiveVideoManager extends BaseLiveVideoManager {
    @Override
    public void initUrl(String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        Gson gson = new Gson();
        PlayAddrBean data = gson.fromJson(playUrl, PlayAddrBean.class);
        if (data == null) {
            return;
        }
        urlMap.clear();
        String flv = data.getFlv();
        String m3u8 = data.getM3u8();
        String rtmp = data.getRtmp();
        if (!TextUtils.isEmpty(flv)) {
            HashMap<String, String> resolutionMap = new HashMap<>();
            resolutionMap.put("标清", flv);
            urlMap.put("flv", resolutionMap);
        }
        if (!TextUtils.isEmpty(rtmp)) {
            HashMap<String, String> resolutionMap = new HashMap<>();
            resolutionMap.put("标清", rtmp);
            urlMap.put("rtmp", resolutionMap);
        }
        if (!TextUtils.isEmpty(m3u8)) {
            HashMap<String, String> resolutionMap = new HashMap<>();
            resolutionMap.put("标清", m3u8);
            urlMap.put("m3u8", resolutionMap);
        }
        if (!urlMap.isEmpty()) {
            setDefault();
        }
    }

    @Override
    public void addUrl(String addUrl) {
        if (TextUtils.isEmpty(addUrl)) {
            return;
        }
        String type;
        if (addUrl.startsWith(BaseCommonConstant.Net_Protocol_Rtmp)) {
            type = "rtmp";
        } else if (addUrl.contains(BaseCommonConstant.Video_Type_M3u8)) {
            type = "m3u8";
        } else {
            type = "flv";
        }
        Map<String, String> resolutionMap = urlMap.get(type);
        if (resolutionMap == null) {
            resolutionMap = new HashMap<>();
        }
        resolutionMap.put("高清", addUrl);
        urlMap.put(type, resolutionMap);
        if (!urlMap.isEmpty()) {
            setDefault();
        }
    }

}
