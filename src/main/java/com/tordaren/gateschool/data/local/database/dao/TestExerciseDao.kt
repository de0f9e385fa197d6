/*
 * Stores test exercises for each student and reads one back.
 */
package com.tordaren.gateschool.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tordaren.gateschool.data.local.database.model.TestExercise

@Dao
interface TestExerciseDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addTest(testExercise: TestExercise)

    /**
     * The quizId argument is compared with fileLms, and type with lckExerciseSubject.
     */
    @Query("select * from TestExercise where stuStudent=:stuId and fileLms=:quizId and lckExerciseSubject=:type")
    fun getTestExercise(stuId:String,quizId:String,type:String):LiveData<TestExercise>
}
