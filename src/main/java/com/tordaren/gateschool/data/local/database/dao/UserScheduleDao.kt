/*
 * Stores schedule entries for each student.
 */
package com.tordaren.gateschool.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tordaren.gateschool.data.local.database.model.UserSchedule

@Dao
interface UserScheduleDao {
    /**
     * Emits at most 30 entries for the student, latest course_start_date first.
     */
    @Query("select * from UserSchedule where stu_student =:stuId order by course_start_date desc limit 30")
    fun getAll(stuId:String):LiveData<List<UserSchedule>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMultiples(contents: List<UserSchedule>)
}
