/*
 * Parcelable filter event: the type is fixed at creation, while season id, team id, and the
 * nullable season name and round can be reassigned.
 */
package com.yb.ballworld.score.data

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class MatchDetailFilterRxEvent(
    val type: Int,
    var seasonId: Int,
    var teamId: Int,
    var seasonName: String?,
    var round: String?
) : Parcelable
