/*
 * Provides the single Room database that caches the news list.
 */
package com.yb.ballworld.common.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.yb.ballworld.common.data.dao.NewsDao;
import com.yb.ballworld.common.data.entity.NewsEntity;

/**
 * 本地缓存数据库 (Room): 资讯列表的缓存 (NewsDao)
 */
@Database(entities = {NewsEntity.class}, version = 2, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static volatile AppDatabase instance;

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // The application context keeps the singleton from holding an Activity. Room's
                    // build() instantiates AppDatabase_Impl by the class name plus the "_Impl"
                    // suffix, and no migrations are registered here.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_cache.db")
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract NewsDao newsDao();
}
