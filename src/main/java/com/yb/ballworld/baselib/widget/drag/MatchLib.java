/*
 * Holds one match entry. Gson fills it through the SerializedName keys, Android passes it between
 * components as a Parcelable, and getMatchLib builds it from a MatchDataItem. The logo, alias,
 * user id and logo URL getters pass their field through DefaultV.stringV, while getCnName returns
 * its field as stored. isEdit is stored as an int and read as a boolean that is true only for 1.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.yb.ballworld.baselib.widget.drag;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.data.MatchDataItem;
import com.yb.ballworld.common.utils.DefaultV;
import com.yb.ballworld.baselib.utils.StringParser;

public class MatchLib implements Parcelable {
    @SerializedName("isFollow")
    protected boolean isFollow;

    @SerializedName("seasonId")
    private long seasonId;
    @SerializedName("tournamentId")
    private long tournamentId;
    @SerializedName("logo")
    private String logo;
    @SerializedName("logoUrl")
    private String logoUrl;


    @SerializedName("cnAlias")
    private String cnAlias;
    @SerializedName("userId")
    private String userId;
    @SerializedName("isEdit")
    private int isEdit;
    @SerializedName("sportType")
    private int sportType;
    @SerializedName("type")
    private int type;
    @SerializedName("cnName")
    private String cnName;
    @SerializedName("sortNum")
    private int sortNum;

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public long getTournamentId() {
        return tournamentId;
    }

    public void setTournamentId(long tournamentId) {
        this.tournamentId = tournamentId;
    }

    public String getLogo() {
        // Unlike getCnName, this getter sends the raw field through DefaultV.stringV.
        return DefaultV.stringV(logo);
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCnAlias() {
        return DefaultV.stringV(cnAlias);
    }

    public void setCnAlias(String cnAlias) {
        this.cnAlias = cnAlias;
    }


    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(long seasonId) {
        this.seasonId = seasonId;
    }


    public String getUserId() {
        return DefaultV.stringV(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean getIsEdit() {
        // Example: 1 gives true, while 0 or 2 both give false.
        return isEdit == 1;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getLogoUrl() {
        return DefaultV.stringV(logoUrl);
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getCnName() {
        // Returns the field as stored, with no DefaultV pass, so it may be null.
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    @Override
    public String toString() {
        // cnName is not part of this text.
        return "MatchLib{" +
                "isFollow=" + isFollow +
                ", seasonId=" + seasonId +
                ", tournamentId=" + tournamentId +
                ", logo='" + logo + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", cnAlias='" + cnAlias + '\'' +
                ", userId='" + userId + '\'' +
                ", isEdit=" + isEdit +
                ", sportType=" + sportType +
                ", type=" + type +
                ", sortNum=" + sortNum +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // cnName is written last. Any new field
        // must be added here and in the Parcel constructor at the same position.
        dest.writeByte(this.isFollow ? (byte) 1 : (byte) 0);
        // The two longs follow the isFollow byte; the read side takes them in the same order.
        dest.writeLong(this.seasonId);
        dest.writeLong(this.tournamentId);
        dest.writeString(this.logo);
        dest.writeString(this.logoUrl);
        dest.writeString(this.cnAlias);
        dest.writeString(this.userId);
        dest.writeInt(this.isEdit);
        dest.writeInt(this.sportType);
        dest.writeInt(this.type);
        dest.writeInt(this.sortNum);
        dest.writeString(this.cnName);
    }

    public MatchLib() {
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them. A change to one side alone
     * would shift every later value into the wrong field.
     */
    protected MatchLib(Parcel in) {
        // The flag was written as a byte, and any non-zero byte reads back as true.
        this.isFollow = in.readByte() != 0;
        this.seasonId = in.readLong();
        this.tournamentId = in.readLong();
        this.logo = in.readString();
        this.logoUrl = in.readString();
        this.cnAlias = in.readString();
        this.userId = in.readString();
        this.isEdit = in.readInt();
        this.sportType = in.readInt();
        this.type = in.readInt();
        this.sortNum = in.readInt();
        this.cnName = in.readString();
    }

    /**
     * The Parcelable framework uses this creator to rebuild single objects and arrays from a
     * parcel.
     */
    public static final Parcelable.Creator<MatchLib> CREATOR = new Parcelable.Creator<MatchLib>() {
        @Override
        public MatchLib createFromParcel(Parcel source) {
            return new MatchLib(source);
        }

        @Override
        public MatchLib[] newArray(int size) {
            return new MatchLib[size];
        }
    };

    /**
     * The id string becomes tournamentId through StringParser.toLong, and the item's logoUrl goes
     * into the logo field. The entry is marked followed and editable (isEdit 1). seasonId, userId,
     * logoUrl and sortNum keep their default values.
     */
    public static MatchLib getMatchLib(MatchDataItem model) {
        MatchLib lib = new MatchLib();
        lib.setTournamentId(StringParser.toLong(model.id));
        lib.setCnAlias(model.cnAlias);
        lib.setCnAlias(model.cnAlias);
        lib.setCnName(model.cnName);
        lib.setLogo(model.logoUrl);
        lib.setSportType(model.sportId);
        lib.setType(model.type);
        lib.setFollow(true);
        lib.setIsEdit(1);
        return lib;
    }
}
