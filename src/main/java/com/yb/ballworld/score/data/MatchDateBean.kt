/*
 * Mutable date entry whose selected flag callers can change in place.
 */
package com.yb.ballworld.score.data

import java.util.Date

class MatchDateBean(
    var date: Date,
    var selected: Boolean
) {
}
