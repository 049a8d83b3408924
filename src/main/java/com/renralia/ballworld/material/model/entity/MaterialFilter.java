/*
 * Holds one league filter option: its id, display name and a selected flag. Callers flip the flag,
 * and MaterialFilterAdapter reads the name and flag to draw and highlight the row.
 */
package com.renralia.ballworld.material.model.entity;

/**
 * 有料筛选项 (联赛)
 */
public class MaterialFilter {

    private String leagueId;
    private String leagueName;
    private boolean selected;

    public MaterialFilter() {
    }

    /**
     * selected is left at false, so an option built here starts unselected.
     */
    public MaterialFilter(String leagueId, String leagueName) {
        this.leagueId = leagueId;
        this.leagueName = leagueName;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
