/*
 * Holds one course content item and its download state in a single mutable record, pairing lesson
 * fields such as links, notes and seek position with a download id, progress and status.
 */
package com.tordaren.gateschool.data.local.database.model

/**
 * As a data class, equals and hashCode cover every field, including download progress, so two
 * copies of one item compare unequal once either download advances.
 */
data class CourseContentAndDownload(
    var subId: Int,
    var lmsId: Int,
    var stuId: Int,
    var name: String,
    var thumbnail: String?,
    var parentId: String?,
    var completedTask: Int?,
    var totalTask: Int?,
    var type: String?,
    var bookmarked: Boolean?,
    var link: String?,
    var likeDislike: Boolean?,
    var notes: String?,
    var feedBack: String?,
    var reportId: String?,
    var mainType: String?,
    var pathIds: String?,
    var isCompleted: Boolean? = false,
    var duration: String?,
    var videoSeekPosition: Long? = 0L,
    var pathNames: String?,
    var encryptedLink: String?,
    var likedCount: Int? = 0,
    var dislikedCount: Int?,

    var downloadProgress: Float = 0f,
    var downloadFilePath: String? = null,

    var downloadId: Long,
    var progress: Int,
    var status: Int,
)
