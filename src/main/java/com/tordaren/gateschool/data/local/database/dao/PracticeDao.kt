/*
 * Stores one practice record for each student and reads it back.
 */
package com.tordaren.gateschool.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tordaren.gateschool.data.local.database.model.Practice

@Dao
interface PracticeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item:Practice)

    /**
     * Emits the student's practice row, or null when none is stored.
     */
    @Query("select * from practice where stuId=:userID limit 1")
    fun getPracticeData(userID: String): LiveData<Practice>
}
