/*
 * Holds a wealth level, its badge image, the next level's badge, the experience still to gain and
 * the progress. The values are readable through getters only and travel as a Parcelable.
 */
package com.yb.ballworld.baselib.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user's wealth level, cached by LoginManager.
 */
public class UserWealth implements Parcelable {
    /**
     * There are no setters; the Parcel constructor is the only code here that assigns these
     * fields, so a no-argument instance holds null images and zeros.
     */
    private String wealthLevelImg;
    private int wealthLevel;
    private String nextWealthLevelImg;
    /**
     * Experience still needed for the next level, in hundredths.
     */
    private long nextWealthLevelDifferExperience;
    /**
     * Progress to the next level, 0 to 100.
     */
    private float experiencePercentage;

    public String getWealthLevelImg() {
        return wealthLevelImg;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public String getNextWealthLevelImg() {
        return nextWealthLevelImg;
    }

    public long getNextWealthLevelDifferExperience() {
        return nextWealthLevelDifferExperience;
    }

    public float getExperiencePercentage() {
        return experiencePercentage;
    }

    public UserWealth() {
    }

    /**
     * Reads string, int, string, long, float in exactly the order writeToParcel writes them; a
     * mismatch in order or type shifts every later value.
     */
    protected UserWealth(Parcel in) {
        wealthLevelImg = in.readString();
        wealthLevel = in.readInt();
        nextWealthLevelImg = in.readString();
        nextWealthLevelDifferExperience = in.readLong();
        experiencePercentage = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(wealthLevelImg);
        dest.writeInt(wealthLevel);
        dest.writeString(nextWealthLevelImg);
        // Each write must match a read of the same type at the same place in the Parcel
        // constructor.
        dest.writeLong(nextWealthLevelDifferExperience);
        dest.writeFloat(experiencePercentage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserWealth> CREATOR = new Creator<UserWealth>() {
        @Override
        public UserWealth createFromParcel(Parcel in) {
            return new UserWealth(in);
        }

        @Override
        public UserWealth[] newArray(int size) {
            return new UserWealth[size];
        }
    };
}
