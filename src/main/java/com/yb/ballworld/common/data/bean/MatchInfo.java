/*
 * Carries one e-sports match between screens as a Parcelable: its id, battle ids, teams, league
 * and live state. writeToParcel and the parcel constructor must handle the same 23 fields in the
 * same order; a field added to one and not the other shifts every later read. After a round trip,
 * battleIds and both achieve lists are non-null, even when they were null before writing.
 */
package com.yb.ballworld.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * An e-sports match as the detail pages get it: the match id and its battles (games). It travels
 * to the odds and data fragments as the MATCH_INFO parcelable.
 */
public class MatchInfo implements Parcelable {
    /**
     * The match key, first in the parcel.
     */
    private String matchId;
    /**
     * The battle ids; null on a new instance until set.
     */
    private List<String> battleIds;
    private boolean timeRefresh;
    // Teams, league, state and live figures of the match, read by the e-sports detail pages.
    private String hostId;
    private String awayId;
    private String hostName;
    private String awayName;
    private String hostLogo;
    private String awayLogo;
    private String leagueName;
    private String tournamentLogo;
    private String hostGoldLead;
    private String awayGoldLead;
    private String hostBattleScore;
    private String awayBattleScore;
    /**
     * Int codes for the type, state and sides. Unset values read as 0, and this class attaches no
     * meaning to them.
     */
    private int matchType;
    private int status;
    private int statusCode;
    private int hostSide;
    private int awaySide;
    private int timePlayed;
    /**
     * Integer lists, one per side; null on a new instance.
     */
    private List<Integer> hostAchieveList;
    private List<Integer> awayAchieveList;

    public MatchInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: strings, then the flag byte,
     * then the ints, then the two lists.
     */
    protected MatchInfo(Parcel in) {
        matchId = in.readString();
        // writeToParcel never writes a null list here, so this always yields a list.
        battleIds = in.createStringArrayList();
        // Any non-zero byte reads as true; writeToParcel writes only 1 or 0.
        timeRefresh = in.readByte() != 0;
        hostId = in.readString();
        awayId = in.readString();
        hostName = in.readString();
        awayName = in.readString();
        hostLogo = in.readString();
        awayLogo = in.readString();
        leagueName = in.readString();
        tournamentLogo = in.readString();
        hostGoldLead = in.readString();
        awayGoldLead = in.readString();
        hostBattleScore = in.readString();
        awayBattleScore = in.readString();
        matchType = in.readInt();
        status = in.readInt();
        statusCode = in.readInt();
        hostSide = in.readInt();
        awaySide = in.readInt();
        timePlayed = in.readInt();
        // A new list is made first because readList fills an existing list. This leaves the field
        // non-null whatever was written.
        hostAchieveList = new ArrayList<>();
        // Integer's class loader is passed so each element written by writeList is read back as an
        // Integer.
        in.readList(hostAchieveList, Integer.class.getClassLoader());
        awayAchieveList = new ArrayList<>();
        in.readList(awayAchieveList, Integer.class.getClassLoader());
    }

    public static final Creator<MatchInfo> CREATOR = new Creator<MatchInfo>() {
        @Override
        public MatchInfo createFromParcel(Parcel in) {
            return new MatchInfo(in);
        }

        @Override
        public MatchInfo[] newArray(int size) {
            return new MatchInfo[size];
        }
    };

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public List<String> getBattleIds() {
        return battleIds;
    }

    public void setBattleIds(List<String> battleIds) {
        this.battleIds = battleIds;
    }

    public boolean isTimeRefresh() {
        return timeRefresh;
    }

    public void setTimeRefresh(boolean timeRefresh) {
        this.timeRefresh = timeRefresh;
    }

    public String getHostId() {
        return hostId;
    }

    public String getAwayId() {
        return awayId;
    }

    public String getHostName() {
        return hostName;
    }

    public String getAwayName() {
        return awayName;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getTournamentLogo() {
        return tournamentLogo;
    }

    public String getHostGoldLead() {
        return hostGoldLead;
    }

    public String getAwayGoldLead() {
        return awayGoldLead;
    }

    public String getHostBattleScore() {
        return hostBattleScore;
    }

    public String getAwayBattleScore() {
        return awayBattleScore;
    }

    public int getMatchType() {
        return matchType;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Of the match-state fields, only status and the two battle scores have setters, so an
     * existing instance can take a new state or score in place. The other fields have only getters
     * in this class.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setHostBattleScore(String hostBattleScore) {
        this.hostBattleScore = hostBattleScore;
    }

    public void setAwayBattleScore(String awayBattleScore) {
        this.awayBattleScore = awayBattleScore;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getHostSide() {
        return hostSide;
    }

    public int getAwaySide() {
        return awaySide;
    }

    public int getTimePlayed() {
        return timePlayed;
    }

    public List<Integer> getHostAchieveList() {
        return hostAchieveList;
    }

    public List<Integer> getAwayAchieveList() {
        return awayAchieveList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(matchId);
        // A null battle list is written as empty. For example, null battleIds goes out as size 0
        // and comes back as an empty list, so readers after a parcel never see null.
        dest.writeStringList(battleIds == null ? new ArrayList<>() : battleIds);
        dest.writeByte((byte) (timeRefresh ? 1 : 0));
        dest.writeString(hostId);
        dest.writeString(awayId);
        dest.writeString(hostName);
        dest.writeString(awayName);
        dest.writeString(hostLogo);
        dest.writeString(awayLogo);
        dest.writeString(leagueName);
        dest.writeString(tournamentLogo);
        dest.writeString(hostGoldLead);
        dest.writeString(awayGoldLead);
        dest.writeString(hostBattleScore);
        dest.writeString(awayBattleScore);
        dest.writeInt(matchType);
        dest.writeInt(status);
        dest.writeInt(statusCode);
        dest.writeInt(hostSide);
        dest.writeInt(awaySide);
        dest.writeInt(timePlayed);
        // Lists go last, host then away, matching the constructor.
        dest.writeList(hostAchieveList);
        dest.writeList(awayAchieveList);
    }
}
