/*
 * Holds a league's id, name, sport and sub-type codes and an eSports flag. It is Serializable but
 * declares no serialVersionUID, so changing its fields changes the computed serial id.
 */
package com.yb.ballworld.baselib.api.data;

import java.io.Serializable;

/**
 * Bean of WorldCupBean (fields as its callers read them).
 */
public class WorldCupBean implements Serializable {
    public int leagueId;
    public String leagueName;
    public int sportType;
    public int subType;
    public boolean eSports;

    public int getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    /**
     * Under JavaBeans naming the property behind isESports/setESports is ESports, not eSports,
     * which matters to anything that maps by accessor name.
     */
    public boolean isESports() {
        return eSports;
    }

    public void setESports(boolean eSports) {
        this.eSports = eSports;
    }
}
