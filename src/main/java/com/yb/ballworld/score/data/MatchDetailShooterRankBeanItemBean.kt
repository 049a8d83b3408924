/*
 * Holds one scorer ranking entry: player, team, goals and penalties.
 */
package com.yb.ballworld.score.data

data class MatchDetailShooterRankBeanItemBean(
    val playerId: Int,
    val penalties: Int,
    val goals: Int,
    val teamName: String,
    val playerName: String,
    val playerLogo: String
)
