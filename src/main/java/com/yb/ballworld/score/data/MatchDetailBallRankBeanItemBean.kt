/*
 * Immutable per-team ranking row: total, penalty kick count, and optional logo URL and name.
 */
package com.yb.ballworld.score.data

data class MatchDetailBallRankBeanItemBean(
    val teamId: Int,
    val total: Int,
    val penaltyKick: Int,
    val logoUrl: String?,
    val cnName: String?
)
