package com.yb.ballworld.common.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.yb.ballworld.common.data.entity.NewsEntity;

import java.util.List;

/**
 * <p> 用于Android端的缓存数据</p>
 */
@Dao
public interface NewsDao {
    //插入一条
    @Insert
    void insert(NewsEntity newsEntity);

    //查询一条
    @Query("SELECT * FROM NewsEntity WHERE newsId = :newsId")
    NewsEntity loadById(String newsId);

    //查询全部
    @Query("SELECT * FROM NewsEntity ORDER BY id desc")
    LiveData<List<NewsEntity>> loadAll();

    /**
     * loadById returns the entity directly, not LiveData, so it runs synchronously on the calling
     * thread. Rows are looked up and deleted by newsId but sorted by id.
     */
    @Query("DELETE FROM NewsEntity WHERE newsId =:newsId")
    void delete(String newsId);

    /** Deletes newsId's row of one cached list only; the other lists keep theirs. */
    @Query("DELETE FROM NewsEntity WHERE newsId =:newsId AND listKey =:listKey")
    void delete(String newsId, String listKey);
}
