/*
 * Keeps a wallet's balance and integral as strings, passes them through Android Parcels and
 * exposes them as longs when read. The only constructor reads from a Parcel, so in the code here
 * instances come from CREATOR.
 */
package com.yb.ballworld.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.yb.ballworld.baselib.utils.StringParser;

public class WalletInfo implements Parcelable {

    private String balance;
    private String integral;

    protected WalletInfo(Parcel in) {
        balance = in.readString();
        integral = in.readString();
    }

    /**
     * Parses the stored string with StringParser.toLong, passing 0L as the fallback value.
     */
    public long getBalance() {
        return StringParser.toLong(balance, 0L);
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public long getIntegral() {
        return StringParser.toLong(integral, 0L);
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public static final Creator<WalletInfo> CREATOR = new Creator<WalletInfo>() {
        @Override
        public WalletInfo createFromParcel(Parcel in) {
            return new WalletInfo(in);
        }

        @Override
        public WalletInfo[] newArray(int size) {
            return new WalletInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written balance first, then integral, the same order in which the Parcel constructor
        // reads them.
        dest.writeString(this.balance);
        dest.writeString(this.integral);
    }

}
