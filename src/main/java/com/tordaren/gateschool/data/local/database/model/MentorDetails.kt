/*
 * Room entity and Gson model in one: each row of mentor_history holds one student's mentor
 * details, with the JSON keys mapped onto the renamed Kotlin properties.
 */
package com.tordaren.gateschool.data.local.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The primary key is stu_id, so the table keeps one mentor record per student; only stu_id and
 * mentorStatus are declared non-null.
 */
@Entity(tableName = "mentor_history")
data class MentorDetails(
    @PrimaryKey @SerializedName("stu_id")
    var stu_id: String,
    @SerializedName("status")
    var mentorStatus: String,
    @SerializedName("mentor_id")
    var mentorId: String?,
    @SerializedName("first_name")
    var mentorName: String?,
    @SerializedName("profile_image")
    var mentorPic: String?,
    @SerializedName("mentor_description")
    var mentorDescription: String?,
    @SerializedName("rating")
    var mentorRating: String?
)
