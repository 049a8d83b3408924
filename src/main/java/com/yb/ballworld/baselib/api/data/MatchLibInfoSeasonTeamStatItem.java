/*
 * An empty class: it declares no fields, constructors or methods.
 */
package com.yb.ballworld.baselib.api.data;

public class MatchLibInfoSeasonTeamStatItem {
}
