/*
 * Serializable holder of one id. The no-argument constructor leaves the id null, and the other
 * constructor sets it directly.
 */
package com.yb.ballworld.information.data;

import java.io.Serializable;

/**
 * 打开有料详情的参数 (extra "params")
 */
public class MaterialDetailParams implements Serializable {

    private String id;

    public MaterialDetailParams() {
    }

    public MaterialDetailParams(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
