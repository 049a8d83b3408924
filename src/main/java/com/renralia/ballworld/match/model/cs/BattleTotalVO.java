package com.renralia.ballworld.match.model.cs;

import com.google.gson.annotations.SerializedName;

/**
 * How a team won its rounds of a CS:GO game: by eliminating the enemy, defusing, exploding the
 * bomb or running out the time.
 */
public class BattleTotalVO {
    @SerializedName("wipeOutCount")
    private int wipeOutCount;
    @SerializedName("successfulBombDisposalCount")
    private int successfulBombDisposalCount;
    @SerializedName("bombExplosionCount")
    private int bombExplosionCount;
    @SerializedName("targetRescuedCount")
    private int targetRescuedCount;

    public int getWipeOutCount() {
        return wipeOutCount;
    }

    public int getSuccessfulBombDisposalCount() {
        return successfulBombDisposalCount;
    }

    public int getBombExplosionCount() {
        return bombExplosionCount;
    }

    public int getTargetRescuedCount() {
        return targetRescuedCount;
    }
}
