/*
 * Parses a JSON object of stream URLs and rebuilds the inherited urlMap as a map from stream name
 * to a map of quality constant to URL. Each key is split at underscores into a quality part and a
 * stream part. The quality part must name a field of LiveVideo.Definition, and that field's value
 * becomes the inner key. Bad entries are skipped one by one, and setDefault runs only when at
 * least one entry was kept.
 */
package com.yb.ballworld.common.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yb.ballworld.common.utils.DefaultV;
import com.yb.ballworld.common.data.bean.LiveVideo;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 视频 url 配置
 */
public class LiveVideoManager extends BaseLiveVideoManager {

    /**
     * url 配置 json，key 格式为 "清晰度_流名称"
     */
    @Override
    public void initUrl(String url) {
        if (TextUtils.isEmpty(url)) return;

        Map<String, String> urlConfig = new Gson()
                .fromJson(url, new TypeToken<Map<String, String>>() {
                }.getType());

        if (null == urlConfig) return;

        // Clearing happens only after a non-null parse, so empty input keeps the previous
        // configuration.
        urlMap.clear();
        Set<Map.Entry<String, String>> entrySet = urlConfig.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            try {
                String key = DefaultV.stringV(entry.getKey());
                String value = DefaultV.stringV(entry.getValue());
                // A key with no underscore makes split[1] throw, which is caught below; with extra
                // underscores only the first two parts are used, so "a_b_c" maps to stream "b".
                String[] split = key.split("_");
                String definition = DefaultV.stringV(split[0]);
                String streamName = DefaultV.stringV(split[1]);

                if (!TextUtils.isEmpty(definition) && !TextUtils.isEmpty(streamName) && !TextUtils.isEmpty(value)) {

                    Map<String, String> defURL = urlMap.get(streamName);

                    if (null == defURL) {
                        defURL = new HashMap<>();
                    }

                    setDefinition(defURL, definition, value);
                    urlMap.put(streamName, defURL);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!urlMap.isEmpty()) setDefault();
    }

    private void setDefinition(Map<String, String> defURL, String definition, String value)
            throws NoSuchFieldException, IllegalAccessException {
        if (TextUtils.isEmpty(definition)) return;
        if (null == defURL) return;
        Class<LiveVideo.Definition> cls = LiveVideo.Definition.class;
        // 通过字段名反射取清晰度常量值
        Field field = cls.getDeclaredField(definition);
        // getDeclaredField throws NoSuchFieldException when the quality part names no field, and
        // initUrl's catch then skips that entry.
        field.setAccessible(true);
        // For a static field the object argument to get is ignored.
        String key = (String) field.get(cls);
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            defURL.put(key, value);
        }
    }
}
