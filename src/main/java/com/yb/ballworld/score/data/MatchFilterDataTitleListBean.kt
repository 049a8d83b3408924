/*
 * Groups league filter entries under one shared title string.
 */
package com.yb.ballworld.score.data

data class MatchFilterDataTitleListBean(
    var title: String,
    var resultList: MutableList<MatchFilterDataLeagueBean>
)
