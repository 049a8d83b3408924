/*
 * A Room row that stores one cached response body per key together with the time it was cached.
 * Room reads and fills each column through the getters and setters.
 */
package com.yb.ballworld.common.data.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 网络请求结果的本地缓存 (Room 表 NetCacheEntity): id 为请求的 key, content 为返回的 json
 */
@Entity
public class NetCacheEntity {

    /**
     * The key defaults to an empty string, so the non-null primary key is never null on a freshly
     * constructed row.
     */
    @PrimaryKey
    @NonNull
    private String id = "";
    private String content;
    private long cacheTime;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }
}
