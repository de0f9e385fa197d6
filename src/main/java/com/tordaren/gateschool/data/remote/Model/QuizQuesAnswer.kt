/*
 * Links one question id to an answer; only the answer may be null.
 */
package com.tordaren.gateschool.data.remote.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class QuizQuesAnswer(@SerializedName("ques_id") @Expose var ques_id: String, @SerializedName("answer") @Expose var answer: String?)
