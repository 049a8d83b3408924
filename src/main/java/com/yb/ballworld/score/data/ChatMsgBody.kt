/*
 * Immutable chat message for one match: sender id, nickname, numeric message type and text
 * content.
 */
package com.yb.ballworld.score.data

data class ChatMsgBody(
    val matchId: Int,
    val userId: String,
    val nickName: String,
    val msgType: Int,
    val content: String
)
