/*
 * Holds one match as a flat set of public fields, each with a getter and setter: the two teams'
 * names, logos and scores, the league, times, status in several forms and several media addresses.
 * It is Parcelable by turning the whole object into one JSON string with Gson and back, so adding
 * a field needs no change to the parcel code. Fields never set stay null, 0 or false; Gson by
 * default leaves null fields out of the JSON, so they come back null after the round trip.
 */
package com.yb.ballworld.score.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * Bean of MatchItemBean (fields as its callers read them).
 */
public class MatchItemBean implements Parcelable {
    public String animUrl;
    /**
     * An int, not a boolean; MatchCollectEvent carries a focus of the same name and type, posted
     * as 1 when followed and 0 when unfollowed.
     */
    public int focus;
    public String guestTeamFullName;
    public String guestTeamLogo;
    public String guestTeamName;
    /**
     * Plain ints, so a score of 0 and a score never set look the same.
     */
    public int guestTeamScore;
    /**
     * Kept as an int rather than a boolean, as is isReservation below; this class checks no
     * values.
     */
    public int hasAnchor;
    public String hostTeamFullName;
    public String hostTeamLogo;
    public String hostTeamName;
    public int hostTeamScore;
    public int isReservation;
    /**
     * A String here, while AttentionCountEvent keeps leagueId as an int, so matching the two needs
     * a conversion.
     */
    public String leagueId;
    public String leagueLogo;
    public String leagueName;
    public String leagueNick;
    /**
     * Each stream or page address is a separate string; hasVideoLiveUrl and hasVideoVidUrl are
     * their own fields and are not worked out from these here.
     */
    public String liveFlvUrl;
    public String m3u8Uri;
    /**
     * An int, like DispatchPushEvent's matchId, whose isMatches never matches an id of 0.
     */
    public int matchId;
    /**
     * Status is kept several ways, as matchStatus, matchStatusCode, matchStatusDesc and the four
     * booleans further down; each is set on its own and nothing here keeps them in agreement.
     */
    public int matchStatus;
    public int matchStatusCode;
    public String matchStatusDesc;
    /**
     * Longs, with no unit fixed by this class.
     */
    public long matchTime;
    public String obliqueAnimUrl;
    public String roomId;
    public String round;
    public String rtmpUrl;
    public String showImType;
    public int sportId;
    public String stadiumInfo;
    public long timePlayed;
    public String trendAnim;
    public String vid;
    public int videoSources;
    public String videoUrl;
    public String weatherDesc;
    public boolean hasVideoLiveUrl;
    public boolean hasVideoVidUrl;
    public boolean matchCanceled;
    public boolean matchFinished;
    public boolean matchLiving;
    public boolean matchUnStarted;
    public boolean test;
    public int seasonId;

    public String getAnimUrl() {
        return animUrl;
    }

    public void setAnimUrl(String animUrl) {
        this.animUrl = animUrl;
    }

