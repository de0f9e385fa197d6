/*
 * Stores test results for each student and reads one back.
 */
package com.tordaren.gateschool.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tordaren.gateschool.data.local.database.model.TestResult

@Dao
interface TestResultDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addTestResult(result:TestResult)

    /**
     * The reportId argument is compared with fileLms, and type with lckExerciseSubject.
     */
    @Query("select * from TestResult where stuStudent =:stuId and fileLms=:reportId and lckExerciseSubject=:type")
    fun getTestResult(stuId:String,reportId:String,type:String): LiveData<TestResult>
}
