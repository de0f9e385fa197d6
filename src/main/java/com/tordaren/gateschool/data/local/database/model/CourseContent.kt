/*
 * Holds one course content item for a student, combining ids, path, task progress, reactions,
 * notes, links, video position and download progress in one mutable record.
 */
package com.tordaren.gateschool.data.local.database.model

/**
 * Generated equals, hashCode and copy use every constructor property, including downloadProgress;
 * callers must pass all fields except the defaulted ones.
 */
data class CourseContent(
    var subId: Int,
    var lmsId: Int,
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
    var mainType:String?,
    var pathIds:String?,
    var isCompleted: Boolean ? = false,
    var duration:String?,
    var videoSeekPosition: Long? = 0L,
    var likedCount: Int? = 0,
    var dislikedCount: Int? = 0,
    var encryptedLink: String?,
    var downloadProgress: Float = 0f,
    var pathNames: String? = null,
    var stuId: String,
    var order_id: Int? =  null
)
