/*
 * Keeps live-stream URLs grouped by format and then by definition name. Subclasses fill urlMap in
 * initUrl and call setDefault. That picks one format's map as currentDefinition, trying flv, then
 * rtmp, then m3u8, and adds a "自动" entry when the map holds two or more definitions. Lookups then
 * turn names into URLs and URLs back into names, and list the available names in a fixed order.
 * "自动" is mapped to a name by matching currentSpeed against the LiveVideo.Range bands. Static
 * helpers add a scheme to URLs that lack one and choose a player factory from the URL.
 */
package com.yb.ballworld.common.manager;

import android.text.TextUtils;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.dueeeke.videocontroller.ControllerResolution;
import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.PlayerFactory;
import com.dueeeke.videoplayer.qiniu.PLDroidPlayerFactory;
import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.utils.DebugUtils;
import com.yb.ballworld.common.data.bean.LiveVideo;
import com.yb.ballworld.common.data.bean.RangeL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class BaseLiveVideoManager {

    /**
     * The outer key is a format name ("flv", "rtmp", "m3u8"). Each inner map goes from definition
     * name to URL.
     */
    protected Map<String, Map<String, String>> urlMap = new HashMap<>();
    /**
     * Refers to one of urlMap's inner maps rather than a copy, so the "自动" entry added by
     * setDefault also appears in urlMap.
     */
    protected Map<String, String> currentDefinition;
    protected String currentFormat;
    /**
     * Compared against the LiveVideo.Range bands whenever "自动" is resolved.
     */
    protected long currentSpeed = 200;

    public abstract void initUrl(String url);

    public void addUrl(String url){
    }

    protected void setDefault() {
        Map<String, String> m3u8 = urlMap.get("m3u8");
        Map<String, String> flv = urlMap.get("flv");
        Map<String, String> rtmp = urlMap.get("rtmp");

        // The first non-empty map in the order flv, rtmp, m3u8 wins. If all are missing or empty,
        // currentFormat and currentDefinition keep whatever they held before.
        if (flv != null && !flv.isEmpty()) {
            currentFormat = "flv";
            currentDefinition = flv;
            Logan.i("0x主播直播间","当前格式么=flv");
        } else if (rtmp != null && !rtmp.isEmpty()) {
            currentFormat = "rtmp";
            currentDefinition = rtmp;
            Logan.i("0x主播直播间","当前格式么=rtmp");
        } else if (m3u8 != null && !m3u8.isEmpty()) {
            currentFormat = "m3u8";
            currentDefinition = m3u8;
            Logan.i("0x主播直播间","当前格式么=m3u8");
        }

        // With a single definition there is nothing to choose, so no "自动" entry is added. The
        // entry's value is empty because getPlayUrl resolves "自动" by speed instead of reading it.
        if (!hasDefinition() || currentDefinition.size() <= 1)
            return;

        currentDefinition.put("自动","");
    }

    /**
     * 获取默认播放Url,默认优先级：原画>高清>蓝光>标清>流畅
     *
     * @return
     */
    public String getDefaultPlayUrl() {
        // The first non-empty URL in the order 原画质, 高清, 蓝光, 标清, 流畅 is returned. For a map holding
        // only 蓝光 and 流畅, the 蓝光 URL comes back.
        if (!hasDefinition())
            return "";
        String url = "";
        url = getPlayUrl("原画质");
        if (!TextUtils.isEmpty(url))
            return url;
        url = getPlayUrl("高清");
        if (!TextUtils.isEmpty(url))
            return url;
        url = getPlayUrl("蓝光");
        if (!TextUtils.isEmpty(url))
            return url;
        url = getPlayUrl("标清");
        if (!TextUtils.isEmpty(url))
            return url;
        url = getPlayUrl("流畅");
        if (!TextUtils.isEmpty(url))
            return url;
        return "";
    }


    /**
     * 获取name对应的播放Url
     *
     * @param name 清晰度名，原画质、蓝光、高清、标清、流畅
     * @return 播放Url
     */
    public String getPlayUrl(String name) {
        if (TextUtils.isEmpty(name) || !hasDefinition())
            return "";
        if ("自动".equals(name)){
            // The speed picks a name first. If that name has no entry, or the speed falls outside
            // every band and gives "", the result is null.
            return currentDefinition.get(getDefinition(currentSpeed));
        }
        // Names absent from the map return null rather than "".
        return currentDefinition.get(name);
    }

    /**
     * 获取对应的清晰度名
     *
     * @param url 播放Url
     * @return 清晰度名，原画质、蓝光、高清、标清、流畅
     */
    public String getDefinition(String url) {
        if (TextUtils.isEmpty(url) || !hasDefinition())
            return "";
        Iterator<Map.Entry<String, String>> iterator = currentDefinition.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String value = entry.getValue();
            // The "自动" entry is skipped, so a URL never maps back to "自动".
            if (url.equals(value) && !"自动".equals(entry.getKey())) {
                return entry.getKey();
            }
        }
        return "";
    }

    /**
     * 获取所有清晰度名
     *
     * @return 所有清晰度名，原画质、蓝光、高清、标清、流畅
     */
    public List<ControllerResolution> getDefinitionNameList() {

        // Names are listed in the fixed order 原画质, 蓝光, 高清, 标清, 流畅, with names whose URL is empty
        // left out. "自动" comes last whenever its key exists, even though its value is empty.
        List<ControllerResolution> definitionList = new ArrayList<>();
        if (!hasDefinition())
            return definitionList;
        if (!TextUtils.isEmpty(currentDefinition.get("原画质"))) {
            ControllerResolution resolution = new ControllerResolution();
            resolution.setName("原画质");
            definitionList.add(resolution);
        }
        if (!TextUtils.isEmpty(currentDefinition.get("蓝光"))) {
            ControllerResolution resolution = new ControllerResolution();
            resolution.setName("蓝光");
            definitionList.add(resolution);
        }
        if (!TextUtils.isEmpty(currentDefinition.get("高清"))) {
            ControllerResolution resolution = new ControllerResolution();
            resolution.setName("高清");
            definitionList.add(resolution);
        }
        if (!TextUtils.isEmpty(currentDefinition.get("标清"))) {
            ControllerResolution resolution = new ControllerResolution();
            resolution.setName("标清");
            definitionList.add(resolution);
        }
        if (!TextUtils.isEmpty(currentDefinition.get("流畅"))) {
            ControllerResolution resolution = new ControllerResolution();
            resolution.setName("流畅");
            definitionList.add(resolution);
        }
        if (currentDefinition.containsKey("自动")) {
            ControllerResolution resolution = new ControllerResolution();
            resolution.setName("自动");
            definitionList.add(resolution);
        }
        return definitionList;
    }

    private boolean hasDefinition(){
        return currentDefinition != null && !currentDefinition.isEmpty();
    }

    /**
     * 获取清晰度数量
     *
     * @return 清晰度数量
     */
    public int getDefinitionCount() {
        if (hasDefinition()) {
            // The count includes the "自动" entry when setDefault added one, so three URLs give 4.
            return currentDefinition.keySet().size();
        }
        return 0;
    }

    /**
     * The bands are tried in the order ld, sd, hd, ud, using x as lower and y as upper bound, and
     * the first match wins. ld only needs speed above 0, and ud has no upper bound. A speed of 0
     * or below, or one falling between bands, returns "".
     */
    public static String getDefinition(long speed) {
        if (speed>0 && speed <= LiveVideo.Range.ld.y){
            return "流畅";
        }else if (LiveVideo.Range.sd.x<=speed && speed <= LiveVideo.Range.sd.y){
            return "标清";
        }else if (LiveVideo.Range.hd.x<=speed && speed <= LiveVideo.Range.hd.y){
            return "高清";
        }else if (LiveVideo.Range.ud.x<=speed){
            return "蓝光";
        }
        return "";
    }

    /**
     * Maps four names back to their bands. "原画质", "自动" and any unknown name return null.
     */
    public static RangeL getRange(String definition) {
        if (TextUtils.isEmpty(definition)){
            return  null;
        }else if ("蓝光".equals(definition)){
            return LiveVideo.Range.ud;
        }else if ("标清".equals(definition)){
            return LiveVideo.Range.sd;
        }else if ("高清".equals(definition)){
            return LiveVideo.Range.hd;
        }else if ("流畅".equals(definition)){
            return LiveVideo.Range.ld;
        }
        return null;
    }

    public void setCurrentSpeed(long speed){
        this.currentSpeed = speed;
    }

    /**
     * 处理直播流url格式
     * @param url
     * @return
     */
    public static String m3u8UrlFix(String url) {
        // url must be non-null. A URL that starts with neither the http nor the https prefix gets
        // https in release builds and http otherwise.
        if (!url.startsWith(BaseCommonConstant.Net_Protocol_Http) && !url.startsWith(BaseCommonConstant.Net_Protocol_Https)) {
            if (DebugUtils.isReleaseModel()) {
                url = BaseCommonConstant.Net_Protocol_Https + url;
            } else {
                url = BaseCommonConstant.Net_Protocol_Http + url;
            }
        }
        return url;
    }

    /**
     * 根据url获取播放内核
     * @return PlayerFactory
     */
    public static PlayerFactory getPlayerEngine(String url){
        if (TextUtils.isEmpty(url)) {
            return IjkPlayerFactory.create();
        }
        // The rtmp prefix is checked before the m3u8 test, so an rtmp URL that contains the m3u8
        // marker still gets the Exo factory.
        if (url.startsWith(BaseCommonConstant.Net_Protocol_Rtmp)){
            return ExoMediaPlayerFactory.create();
        }
        if (url.contains(BaseCommonConstant.Video_Type_M3u8)){
            return PLDroidPlayerFactory.create();
        }
        return IjkPlayerFactory.create();
    }
}
