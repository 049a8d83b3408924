/*
 * Describes a device with three strings: its id, model and channel. Each has a getter and setter
 * with no checks, so empty or null values pass through unchanged.
 */
package com.renralia.ballworld.user.data;

/**
 * 设备上报信息。
 */
public class DeviceEntity {
    private String deviceId;
    private String model;
    private String channel;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
