/*
 * Represents one comment on a video, with its author, text, timestamps, edit flags and an optional
 * reply. Gson fills it from JSON through the empty constructor, and absent keys are left null.
 */
package com.tordaren.gateschool.data.remote.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VideoComment() {
    @SerializedName("comment")
    @Expose
    var comment: String? = null

    @SerializedName("comment_by")
    @Expose
    var commentBy: String? = null

    @SerializedName("modified_at")
    @Expose
    var modifiedAt: String? = null

    /**
     * Both ids in this class are Strings, unlike the Int ids in the notification model.
     */
    @SerializedName("comment_by_id")
    @Expose
    var commentById: String? = null

    @SerializedName("comment_id")
    @Expose
    var commentId: String? = null

    /**
     * These are three separate Boolean flags; each stays null rather than false when its key is
     * missing from the JSON.
     */
    @SerializedName("is_edit")
    @Expose
    var isEdit: Boolean? = null

    @SerializedName("reply_edit")
    @Expose
    var replyEdit: Boolean? = null

    @SerializedName("is_reply")
    @Expose
    var isReply: Boolean? = null

    @SerializedName("comment_by_name")
    @Expose
    var commentByName: String? = null

    @SerializedName("reply")
    @Expose
    var reply: String? = null

    @SerializedName("replied_by")
    @Expose
    var repliedBy: String? = null

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null

    /**
     * Takes every String as non-null and the three flags as nullable, and assigns each to the
     * property of the same name after this() has run the null initializers.
     */
    constructor(
        comment: String,
        commentBy: String,
        modifiedAt: String,
        commentById: String,
        commentId: String,
        isEdit: Boolean?,
        replyEdit: Boolean?,
        isReply: Boolean?,
        commentByName: String,
        reply: String,
        repliedBy: String,
        createdAt: String
    ) : this() {
        this.comment = comment
        this.commentBy = commentBy
        this.modifiedAt = modifiedAt
        this.commentById = commentById
        this.commentId = commentId
        this.isEdit = isEdit
        this.replyEdit = replyEdit
        this.isReply = isReply
        this.commentByName = commentByName
        this.reply = reply
        this.repliedBy = repliedBy
        this.createdAt = createdAt
    }
}
