/*
 * Gson model for one practice chapter, carrying its subject and a selection flag.
 */
package com.tordaren.gateschool.data.local.database.model

import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * There is no Entity annotation, so this class defines no Room table; isSelected has no JSON name
 * and defaults to false.
 */
data class PracticeChapter(
    @PrimaryKey

    @SerializedName("id") var id: Int,
    @SerializedName("chapter_name") var chapterName: String?,
    @SerializedName("sub_id") var sub_id: Int?,
    @SerializedName("subject_name") var subjectName: String?,
    var isSelected: Boolean = false
)
