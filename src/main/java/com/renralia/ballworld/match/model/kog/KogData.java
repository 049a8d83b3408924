package com.renralia.ballworld.match.model.kog;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.renralia.ballworld.match.constant.ListItemType;

import java.util.List;

/**
 * A row of a KOG match's data page: either a title (a team's recent matches) or one of those
 * matches. The server sends the groups with their matches; KogDetailVM flattens them.
 */
public class KogData implements MultiItemEntity {
    @SerializedName("title")
    private String title;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("leagueName")
    private String leagueName;
    @SerializedName("matchTime")
    private long matchTime;
    @SerializedName("hostName")
    private String hostName;
    @SerializedName("hostLogo")
    private String hostLogo;
    @SerializedName("hostScore")
    private int hostScore;
    @SerializedName("awayName")
    private String awayName;
    @SerializedName("awayLogo")
    private String awayLogo;
    @SerializedName("awayScore")
    private int awayScore;
    /**
     * The matches of a title row, as sent by the server.
     */
    @SerializedName("matches")
    private List<KogData> matches;

    private transient int itemType = ListItemType.CONTENT;

    public static KogData title(String title) {
        KogData data = new KogData();
        data.title = title;
        data.itemType = ListItemType.TITLE;
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public String getHostName() {
        return hostName;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public int getHostScore() {
        return hostScore;
    }

    public String getAwayName() {
        return awayName;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public int getAwayScore() {
        return awayScore;
    }

    public List<KogData> getMatches() {
        return matches;
    }
}
