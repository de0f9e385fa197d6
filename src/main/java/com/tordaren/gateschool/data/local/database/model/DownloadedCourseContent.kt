/*
 * Defines the Room entity for the "DownloadedCourseContent" table, keyed by subId, so each subId
 * has at most one row.
 */
package com.tordaren.gateschool.data.local.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every column is a non-null Int or Long, so Room stores each as INTEGER.
 */
@Entity(tableName = "DownloadedCourseContent")
data class DownloadedCourseContent(
    @PrimaryKey @ColumnInfo var subId:Int,
    @ColumnInfo var lmsId:Int,
    @ColumnInfo var stuId:Int,
    @ColumnInfo var downloadId:Long,
    @ColumnInfo var progress:Int,
    @ColumnInfo var status:Int
)
