/*
 * Defines the Room entity for the "Notification" table, with one row per notification keyed by an
 * Int id and no nullable columns.
 */
package com.tordaren.gateschool.data.local.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room stores the three Boolean flags as INTEGER columns holding 0 or 1.
 */
@Entity(tableName = "Notification")
data class DashboardNotification(
    @PrimaryKey @ColumnInfo var id: Int,
    @ColumnInfo var stuId: String,
    @ColumnInfo var date: String,
    @ColumnInfo var text :String,
    @ColumnInfo var isAssigned:Boolean,
    @ColumnInfo var deadline:String,
    @ColumnInfo var isCompleted:Boolean,
    @ColumnInfo var isSeen:Boolean
)
