/*
 * Mutable record of a report's marks and answer counts; only timeDuration and type may be null.
 */
package com.tordaren.gateschool.data.local.database.model

/**
 * Data class equality and copy cover all twelve constructor fields, none of which has a default.
 */
data class TestResult(
    var stuId: String,
    var reportId: String,
    var totalMarks: Int,
    var name: String,
    var totalQuestions: Int,
    var totalAttempt: Int,
    var totalWrong: Int,
    var totalCorrect: Int,
    var correctMarks: Int,
    var questionCount: Int,
    var timeDuration: String?,
    var type: String?
)
