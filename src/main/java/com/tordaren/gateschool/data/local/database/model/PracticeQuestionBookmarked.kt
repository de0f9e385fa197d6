/*
 * Carries one bookmarked practice question: its text, four options each paired with a correctness
 * flag, an explanation, its category, and the student's answer, with marks and time taken kept as
 * strings.
 */
package com.tordaren.gateschool.data.local.database.model

data class PracticeQuestionBookmarked(
    var quesId : String,
    var isApproved : Boolean,
    var quesText : String,
    var image : String,
    var quesType : String,
    var questionOne : String,
    var questionTwo:String,
    var questionThree :String,
    var questionFour :String,
    var isOneCorrect :Boolean,
    var isTwoCorrect :Boolean,
    var isThreeCorrect :Boolean,
    var isFourCorrect :Boolean,
    var explanation:String,
    var wrongAnswer:String,
    var categoryId : Int,
    var rightMarks : String,
    var categoryName:String,
    var timeTaken : String,
    var stuAnswer: String
)
