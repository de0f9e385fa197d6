/*
 * Mutable record for a quiz, with counts, duration and instructions; only file and type may be
 * null.
 */
package com.tordaren.gateschool.data.local.database.model

/**
 * No field has a default, so every constructor call must supply all ten values.
 */
data class TestExercise(
    var stuId: String,
    var quizId: String,
    var name: String,
    var totalQuestions: Int,
    var file: String?,
    var fileType: String,
    var duration: Int,
    var instructions: String,
    var isSubmited: Boolean,
    var type: String?
)
