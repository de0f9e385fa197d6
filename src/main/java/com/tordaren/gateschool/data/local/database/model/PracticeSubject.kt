/*
 * Holds a subject id and an optional name, with selection off by default.
 */
package com.tordaren.gateschool.data.local.database.model

data class PracticeSubject(
    var id: Int,
    var subjectName: String?,
    var isSelected: Boolean = false
)
