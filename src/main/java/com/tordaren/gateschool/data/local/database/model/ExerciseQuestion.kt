/*
 * Mutable record of one student's quiz question: text, type, options, given and correct answers,
 * and marks.
 */
package com.tordaren.gateschool.data.local.database.model

/**
 * At most four options fit; wrongMarks is required while correctMarks may be null.
 */
data class ExerciseQuestion(
        var stuId: String,
        var quizId: String,
        var isInst: String?,
        var correctAnswer: String?,
        var wrongMarks: Double,
        var quesText: String,
        var quesType: String,
        var questionNumber: String?,
        var quesOrder: String?,
        var correctMarks: Double?,
        var quesId: String,
        var stuAnswer: String?,
        var answerOptionOne: String?,
        var answerOptionTwo: String?,
        var answerOptionThree: String?,
        var answerOptionFour: String?,
        var type :String?,
)
