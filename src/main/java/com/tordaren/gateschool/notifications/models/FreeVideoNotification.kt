/*
 * Holds the video fields read from a free_comment payload, which Gson serialises into
 * NotificationData.payload.
 */
package com.tordaren.gateschool.notifications.models

data class FreeVideoNotification(
    var videoId: String,
    var videoTitle: String,
    var videoDuration: String,
    var videoThumbnail: String?,
    var videoLink: String,
    var videoDesc: String
)
