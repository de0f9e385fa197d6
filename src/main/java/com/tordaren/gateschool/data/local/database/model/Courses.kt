/*
 * Defines the Room entity for the "Course" table, where each row is one course identified by its
 * string id. Nullable properties may be stored as NULL, while the non-null ones must be given on
 * every insert.
 */
package com.tordaren.gateschool.data.local.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Course")
data class Courses(
    @ColumnInfo var name: String,
    @ColumnInfo var packId:Int?,
    @PrimaryKey @ColumnInfo var id: String,
    @ColumnInfo var lmsId:Int?,
    @ColumnInfo var enrollDate:String?,
    @ColumnInfo var startDate:String?,
    @ColumnInfo var isEnrolled:Boolean,
    @ColumnInfo var thumbnail: String,
    @ColumnInfo var email:String?,
    @ColumnInfo var webUrl: String,
    @ColumnInfo var packName:String?,
    @ColumnInfo var lmsName:String?,
    @ColumnInfo var description:String,
    @ColumnInfo var stuId:Int?,
    @ColumnInfo var targetYear:String?,
    @ColumnInfo var rating:String?,
    @ColumnInfo var enrolledStudents:String?,
    @ColumnInfo var trial:Boolean?
)
