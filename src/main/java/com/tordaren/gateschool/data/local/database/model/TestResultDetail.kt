/*
 * Holds one question's row in a test report: the question, its explanation, the correct and given
 * answers, marks and a correctness flag.
 */
package com.tordaren.gateschool.data.local.database.model

/**
 * Marks is stored as a String, and correct is a nullable Boolean, so callers must handle it being
 * unset as well as true or false.
 */
data class TestResultDetail(
    var stuId : String ,
    var reportId: String,
    var questionId:Int,
    var answerExp: String,
    var question: String,
    var correctAns: String?,
    var questionNumber: Int,
    var questionType : String,
    var stuAnswer:String?,
    var marks : String?,
    var document: String?,
    var correct: Boolean?,
    var type: String?,

    )
