/*
 * Pairs a category id and name with a selection flag that starts unselected unless given.
 */
package com.tordaren.gateschool.data.local.database.model

data class PracticeQuestionCategory(
    var cat_id : Int,
    var cat_name:String,
    var is_selected:Boolean = false
)
