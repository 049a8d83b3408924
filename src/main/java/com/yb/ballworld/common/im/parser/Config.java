package com.yb.ballworld.common.im.parser;

/**
 * What a parser does with one push key: the sport, the key and the entity class its JSON becomes.
 */
public class Config {
    private int sportType;
    private String key;
    private Class<?> clazz;

    public Config() {
    }

    public Config(int sportType, String key, Class<?> clazz) {
        this.sportType = sportType;
        this.key = key;
        this.clazz = clazz;
    }

    public int getSportType() {
        return sportType;
    }

    public Config setSportType(int sportType) {
        this.sportType = sportType;
        return this;
    }

    public String getKey() {
        return key;
    }

    public Config setKey(String key) {
        this.key = key;
        return this;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public Config setClazz(Class<?> clazz) {
        this.clazz = clazz;
        return this;
    }
}
