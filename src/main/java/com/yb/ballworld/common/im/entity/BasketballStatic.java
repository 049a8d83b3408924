/*
 * Holds one pushed message of paired host and guest statistics, filled by Gson from JSON whose
 * keys match the @SerializedName values, and read back either through the public fields or through
 * getters and setters. Gson writes fields by reflection whatever their visibility, so the
 * accessors serve only app code. A public field and its accessor share one storage slot, so a
 * write through either is seen by the other. Primitive int and double fields read 0 when their key
 * is absent, while the Integer fields declared near the end stay null, so callers must treat the
 * two kinds differently. matchId is inherited from PushBean and is only read and written here.
 */
package com.yb.ballworld.common.im.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 篮球赛事技术统计
 */
public class BasketballStatic extends PushBean {

    /**
     * Public fields like this one can be set directly or through setHostRbnd; both change the same
     * value, and an absent "hostRbnd" key leaves 0.
     */
    @SerializedName("hostRbnd")
    public int hostRbnd;

    @SerializedName("guestRbnd")
    public int guestRbnd;

    @SerializedName("hostBlckSht")
    public int hostBlckSht;

    @SerializedName("guestBlckSht")
    public int guestBlckSht;

    @SerializedName("hostFoul")
    public int hostFoul;

    @SerializedName("guestFoul")
    public int guestFoul;

    @SerializedName("hostAssist")
    public int hostAssist;

    @SerializedName("guestAssist")
    public int guestAssist;

    @SerializedName("hostSteal")
    public int hostSteal;
    @SerializedName("guestSteal")
    public int guestSteal;

    @SerializedName("hostTurnover")
    public int hostTurnover;
    @SerializedName("guestTurnover")
    public int guestTurnover;

    /**
     * Rate fields are double so fractional JSON numbers keep their decimals; the count fields are
     * int, and Gson rejects a fractional value such as 55.5 for them with a parse error instead of
     * rounding it.
     */
    @SerializedName("hostShtRt")
    public double hostShtRt;

    @SerializedName("guestShtRt")
    public double guestShtRt;

    @SerializedName("hostThrPntRt")
    public double hostThrPntRt;

    @SerializedName("guestThrPntRt")
    public double guestThrPntRt;

    /**
     * Stored as received; no field here is computed from others, so this is not checked against
     * the other scoring fields.
     */
    @SerializedName("hostPoint")
    public int hostPoint;

    @SerializedName("guestPoint")
    public int guestPoint;

    @SerializedName("hostThrow")
    public int hostThrow;

    @SerializedName("guestThrow")
    public int guestThrow;

    @SerializedName("hostThrowPoint")
    public int hostThrowPoint;

    @SerializedName("guestThrowPoint")
    public int guestThrowPoint;

    @SerializedName("hostThrPntMade")
    public int hostThrPntMade;

    @SerializedName("guestThrPntMade")
    public int guestThrPntMade;

    /**
     * Returns an Integer boxed from the primitive guestPnlty field, so the result is never null; a
     * missing key gives 0, unlike getHostTwoPointAttempted, which can return null.
     */
    public Integer getGuestPnlty() {
        return guestPnlty;
    }

    /**
     * Unboxes its Integer argument into the int field, so passing null throws
     * NullPointerException. A primitive argument makes the compiler pick setGuestPnlty(int) below
     * instead; both store the value the same way.
     */
    public void setGuestPnlty(Integer guestPnlty) {
        this.guestPnlty = guestPnlty;
    }

    /**
     * Boxes the double field, so this never returns null; 0.0 means either a real zero or a
     * missing "guestPnltyRt" key, and the two cannot be told apart.
     */
    public Double getGuestPnltyRt() {
        return guestPnltyRt;
    }

    public void setGuestPnltyRt(double guestPnltyRt) {
        this.guestPnltyRt = guestPnltyRt;
    }

    public Integer getGuestThrPnt() {
        return guestThrPnt;
    }

    /**
     * Like setGuestPnlty(Integer), this overload throws NullPointerException when given a null
     * Integer.
     */
    public void setGuestThrPnt(Integer guestThrPnt) {
        this.guestThrPnt = guestThrPnt;
    }

    public Integer getGuestTwPnt() {
        return guestTwPnt;
    }

    public void setGuestTwPnt(Integer guestTwPnt) {
        this.guestTwPnt = guestTwPnt;
    }

