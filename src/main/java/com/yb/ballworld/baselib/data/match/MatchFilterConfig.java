package com.yb.ballworld.baselib.data.match;

import java.util.List;

/**
 * The league filter of a score list page: all (isAll), a quick filter by id (9 hot, 6 jingcai, 21 search) or the chosen leagues and tabs; kept per sport and status (saveType 1: chosen by a quick filter).
 */
public class MatchFilterConfig {
    public int id;
    public String name;
    public boolean isAll;
    public List<String> leagueIdList;
    public List<String> tabIdList;
    public int saveType;
    public String date;
    public int status;
    public int sportType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIsAll() {
        return isAll;
    }

    public void setIsAll(boolean isAll) {
        this.isAll = isAll;
    }

    public List<String> getLeagueIdList() {
        return leagueIdList;
    }

    public void setLeagueIdList(List<String> leagueIdList) {
        this.leagueIdList = leagueIdList;
    }

    public List<String> getTabIdList() {
        return tabIdList;
    }

    public void setTabIdList(List<String> tabIdList) {
        this.tabIdList = tabIdList;
    }

    public int getSaveType() {
        return saveType;
    }

    public void setSaveType(int saveType) {
        this.saveType = saveType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

    public MatchFilterConfig() {
        isAll = true;
        name = "全部";
    }

    /**
     * A filter of a day: all leagues or not, the leagues as a comma list (leagueIds), the date,
     * the quick filter id, its name and the tabs chosen.
     */
    public MatchFilterConfig(boolean isAll, String leagueIds, String date, int id, String name, List<String> tabIdList) {
        this.isAll = isAll;
        this.date = date;
        this.id = id;
        this.name = name;
        this.tabIdList = tabIdList;
        if (leagueIds != null && !leagueIds.isEmpty()) {
            this.leagueIdList = new java.util.ArrayList<>(java.util.Arrays.asList(leagueIds.split(",")));
        }
    }
}
