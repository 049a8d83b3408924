/*
 * Carries one push-parsing registration. It adds a match id and a send key to the sport type, key
 * and target class held by Config. It re-declares the Config setters so each one returns
 * ParserConfig, which lets ParserFactory build a full entry in one fluent chain starting from
 * create().
 */
package com.yb.ballworld.common.im.parser;

public class ParserConfig extends Config {
    /**
     * 比赛id
     */
    private int matchId;

    /**
     * 针对哪一个方的推送
     */
    private String sendKey;

    public ParserConfig() {
        super();
    }

    public ParserConfig(int sportType, String key, Class<?> clazz) {
        super(sportType, key, clazz);
    }

    public ParserConfig(int sportType, String key, Class<?> clazz, int matchId, String sendKey) {
        super(sportType, key, clazz);
        this.matchId = matchId;
        this.sendKey = sendKey;
    }

    public int getMatchId() {
        return matchId;
    }

    /**
     * Returns this so the call can sit anywhere in a chain. When it is never called, matchId stays
     * at the int default 0.
     */
    public ParserConfig setMatchId(int matchId) {
        this.matchId = matchId;
        return this;
    }

    public String getSendKey() {
        return sendKey;
    }

    public ParserConfig setSendKey(String sendKey) {
        this.sendKey = sendKey;
        return this;
    }

    @Override
    public int getSportType() {
        return super.getSportType();
    }

    @Override
    public ParserConfig setSportType(int sportType) {
        // Delegates to Config but narrows the return type, so later chained calls such as
        // setSendKey or setMatchId still resolve on ParserConfig.
        super.setSportType(sportType);
        return this;
    }

    @Override
    public String getKey() {
        return super.getKey();
    }

    @Override
    public ParserConfig setKey(String key) {
        super.setKey(key);
        return this;
    }

    @Override
    public Class<?> getClazz() {
        return super.getClazz();
    }

    @Override
    public ParserConfig setClazz(Class<?> clazz) {
        super.setClazz(clazz);
        return this;
    }

    public static ParserConfig create() {
        return new ParserConfig();
    }
}