    /**
     * Follows the same boxing rule as the guest getters above: the value is never null and
     * defaults to 0.
     */
    public Integer getHostPnlty() {
        return hostPnlty;
    }

    public void setHostPnlty(Integer hostPnlty) {
        this.hostPnlty = hostPnlty;
    }

    public Double getHostPnltyRt() {
        return hostPnltyRt;
    }

    public void setHostPnltyRt(double hostPnltyRt) {
        this.hostPnltyRt = hostPnltyRt;
    }

    public Integer getHostThrPnt() {
        return hostThrPnt;
    }

    public void setHostThrPnt(Integer hostThrPnt) {
        this.hostThrPnt = hostThrPnt;
    }

    public Integer getHostTwPnt() {
        return hostTwPnt;
    }

    public void setHostTwPnt(Integer hostTwPnt) {
        this.hostTwPnt = hostTwPnt;
    }

    /**
     * These two point fields are public ints with plain int accessors, unlike the boxed accessors
     * used for the private fields that follow.
     */
    @SerializedName("hostPnltyPoint")
    public int hostPnltyPoint;

    @SerializedName("guestPnltyPoint")
    public int guestPnltyPoint;

    /**
     * These private fields are reachable only through the boxed accessors above; Gson still fills
     * them from their keys by reflection.
     */
    @SerializedName("hostPnltyRt")
    private double hostPnltyRt;

    @SerializedName("guestPnltyRt")
    private double guestPnltyRt;

    @SerializedName("hostThrPnt")
    private int hostThrPnt;
    @SerializedName("hostTwPnt")
    private int hostTwPnt;

    @SerializedName("guestThrPnt")
    private int guestThrPnt;
    @SerializedName("guestTwPnt")
    private int guestTwPnt;

    @SerializedName("hostPnlty")
    private int hostPnlty;

    @SerializedName("guestPnlty")
    private int guestPnlty;

    public int getHostPnltyPoint() {
        return hostPnltyPoint;
    }

    public void setHostPnltyPoint(int hostPnltyPoint) {
        this.hostPnltyPoint = hostPnltyPoint;
    }

    public int getGuestPnltyPoint() {
        return guestPnltyPoint;
    }

    public void setGuestPnltyPoint(int guestPnltyPoint) {
        this.guestPnltyPoint = guestPnltyPoint;
    }

    /**
     * Kept as the raw JSON string; nothing here parses it or checks its format.
     */
    @SerializedName("time")
    private String time;

    /**
     * Reads the matchId field inherited from PushBean, so it returns whatever Gson or a setter
     * last stored there.
     */
    @Override
    public int getMatchId() {
        return matchId;
    }

    @Override
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    /**
     * Returns null when the "mqttName" key was absent, because a String field has no default
     * value.
     */
    public String getMqttName() {
        return mqttName;
    }

    public void setMqttName(String mqttName) {
        this.mqttName = mqttName;
    }

    /**
     * Declared after its accessors; this position has no effect, because Gson and Java look fields
     * up by name.
     */
    @SerializedName("mqttName")
    private String mqttName;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getHostRbnd() {
        return hostRbnd;
    }

    public void setHostRbnd(int hostRbnd) {
        this.hostRbnd = hostRbnd;
    }

    public int getGuestRbnd() {
        return guestRbnd;
    }

    public void setGuestRbnd(int guestRbnd) {
        this.guestRbnd = guestRbnd;
    }

    public int getHostBlckSht() {
        return hostBlckSht;
    }

    public void setHostBlckSht(int hostBlckSht) {
        this.hostBlckSht = hostBlckSht;
    }

    public int getGuestBlckSht() {
        return guestBlckSht;
    }

    public void setGuestBlckSht(int guestBlckSht) {
        this.guestBlckSht = guestBlckSht;
    }

    public int getHostFoul() {
        return hostFoul;
    }

    public void setHostFoul(int hostFoul) {
        this.hostFoul = hostFoul;
    }

    public int getGuestFoul() {
        return guestFoul;
    }

    public void setGuestFoul(int guestFoul) {
        this.guestFoul = guestFoul;
    }

    public int getHostAssist() {
        return hostAssist;
    }

    public void setHostAssist(int hostAssist) {
        this.hostAssist = hostAssist;
    }

