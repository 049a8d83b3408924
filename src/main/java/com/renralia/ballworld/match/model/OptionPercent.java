/*
 * Holds one compared figure for two sides as three strings, filled either by Gson from option,
 * percentA and percentB or directly through the three-argument constructor.
 */
package com.renralia.ballworld.match.model;

import com.google.gson.annotations.SerializedName;

/**
 * One compared figure of two sides: its name and each side's value, as text.
 */
public class OptionPercent {
    @SerializedName("option")
    private String option;
    @SerializedName("percentA")
    private String percentA;
    @SerializedName("percentB")
    private String percentB;

    /**
     * The no-argument constructor lets Gson create instances when parsing.
     */
    public OptionPercent() {
    }

    public OptionPercent(String option, String percentA, String percentB) {
        this.option = option;
        this.percentA = percentA;
        this.percentB = percentB;
    }

    public String getOption() {
        return option;
    }

    public String getPercentA() {
        return percentA;
    }

    public String getPercentB() {
        return percentB;
    }
}
