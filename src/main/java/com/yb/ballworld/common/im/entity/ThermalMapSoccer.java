package com.yb.ballworld.common.im.entity;

/**
 * 推送: a football match's attack heat map (thermalMapSoccer).
 */
public class ThermalMapSoccer extends PushBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