    public int getFocus() {
        return focus;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public String getGuestTeamFullName() {
        return guestTeamFullName;
    }

    public void setGuestTeamFullName(String guestTeamFullName) {
        this.guestTeamFullName = guestTeamFullName;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public void setGuestTeamScore(int guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public int getHasAnchor() {
        return hasAnchor;
    }

    public void setHasAnchor(int hasAnchor) {
        this.hasAnchor = hasAnchor;
    }

    public String getHostTeamFullName() {
        return hostTeamFullName;
    }

    public void setHostTeamFullName(String hostTeamFullName) {
        this.hostTeamFullName = hostTeamFullName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public void setHostTeamScore(int hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public int getIsReservation() {
        return isReservation;
    }

    public void setIsReservation(int isReservation) {
        this.isReservation = isReservation;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getLeagueLogo() {
        return leagueLogo;
    }

    public void setLeagueLogo(String leagueLogo) {
        this.leagueLogo = leagueLogo;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getLeagueNick() {
        return leagueNick;
    }

    public void setLeagueNick(String leagueNick) {
        this.leagueNick = leagueNick;
    }

    public String getLiveFlvUrl() {
        return liveFlvUrl;
    }

    public void setLiveFlvUrl(String liveFlvUrl) {
        this.liveFlvUrl = liveFlvUrl;
    }

    public String getM3u8Uri() {
        return m3u8Uri;
    }

    public void setM3u8Uri(String m3u8Uri) {
        this.m3u8Uri = m3u8Uri;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    public int getMatchStatusCode() {
        return matchStatusCode;
    }

    public void setMatchStatusCode(int matchStatusCode) {
        this.matchStatusCode = matchStatusCode;
    }

    public String getMatchStatusDesc() {
        return matchStatusDesc;
    }

    public void setMatchStatusDesc(String matchStatusDesc) {
        this.matchStatusDesc = matchStatusDesc;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public String getObliqueAnimUrl() {
        return obliqueAnimUrl;
    }

    public void setObliqueAnimUrl(String obliqueAnimUrl) {
        this.obliqueAnimUrl = obliqueAnimUrl;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public String getShowImType() {
        return showImType;
    }

    public void setShowImType(String showImType) {
        this.showImType = showImType;
    }

    public int getSportId() {
        return sportId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public String getStadiumInfo() {
        return stadiumInfo;
    }

    public void setStadiumInfo(String stadiumInfo) {
        this.stadiumInfo = stadiumInfo;
    }

    public long getTimePlayed() {
        return timePlayed;
    }

    public void setTimePlayed(long timePlayed) {
        this.timePlayed = timePlayed;
    }

    public String getTrendAnim() {
        return trendAnim;
    }

    public void setTrendAnim(String trendAnim) {
        this.trendAnim = trendAnim;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int getVideoSources() {
        return videoSources;
    }

    public void setVideoSources(int videoSources) {
        this.videoSources = videoSources;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getWeatherDesc() {
        return weatherDesc;
    }

    public void setWeatherDesc(String weatherDesc) {
        this.weatherDesc = weatherDesc;
    }

    public boolean isHasVideoLiveUrl() {
        return hasVideoLiveUrl;
    }

    public void setHasVideoLiveUrl(boolean hasVideoLiveUrl) {
        this.hasVideoLiveUrl = hasVideoLiveUrl;
    }

    public boolean isHasVideoVidUrl() {
        return hasVideoVidUrl;
    }

    public void setHasVideoVidUrl(boolean hasVideoVidUrl) {
        this.hasVideoVidUrl = hasVideoVidUrl;
    }

    public boolean isMatchCanceled() {
        return matchCanceled;
    }

    public void setMatchCanceled(boolean matchCanceled) {
        this.matchCanceled = matchCanceled;
    }

    public boolean isMatchFinished() {
        return matchFinished;
    }

    public void setMatchFinished(boolean matchFinished) {
        this.matchFinished = matchFinished;
    }

    public boolean isMatchLiving() {
        return matchLiving;
    }

    public void setMatchLiving(boolean matchLiving) {
        this.matchLiving = matchLiving;
    }

    public boolean isMatchUnStarted() {
        return matchUnStarted;
    }

    public void setMatchUnStarted(boolean matchUnStarted) {
        this.matchUnStarted = matchUnStarted;
    }

    public boolean isTest() {
        return test;
    }

    public void setTest(boolean test) {
        this.test = test;
    }

    public int getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    /**
     * Parcelled as its JSON, so the detail tabs get the whole match through their arguments.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes exactly one string, the whole object as Gson JSON keyed by field name, so
        // createFromParcel must read back exactly one string; every non-static, non-transient
        // field goes in without being listed here, and CREATOR, being static, is left out.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        // 0 means no contents need special handling, such as file descriptors; the parcel holds a
        // plain string only.
        return 0;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild the bean, so its name and
     * type must stay as they are.
     */
    public static final Creator<MatchItemBean> CREATOR = new Creator<MatchItemBean>() {
        @Override
        public MatchItemBean createFromParcel(Parcel in) {
            // Reads the one string written by writeToParcel and lets a new Gson build a new
            // MatchItemBean from it; the result is a separate object, so changes to it do not
            // reach the sender's copy.
            return new Gson().fromJson(in.readString(), MatchItemBean.class);
        }

        @Override
        public MatchItemBean[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new MatchItemBean[size];
        }
    };
}
