/*
 * Room entity for the practices table that holds one practice result, with its counts, score and
 * topic lists all stored as strings.
 */
package com.tordaren.gateschool.data.local.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The primary key userId is filled from the JSON key "dateTime", so each row is keyed by that
 * value.
 */
@Entity(tableName = "practices")
data class Practice(
    @PrimaryKey
    @SerializedName("dateTime") var userId: String,
    var isInTopTen: Boolean,
    var finalScore: String,
    var total: String,
    var right: String,
    var wrong: String,
    var skipped: String,
    var strongTopics: String,
    var weakTopic: String,
    var bookmarks: String
)
