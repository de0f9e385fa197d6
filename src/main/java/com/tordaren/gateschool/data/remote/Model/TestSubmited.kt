/*
 * Gathers a quiz submission's ids, token, time taken and answers; copies share one answers list.
 */
package com.tordaren.gateschool.data.remote.Model

import java.util.ArrayList

data class  TestSubmited(
     var token: String,
    var stu_id: String,
    var quiz_id:String,
    var time_duration:String,
    var his_id:String,
    var user_id:String,
    var answers_array:ArrayList<QuizQuesAnswer>,
)
