/*
 * Stores the detail rows of test results and reads them for one report.
 */
package com.tordaren.gateschool.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tordaren.gateschool.data.local.database.model.TestResultDetail

@Dao
interface TestResultDetailDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addAll(list:List<TestResultDetail> )

    /**
     * A single String bound inside "in (:type)" is one value, so this behaves as an equality test
     * on lckExerciseSubject.
     */
    @Query("select * from TestResultDetail where stuStudent=:stuId and fileLms=:reportId and lckExerciseSubject in (:type)")
    fun getAll(stuId:String,reportId:String,type:String):LiveData<List<TestResultDetail>>
}
