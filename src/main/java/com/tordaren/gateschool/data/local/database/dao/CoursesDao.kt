/*
 * Stores course rows: bulk insert with replace, a list ordered by lms_id, lookup by id, a full
 * wipe, and enrolment marking.
 */
package com.tordaren.gateschool.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tordaren.gateschool.data.local.database.model.Courses

@Dao
interface CoursesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<Courses>)

    @Query("select * from Courses order by lms_id")
    fun getAllPreparationPlans(): LiveData<List<Courses>>

    /**
     * Synchronous; returns null when no course has this id.
     */
    @Query("select * from Courses where lms_id =:lmsId")
    fun getItemByLmsId(lmsId: Int): Courses?

    @Query("delete from Courses")
    fun deleteAll()

    /**
     * Sets lck_enrolled to 1 and records the student id on the course whose lms_id equals id.
     */
    @Query("update Courses set lck_enrolled = 1,lck_stu_student=:stuId where lms_id=:id")
    fun update(stuId: String, id: String)
}