    public int getGuestAssist() {
        return guestAssist;
    }

    public void setGuestAssist(int guestAssist) {
        this.guestAssist = guestAssist;
    }

    public int getHostSteal() {
        return hostSteal;
    }

    public void setHostSteal(int hostSteal) {
        this.hostSteal = hostSteal;
    }

    public int getGuestSteal() {
        return guestSteal;
    }

    public void setGuestSteal(int guestSteal) {
        this.guestSteal = guestSteal;
    }

    public int getHostTurnover() {
        return hostTurnover;
    }

    public void setHostTurnover(int hostTurnover) {
        this.hostTurnover = hostTurnover;
    }

    public int getGuestTurnover() {
        return guestTurnover;
    }

    public void setGuestTurnover(int guestTurnover) {
        this.guestTurnover = guestTurnover;
    }

    public double getHostShtRt() {
        return hostShtRt;
    }

    public void setHostShtRt(double hostShtRt) {
        this.hostShtRt = hostShtRt;
    }

    public double getGuestShtRt() {
        return guestShtRt;
    }

    public void setGuestShtRt(double guestShtRt) {
        this.guestShtRt = guestShtRt;
    }

    public double getHostThrPntRt() {
        return hostThrPntRt;
    }

    public void setHostThrPntRt(double hostThrPntRt) {
        this.hostThrPntRt = hostThrPntRt;
    }

    public double getGuestThrPntRt() {
        return guestThrPntRt;
    }

    public void setGuestThrPntRt(double guestThrPntRt) {
        this.guestThrPntRt = guestThrPntRt;
    }

    public int getHostPoint() {
        return hostPoint;
    }

    public void setHostPoint(int hostPoint) {
        this.hostPoint = hostPoint;
    }

    public int getGuestPoint() {
        return guestPoint;
    }

    public void setGuestPoint(int guestPoint) {
        this.guestPoint = guestPoint;
    }

    public int getHostThrow() {
        return hostThrow;
    }

    public void setHostThrow(int hostThrow) {
        this.hostThrow = hostThrow;
    }

    public int getGuestThrow() {
        return guestThrow;
    }

    public void setGuestThrow(int guestThrow) {
        this.guestThrow = guestThrow;
    }

    public int getHostThrowPoint() {
        return hostThrowPoint;
    }

    public void setHostThrowPoint(int hostThrowPoint) {
        this.hostThrowPoint = hostThrowPoint;
    }

    public int getGuestThrowPoint() {
        return guestThrowPoint;
    }

    public void setGuestThrowPoint(int guestThrowPoint) {
        this.guestThrowPoint = guestThrowPoint;
    }

    public int getHostThrPntMade() {
        return hostThrPntMade;
    }

    public void setHostThrPntMade(int hostThrPntMade) {
        this.hostThrPntMade = hostThrPntMade;
    }

    public int getGuestThrPntMade() {
        return guestThrPntMade;
    }

    public void setGuestThrPntMade(int guestThrPntMade) {
        this.guestThrPntMade = guestThrPntMade;
    }

    /**
     * These four fields are stored separately from hostRbnd and guestRbnd; nothing in this class
     * derives one set from the other or keeps them consistent.
     */
    @SerializedName("guestOffensiveRebound")
    public int guestOffensiveRebound;
    @SerializedName("hostOffensiveRebound")
    public int hostOffensiveRebound;
    @SerializedName("guestDefensiveRebound")
    public int guestDefensiveRebound;
    @SerializedName("hostDefensiveRebound")
    public int hostDefensiveRebound;

    /**
     * 主队控球率
     */
    @SerializedName("hostPossessionRate")
    public int hostPossessionRate;

    /**
     * 客队控球率
     */
    @SerializedName("guestPossessionRate")
    public int guestPossessionRate;

    public int getHostOffensiveRebound() {
        return hostOffensiveRebound;
    }

    public void setHostOffensiveRebound(int hostOffensiveRebound) {
        this.hostOffensiveRebound = hostOffensiveRebound;
    }

    public int getGuestOffensiveRebound() {
        return guestOffensiveRebound;
    }

    public void setGuestOffensiveRebound(int guestOffensiveRebound) {
        this.guestOffensiveRebound = guestOffensiveRebound;
    }

    public int getHostDefensiveRebound() {
        return hostDefensiveRebound;
    }

