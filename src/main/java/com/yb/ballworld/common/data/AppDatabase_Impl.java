/*
 * Supplies the pieces RoomDatabase needs: an open helper that creates the NewsEntity table, an
 * invalidation tracker watching that table, and a lazily made NewsDao_Impl. The schema version is
 * fixed at 2. Any version change simply drops the cached table and rebuilds it, so cached news is
 * discarded rather than migrated.
 */
package com.yb.ballworld.common.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.yb.ballworld.common.data.dao.NewsDao;
import com.yb.ballworld.common.data.dao.NewsDao_Impl;

import java.util.HashMap;

/**
 * AppDatabase 的实现 (Room 编译期生成的那一份, 这里没有 room-compiler): 建表与 NewsDao_Impl。
 * 列与 NewsDao_Impl 的插入语句一致。
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    private volatile NewsDao _newsDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(new SupportSQLiteOpenHelper.Callback(2) {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        // The id column autoincrements, so rows are inserted without an id. The
                        // other columns are nullable only for TEXT types; every INTEGER column is
                        // NOT NULL.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `NewsEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                                + "`cacheTime` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `newsId` TEXT, `title` TEXT, `imgUrl` TEXT, "
                                + "`playUrl` TEXT, `status` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `showType` INTEGER NOT NULL, "
                                + "`likeCount` INTEGER NOT NULL, `isLike` INTEGER NOT NULL, `isFavorites` INTEGER NOT NULL, "
                                + "`mediaType` INTEGER NOT NULL, `pageViews` INTEGER NOT NULL, `commentCount` INTEGER NOT NULL, "
                                + "`commentStatus` INTEGER NOT NULL, `preview` TEXT, `content` TEXT, `keywords` TEXT, `nickName` TEXT, "
                                + "`createdDate` TEXT, `releaseSource` TEXT, `categoryId` TEXT, `webShareUrl` TEXT, `headImgUrl` TEXT, "
                                + "`isAttention` INTEGER NOT NULL, `listKey` TEXT)");
                    }

                    @Override
                    public void onUpgrade(@NonNull SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                        // Dropping and recreating is acceptable only because the table is a
                        // disposable cache; every row is lost on upgrade.
                        db.execSQL("DROP TABLE IF EXISTS `NewsEntity`");
                        onCreate(db);
                    }
                })
                .build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables or views; only NewsEntity is
        // observed.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "NewsEntity");
    }

    @Override
    public void clearAllTables() {
        // Deletes the rows but keeps the table and its schema.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `NewsEntity`");
    }

    @Override
    public NewsDao newsDao() {
        // The fast path skips the lock once the DAO exists; the volatile field ensures another
        // thread sees it fully built.
        if (_newsDao != null) {
            return _newsDao;
        }
        synchronized (this) {
            if (_newsDao == null) {
                _newsDao = new NewsDao_Impl(this);
            }
            return _newsDao;
        }
    }
}
