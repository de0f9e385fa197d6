/*
 * Holds one notification record as parsed from JSON by Gson, mixing notification fields (notify id
 * and type, title, text, body, banner image) with the details of a linked video and the user's
 * state on it. Gson creates it through the empty primary constructor and then fills each property
 * whose JSON key matches its @SerializedName. Keys missing from the response leave the property
 * null. The second constructor is for building a record in code and assigns every property
 * directly.
 */
package com.tordaren.gateschool.data.remote.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NotificationData() {
    /**
     * Seen and bookmarked state are Boolean, while liked and disliked below are Int and completion
     * is a String, so the JSON must carry those kinds of values under each key.
     */
    @SerializedName("is_seen")
    @Expose
     var isSeen: Boolean? = null

    @SerializedName("is_liked")
    @Expose
     var isLiked: Int? = null

    @SerializedName("video_duration")
    @Expose
     var videoDuration: Int? = null

    @SerializedName("video_desc")
    @Expose
     var videoDesc: String? = null

    @SerializedName("video_thumbnail")
    @Expose
     var videoThumbnail: String? = null

    @SerializedName("is_completed")
    @Expose
     var isCompleted: String? = null

    @SerializedName("user_id")
    @Expose
    var userId: Int? = null

    @SerializedName("encrypted_link")
    @Expose
    var encryptedLink: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("video_notes")
    @Expose
    var videoNotes: String? = null

    @SerializedName("is_bookmarked")
    @Expose
    var isBookmarked: Boolean? = null

    @SerializedName("video_link")
    @Expose
    var videoLink: String? = null

    @SerializedName("text")
    @Expose
    var text: String? = null

    @SerializedName("type")
    @Expose
    var type: String? = null

    @SerializedName("thumbnail")
    @Expose
    var thumbnail: String? = null

    @SerializedName("body")
    @Expose
    var body: String? = null

    @SerializedName("is_disliked")
    @Expose
    var isDisliked: Int? = null

    @SerializedName("banner_image")
    @Expose
    var bannerImage: String? = null

    @SerializedName("lms_id")
    @Expose
    var lmsId: Int? = null

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null

    @SerializedName("video_id")
    @Expose
    var videoId: Int? = null

    @SerializedName("modified_at")
    @Expose
    var modifiedAt: String? = null

    /**
     * The student id is kept as a String, whereas user_id and lms_id are Int.
     */
    @SerializedName("stu_id")
    @Expose
    var stuId: String? = null

    @SerializedName("notify_id")
    @Expose
    var notifyId: Int? = null

    @SerializedName("notify_type")
    @Expose
    var notifyType: String? = null

    @SerializedName("video_name")
    @Expose
    var videoName: String? = null

    /**
     * Every String parameter is non-null even though the matching property is nullable, so code
     * calling this cannot leave a text field null, whereas Gson-built instances can; the Int and
     * Boolean parameters accept null.
     */
    constructor(
        isSeen: Boolean?,
        isLiked: Int?,
        videoDuration: Int?,
        videoDesc: String,
        videoThumbnail: String,
        isCompleted: String,
        userId: Int?,
        encryptedLink: String,
        title: String,
        videoNotes: String,
        isBookmarked: Boolean?,
        videoLink: String,
        text: String,
        type: String,
        thumbnail: String,
        body: String,
        isDisliked: Int?,
        bannerImage: String,
        lmsId: Int?,
        createdAt: String,
        videoId: Int?,
        modifiedAt: String,
        stuId: String,
        notifyId: Int?,
        notifyType: String,
        videoName: String,
    ) : this() {
        // this() has already run the null initializers, so each value below simply overwrites its
        // property one to one.
        this.isSeen = isSeen
        this.isLiked = isLiked
        this.videoDuration = videoDuration
        this.videoDesc = videoDesc
        this.videoThumbnail = videoThumbnail
        this.isCompleted = isCompleted
        this.userId = userId
        this.encryptedLink = encryptedLink
        this.title = title
        this.videoNotes = videoNotes
        this.isBookmarked = isBookmarked
        this.videoLink = videoLink
        this.text = text
        this.type = type
        this.thumbnail = thumbnail
        this.body = body
        this.isDisliked = isDisliked
        this.bannerImage = bannerImage
        this.lmsId = lmsId
        this.createdAt = createdAt
        this.videoId = videoId
        this.modifiedAt = modifiedAt
        this.stuId = stuId
        this.notifyId = notifyId
        this.notifyType = notifyType
        this.videoName = videoName
    }
}
