/*
 * Mutable record describing one video and who taught it.
 */
package com.tordaren.gateschool.data.local.database.model

/**
 * Only videoId is required; both timestamps default to null.
 */
data class FreeVideo(

    var videoId: Int,
    var videoName: String?,
    var videoUrl: String?,
    var videoCategory: String?,
    var videothumbnailUrl: String?,
    var videoDesc: String?,
    var taughtBy: String?,
    var duration: String?,
    var createdAt: String? = null,
    var updatedAt: String? = null
)
