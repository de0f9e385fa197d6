package com.tordaren.gateschool.data.local.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A comment on a video, with the admin's reply; a new comment gets its id and dates from the
 * server, so those three can change.
 */
@Entity
data class VideoComment(
    val videoId: Int?,
    @PrimaryKey
    var commentId: String,
    val userId: Int?,
    val commentText: String?,
    val userName: String?,
    val hasReply: Boolean?,
    val isCommentEdited: Boolean?,
    val replyText: String?,
    val isReplyEdited: Boolean?,
    var createdDate: String?,
    var modifiedAt: String?
)
