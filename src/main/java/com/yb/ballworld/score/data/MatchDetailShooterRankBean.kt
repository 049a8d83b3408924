/*
 * Holds the list of shooter ranking entries as one immutable value.
 */
package com.yb.ballworld.score.data

data class MatchDetailShooterRankBean(
    val players: List<MatchDetailShooterRankBeanItemBean>
)
