package com.yb.ballworld.common.data.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room 测试表 TestEntity
 */
@Entity
public class TestEntity {

    /**
     * Left at 0 on a new object, so Room assigns the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String remark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
