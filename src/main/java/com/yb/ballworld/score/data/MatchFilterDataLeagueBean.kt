package com.yb.ballworld.score.data

// 赛事过滤页面的数据源

data class MatchFilterDataLeagueBean(
    val cnAlias: String,
    val id: String,
    val matchCount: Int,
    var isSelected: Boolean,
    var isCache: Boolean,

    /**是否热门联赛 */
    var isHot: Int,
    var headLetter:String,  // 中文简称缩写
    var categoryId:String, // 国家/洲 id
    var country: String, // 国家
    var continent: String, // 洲

    var matchIds: MutableList<String>,
    var countryUrl: String

)
