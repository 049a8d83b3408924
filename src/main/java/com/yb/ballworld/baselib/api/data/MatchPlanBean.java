/*
 * Carries one planned match: ids and names as text, the match time as a long, status and sport as
 * int codes, and the user's booking flag. Every field is public and mirrored by a plain getter and
 * setter, so filling it either way gives the same state.
 */
package com.yb.ballworld.baselib.api.data;

/**
 * A match of an anchor's or league's plan; userIsAppointment is the user's booking.
 */
public class MatchPlanBean {
    /**
     * Text here, while NotifyItemChangedEvent in this package keeps matchId as an int, so matching
     * the two needs a conversion.
     */
    public String matchId;
    public String leagueName;
    public String hostTeamName;
    public String guestTeamName;
    public String hostTeamLogo;
    public String guestTeamLogo;
    /**
     * A long with no unit or check here; it starts at 0 until set.
     */
    public long matchTime;
    public int status;
    public int sportType;
    /**
     * Starts false until set. The getter isUserIsAppointment comes from prefixing "is" to the
     * field name, and under JavaBeans rules its property is still userIsAppointment.
     */
    public boolean userIsAppointment;

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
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

    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public boolean isUserIsAppointment() {
        return userIsAppointment;
    }

    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }
}
