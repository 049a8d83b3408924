/*
 * Immutable record of one text-commentary line of a match, with mutable round and divider flag.
 */
package com.yb.ballworld.score.data

data class MatchTextLiveBean(
        val phraseId: Int,
        val matchId: Int,
        val team: Int,
        val time: String,
        val cnText: String,
        var round: String,
        var isTopDivider: Boolean = false
)
