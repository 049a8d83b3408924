/*
 * Room data access interface for NetCacheEntity rows keyed by id. It inserts one row and deletes
 * rows by id. Its queries return LiveData, which Room refreshes when the table changes.
 */
package com.yb.ballworld.common.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.yb.ballworld.common.data.entity.NetCacheEntity;

import java.util.List;

@Dao
public interface NetCacheDao {

    //插入一条
    @Insert
    void insert(NetCacheEntity netCacheEntity);

    //查询一条
    @Query("SELECT * FROM NetCacheEntity WHERE id = :id")
    LiveData<NetCacheEntity> loadById(String id);

    //查询全部
    @Query("SELECT * FROM NetCacheEntity ORDER BY id desc")
    LiveData<List<NetCacheEntity>> loadAll();

    //删除一条
    @Query("DELETE FROM NetCacheEntity WHERE id =:id")
    void delete(String id);
}
