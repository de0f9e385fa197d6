/*
 * Holds a topic's id and name with a selection flag that every caller must supply.
 */
package com.tordaren.gateschool.data.local.database.model

data class PracticeQuestionTopics(
    var id : Int,
    var name:String,
    var isSelected:Boolean

)
