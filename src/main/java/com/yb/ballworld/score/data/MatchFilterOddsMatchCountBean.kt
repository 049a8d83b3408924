/*
 * Holds an odds value with its match count and match id string.
 */
package com.yb.ballworld.score.data

data class MatchFilterOddsMatchCountBean(
    val ovalue: String,
    val matchIds: String,
    val matchCount: Int
) {
    /**
     * Maps ovalue to cnAlias and the matchIds string to id, keeps matchCount, and leaves the rest
     * blank, unselected, uncached and not hot.
     */
    fun convertOddsMatchCount() : MatchFilterDataLeagueBean {
        return MatchFilterDataLeagueBean(ovalue, id = matchIds, matchCount, isSelected = false, isCache = false, isHot = 0,
            headLetter = "", categoryId = "", country = "", continent = "", matchIds = mutableListOf(), countryUrl = "")
    }
}
