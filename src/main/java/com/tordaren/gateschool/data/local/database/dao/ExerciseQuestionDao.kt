/*
 * Stores exercise questions for each student and records the answer chosen for each question.
 */
package com.tordaren.gateschool.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tordaren.gateschool.data.local.database.model.ExerciseQuestion

@Dao
interface ExerciseQuestionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(questions: List<ExerciseQuestion>)

    /**
     * Returns questions for one student, exercise and question type; quizId is compared with
     * que_lck_exercise.
     */
    @Query("select * from ExerciseQuestion where stu_student=:stuId and que_lck_exercise=:quizId and que_lms_type=:type")
    fun getQuestions(stuId: String, quizId:String, type: String): LiveData<List<ExerciseQuestion>>

    /**
     * Writes the answer to one question, found by que_lms_id within the student and exercise; no
     * row changes when none matches.
     */
    @Query("update ExerciseQuestion set que_answer =:quesAnswer where stu_student=:stuId and que_lck_exercise=:quizId and que_lms_id=:quesId")
    fun setAnswer(stuId: String, quizId: String, quesId: String,quesAnswer:String)
}
