/*
 * Declares the Room data access contract for TestEntity: insert one row, delete and load by id,
 * and observe all rows as LiveData ordered by id descending.
 */
package com.yb.ballworld.common.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.yb.ballworld.common.data.entity.TestEntity;

import java.util.List;

@Dao
public interface TestDao {

    @Insert
    void insert(TestEntity item);

    @Query("DELETE FROM TestEntity WHERE id =:id")
    void delete(String id);

    @Query("SELECT * FROM TestEntity WHERE id = :id")
    TestEntity loadById(String id);

    @Query("SELECT * FROM TestEntity ORDER BY id desc")
    LiveData<List<TestEntity>> loadAll();
}
