/*
 * Holds notification settings: on/off switches for in-match events, plus a sound type and two int
 * counters, each with a plain getter and setter. It implements Parcelable so it can travel in an
 * Intent or Bundle. writeToParcel and the Parcel constructor must walk the fields in the same
 * order. Android calls that constructor through CREATOR when it rebuilds an instance.
 */
package com.yb.ballworld.config;

import android.os.Parcel;
import android.os.Parcelable;

public class NoticeConfig implements Parcelable {

    /**
     * Each event switch goes into the parcel as one byte: 1 for true, 0 for false.
     */
    private boolean firstBlood;
    private boolean tenKill;
    private boolean firstTower;
    private boolean fiveKills;
    private boolean smallWin;
    private boolean wholeWin;
    /**
     * Kept and parcelled as a plain int with no range check.
     */
    private int soundType;
    private boolean firstRoundWin;
    private boolean sixteenRoundWin;
    private boolean firstFiveRound;
    private boolean firstTenRound;
    private boolean firstBigDragon;
    private boolean firstSmallDragon;
    private int notifyNum;

    public static final int MATCH_NOTICE_ALL = 1;
    public static final int MATCH_NOTICE_COLLECTION = 2;
    public static final int MATCH_NOTICE_CLOSE = 3;

    private int matchInfoNum;

    public boolean isFirstBlood() {
        return firstBlood;
    }

    public void setFirstBlood(boolean firstBlood) {
        this.firstBlood = firstBlood;
    }

    public boolean isTenKill() {
        return tenKill;
    }

    public void setTenKill(boolean tenKill) {
        this.tenKill = tenKill;
    }

    public boolean isFirstTower() {
        return firstTower;
    }

    public void setFirstTower(boolean firstTower) {
        this.firstTower = firstTower;
    }

    public boolean isFiveKills() {
        return fiveKills;
    }

    public void setFiveKills(boolean fiveKills) {
        this.fiveKills = fiveKills;
    }

    public boolean isSmallWin() {
        return smallWin;
    }

    public void setSmallWin(boolean smallWin) {
        this.smallWin = smallWin;
    }

    public boolean isWholeWin() {
        return wholeWin;
    }

    public void setWholeWin(boolean wholeWin) {
        this.wholeWin = wholeWin;
    }

    public int getSoundType() {
        return soundType;
    }

    public void setSoundType(int soundType) {
        this.soundType = soundType;
    }

    public boolean isFirstRoundWin() {
        return firstRoundWin;
    }

    public void setFirstRoundWin(boolean firstRoundWin) {
        this.firstRoundWin = firstRoundWin;
    }

    public boolean isSixteenRoundWin() {
        return sixteenRoundWin;
    }

    public void setSixteenRoundWin(boolean sixteenRoundWin) {
        this.sixteenRoundWin = sixteenRoundWin;
    }

    public boolean isFirstFiveRound() {
        return firstFiveRound;
    }

    public void setFirstFiveRound(boolean firstFiveRound) {
        this.firstFiveRound = firstFiveRound;
    }

    public boolean isFirstTenRound() {
        return firstTenRound;
    }

    public void setFirstTenRound(boolean firstTenRound) {
        this.firstTenRound = firstTenRound;
    }

    public boolean isFirstBigDragon() {
        return firstBigDragon;
    }

    public void setFirstBigDragon(boolean firstBigDragon) {
        this.firstBigDragon = firstBigDragon;
    }

    public boolean isFirstSmallDragon() {
        return firstSmallDragon;
    }

    public void setFirstSmallDragon(boolean firstSmallDragon) {
        this.firstSmallDragon = firstSmallDragon;
    }

    public int getNotifyNum() {
        return notifyNum;
    }

    public void setNotifyNum(int notifyNum) {
        this.notifyNum = notifyNum;
    }

    public int getMatchInfoNum() {
        return matchInfoNum;
    }

    public void setMatchInfoNum(int matchInfoNum) {
        this.matchInfoNum = matchInfoNum;
    }

    /**
     * Field order here is the wire format: six flags, soundType, six more flags, then notifyNum
     * and matchInfoNum. If a field is reordered, added or removed here without the same change in
     * the Parcel constructor, every later read shifts and values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is packed into a byte, true as 1 and false as 0; for example, firstBlood true
        // writes 1.
        dest.writeByte(this.firstBlood ? (byte) 1 : (byte) 0);
        dest.writeByte(this.tenKill ? (byte) 1 : (byte) 0);
        dest.writeByte(this.firstTower ? (byte) 1 : (byte) 0);
        dest.writeByte(this.fiveKills ? (byte) 1 : (byte) 0);
        dest.writeByte(this.smallWin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.wholeWin ? (byte) 1 : (byte) 0);
        // soundType sits between the two flag groups as a 4-byte int, so the reading side must
        // call readInt at exactly this point.
        dest.writeInt(this.soundType);
        dest.writeByte(this.firstRoundWin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.sixteenRoundWin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.firstFiveRound ? (byte) 1 : (byte) 0);
        dest.writeByte(this.firstTenRound ? (byte) 1 : (byte) 0);
        dest.writeByte(this.firstBigDragon ? (byte) 1 : (byte) 0);
        dest.writeByte(this.firstSmallDragon ? (byte) 1 : (byte) 0);
        dest.writeInt(this.notifyNum);
        dest.writeInt(this.matchInfoNum);
    }

    /**
     * Leaves every flag false and every int 0.
     */
    public NoticeConfig() {
    }

    /**
     * Reads in writeToParcel's order. Any nonzero byte counts as true, so the 1 written for true
     * comes back as true.
     */
    protected NoticeConfig(Parcel in) {
        this.firstBlood = in.readByte() != 0;
        this.tenKill = in.readByte() != 0;
        this.firstTower = in.readByte() != 0;
        this.fiveKills = in.readByte() != 0;
        this.smallWin = in.readByte() != 0;
        this.wholeWin = in.readByte() != 0;
        this.soundType = in.readInt();
        this.firstRoundWin = in.readByte() != 0;
        this.sixteenRoundWin = in.readByte() != 0;
        this.firstFiveRound = in.readByte() != 0;
        this.firstTenRound = in.readByte() != 0;
        this.firstBigDragon = in.readByte() != 0;
        this.firstSmallDragon = in.readByte() != 0;
        this.notifyNum = in.readInt();
        this.matchInfoNum = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild an instance from a Parcel, for example when reading one from
     * an Intent extra; newArray makes typed arrays of this class.
     */
    public static final Creator<NoticeConfig> CREATOR = new Creator<NoticeConfig>() {
        @Override
        public NoticeConfig createFromParcel(Parcel source) {
            return new NoticeConfig(source);
        }

        @Override
        public NoticeConfig[] newArray(int size) {
            return new NoticeConfig[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public String toString() {
        // Lists the event flags and soundType only; notifyNum and matchInfoNum are not included.
        // firstRoundWin and sixteenRoundWin appear under the labels firstGun and secondGun.
        return "NoticeConfig{" +
                ", firstBlood=" + firstBlood +
                ", tenKill=" + tenKill +
                ", firstTower=" + firstTower +
                ", fiveKills=" + fiveKills +
                ", smallWin=" + smallWin +
                ", wholeWin=" + wholeWin +
                ", soundType=" + soundType +
                ", firstGun=" + firstRoundWin +
                ", secondGun=" + sixteenRoundWin +
                ", firstFiveRound=" + firstFiveRound +
                ", firstTenRound=" + firstTenRound +
                ", firstBigDragon=" + firstBigDragon +
                ", firstSmallDragon=" + firstSmallDragon +
                '}';
    }
}
