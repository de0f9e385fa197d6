/*
 * Holds one video notification's eight fields as mutable strings, with data-class equality, copy
 * and destructuring.
 */
package com.tordaren.gateschool.notifications.models

data class PlanVideoNotification(
    var videoId: String,
    var videoTitle: String,
    var videoDuration: String,
    var videoThumbnail: String,
    var videoType: String,
    var videoLink: String,
    var videoDesc: String,
    var videoNotes: String
    )