    public void setHostDefensiveRebound(int hostDefensiveRebound) {
        this.hostDefensiveRebound = hostDefensiveRebound;
    }

    public int getGuestDefensiveRebound() {
        return guestDefensiveRebound;
    }

    public void setGuestDefensiveRebound(int guestDefensiveRebound) {
        this.guestDefensiveRebound = guestDefensiveRebound;
    }

    public int getHostPossessionRate() {
        return hostPossessionRate;
    }

    public void setHostPossessionRate(int hostPossessionRate) {
        this.hostPossessionRate = hostPossessionRate;
    }

    public int getGuestPossessionRate() {
        return guestPossessionRate;
    }

    public void setGuestPossessionRate(int guestPossessionRate) {
        this.guestPossessionRate = guestPossessionRate;
    }

    /**
     * The compiler chooses this int overload for primitive arguments, so setGuestPnlty(5) runs
     * here. It involves no unboxing, so it cannot throw the NullPointerException that the Integer
     * overload can.
     */
    public void setGuestPnlty(int guestPnlty) {
        this.guestPnlty = guestPnlty;
    }

    public void setGuestThrPnt(int guestThrPnt) {
        this.guestThrPnt = guestThrPnt;
    }

    public void setGuestTwPnt(int guestTwPnt) {
        this.guestTwPnt = guestTwPnt;
    }

    public void setHostPnlty(int hostPnlty) {
        this.hostPnlty = hostPnlty;
    }

    public void setHostThrPnt(int hostThrPnt) {
        this.hostThrPnt = hostThrPnt;
    }

    public void setHostTwPnt(int hostTwPnt) {
        this.hostTwPnt = hostTwPnt;
    }

    private Integer hostTwoPointAttempted;

    /**
     * May return null. An assignment such as int n = getHostTwoPointAttempted() unboxes the result
     * and throws NullPointerException when the key was absent, so check for null first.
     */
    public Integer getHostTwoPointAttempted() {
        return hostTwoPointAttempted;
    }

    /**
     * Accepts null, which puts the field back into the same state as when no value was received.
     */
    public void setHostTwoPointAttempted(Integer hostTwoPointAttempted) {
        this.hostTwoPointAttempted = hostTwoPointAttempted;
    }

    private Integer guestTwoPointAttempted;


    public Integer getGuestTwoPointAttempted() {
        return guestTwoPointAttempted;
    }

    public void setGuestTwoPointAttempted(Integer guestTwoPointAttempted) {
        this.guestTwoPointAttempted = guestTwoPointAttempted;
    }


    private Integer hostTwoPointMade;

    public Integer getHostTwoPointMade() {
        return hostTwoPointMade;
    }

    public void setHostTwoPointMade(Integer hostTwoPointMade) {
        this.hostTwoPointMade = hostTwoPointMade;
    }


    private Integer guestTwoPointMade;

    public Integer getGuestTwoPointMade() {
        return guestTwoPointMade;
    }

    public void setGuestTwoPointMade(Integer guestTwoPointMade) {
        this.guestTwoPointMade = guestTwoPointMade;
    }

    /**
     * Follows the same rules as the two-point fields: the key is the field name, and the value is
     * null when absent, so unboxing needs a null check.
     */
    private Integer hostRemainingPause;

    public Integer getHostRemainingPause() {
        return hostRemainingPause;
    }

    public void setHostRemainingPause(Integer hostRemainingPause) {
        this.hostRemainingPause = hostRemainingPause;
    }

    /**
     * Follows the same nullable Integer pattern; this value is separate from hostFoul, which is a
     * primitive that defaults to 0.
     */
    private Integer hostThisFoul;

    public Integer getHostThisFoul() {
        return hostThisFoul;
    }

    public void setHostThisFoul(Integer hostThisFoul) {
        this.hostThisFoul = hostThisFoul;
    }

    private Integer guestRemainingPause;

    public Integer getGuestRemainingPause() {
        return guestRemainingPause;
    }

    public void setGuestRemainingPause(Integer guestRemainingPause) {
        this.guestRemainingPause = guestRemainingPause;
    }


    private Integer guestThisFoul;

    public Integer getGuestThisFoul() {
        return guestThisFoul;
    }

    public void setGuestThisFoul(Integer guestThisFoul) {
        this.guestThisFoul = guestThisFoul;
    }
}
