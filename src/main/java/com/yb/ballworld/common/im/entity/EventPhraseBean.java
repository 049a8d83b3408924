package com.yb.ballworld.common.im.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * Event row built from push or list payloads. As a MultiItemEntity it supplies getItemType, so the
 * list adapter can pick a layout per row.
 */
public class EventPhraseBean extends PushBean implements MultiItemEntity {

    /**
     * 唯一主键
     */
    @SerializedName("eventId")
    private int eventId;

    /**
     * 400:补时
     *  <p>
     *  100:入球
     *  <p>
     *  103:其他射门
     *  <p>
     *  10:上半场结束
     *  <p>
     *  20:下半场结束
     *  <p>
     *  Socket接收
     *  <p>
     *  -1:未开始（上半场未开始）
     *  <p>
     *  1:上半场
     *  <p>
     *   2:中场
     *  <p>
     *   3:下半场
     *  <p>
     *  4:加时赛
     *  <p>
     *   5:加时赛（补时）
     *  <p>
     *   7:点球
     *  <p>
     *  -10:已完场
     *  <p>
     *  -11:待定
     *  <p>
     *  -12:腰斩
     *  <p>
     *  -13:中断
     *  <p>
     *  -14:推迟
     *  <p>
     *  -15:取消
     *  <p>
     * -16:延期
     */
    @SerializedName("section")
    private int section;

    @SerializedName("team")
    private int team;

    @SerializedName("iconType")
    private String iconType;

    /**
     * typeId: 事件类型
     * <p>
     * 1:表示进球
     * <p>
     * 2:其它事件
     * <p>
     * 3:乌龙球
     * <p>
     * 4:射失点球
     * <p>
     * 5:上半场结束
     * <p>
     * 6:点球
     * <p>
     * 7:红卡
     * <p>
     * 8:黄卡
     * <p>
     * 9:入球
     * <p>
     * 10:上半场结束
     * <p>
     * 11:下半场开始
     * <p>
     * 12:比赛结束
     * <p>
     * 13:半场补时
     * <p>
     * 16:加时结束
     * <p>
     * 17:比分确定
     * <p>
     * 18:点球
     * <p>
     * 22:加时半场补时
     * <p>
     * 23:加时下半场开始
     * <p>
     * 24:换人
     * <p>
     *  41:罚丢点球
     * <p>
     *  42:点球射失
     */
    @SerializedName("typeId")
    private int typeId;
    /**
     * Gson runs the implicit no-arg constructor, so rows whose JSON has no itemType keep ALL. A
     * key that is present overrides it.
     */
    @SerializedName("itemType")
    private int itemType = ItemType.ALL;

    /**
     * 时间
     */
    @SerializedName("occurTime")
    private int occurTime;

    /**
     * 补时：只有全局事件，即section=400时才有该字段，
     */
    @SerializedName("overTime")
    private int overTime;

    @SerializedName("content")
    private String content;

    /**
     * 进球类型：1点球,4乌龙球等
     */
    @SerializedName("goalType")
    private String goalType;

    /**
     * 事件内容2
     */
    @SerializedName("content2")
    private String content2;

    @SerializedName("hostTeamName")
    private String hostTeamName;

    @SerializedName("guestTeamName")
    private String guestTeamName;

    @SerializedName("hostTeamLogo")
    private String hostTeamLogo;

    @SerializedName("guestTeamLogo")
    private String guestTeamLogo;

    @SerializedName("playerName")
    private String playerName;
    @SerializedName("playerName2")
    private String playerName2;
    @SerializedName("isLive")
    private boolean isLive;

    /**
     * 确认结果(red:取消进球,green:确认进球,green2:确认取消)
     */
    @SerializedName("confirmResult")
    private String confirmResult;

    /**
     * 当推送时，此类型为eventPhrase,须放入集合最前面
     */
    @SerializedName("mqttName")
    private String mqttName;

    public String getConfirmResult() {
        return confirmResult;
    }

    public void setConfirmResult(String confirmResult) {
        this.confirmResult = confirmResult;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public String getMqttName() {
        return mqttName;
    }

    public void setMqttName(String mqttName) {
        this.mqttName = mqttName;
    }

    public int getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(int occurTime) {
        this.occurTime = occurTime;
    }

    public int getTeam() {
        return team;
    }

    public void setTeam(int team) {
        this.team = team;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    /**
     * Reads matchId inherited from PushBean.
     */
    @Override
    public int getMatchId() {
        return matchId;
    }

    @Override
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }


    public String getHostTeamName() {
        return hostTeamName;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerName2() {
        return playerName2;
    }

    public void setPlayerName2(String playerName2) {
        this.playerName2 = playerName2;
    }

    public String getContent2() {
        return content2;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }

    public String getGoalType() {
        return goalType;
    }

    public void setGoalType(String goalType) {
        this.goalType = goalType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * These are view-type ids returned by getItemType. Each must stay distinct, or two row kinds
     * would map to the same layout.
     */
    public interface ItemType {
        /**
         * 多部分切换的Fragment
         */
        int ALL_SECTION = 2;
        /**
         * 比赛中赛程或者结束的全量事件
         */
        int ALL = 1;

        /**
         * 比赛中赛程或者结束的所有关键事件
         */
        int KEY = 3;

        /**
         * 全量事件加载更多的节点
         */
        int NEXT_LOADING_EVENT = 8;

        /**
         * 关键事件总节点
         */
        int KEY_HEADER = 4;
    }

    /**
     * Values for the team field. Because team is an int, an event with no team key reads 0 and so
     * matches OTHER.
     */
    public interface Team {
        int GUEST = 2;
        int HOST = 1;
        int OTHER = 0;
    }

    /**
     * Per the field note, this is only present when section is 400. Otherwise it stays 0.
     */
    public int getOverTime() {
        return overTime;
    }

    public void setOverTime(int overTime) {
        this.overTime = overTime;
    }

    /**
     * Returns true only for typeId 1, 3, 6, 9 or 41. Every other typeId returns false,
     * including 0 when the key was missing.
     */
    public boolean isGoalEvent() {
        return (9 == typeId// 9:入球
                || 1 == typeId// 1:表示进球
                || 3 == typeId// 3:乌龙球
                || 6 == typeId// 6:点球
                || 41 == typeId);//41:点球
    }

    /**
     * The phrase rows of a whole match; the per-sport subclasses (FootballEventPhraseBean ...)
     * carry them, a single event has none.
     */
    public java.util.List<com.yb.ballworld.baselib.api.data.MatchPhraseBean> getDetail() {
        return null;
    }
}
