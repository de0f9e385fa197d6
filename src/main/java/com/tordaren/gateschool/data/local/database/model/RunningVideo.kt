/*
 * Immutable record with a required lmsId; its other three fields may be null.
 */
package com.tordaren.gateschool.data.local.database.model

data class RunningVideo(
    val lmsId: String,
    val subId: String?,
    val stuId: String?,
    val thumbnail: String?
)
