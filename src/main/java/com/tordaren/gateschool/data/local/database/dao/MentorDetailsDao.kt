/*
 * Stores mentor details for each student, with a single-column update and a full wipe.
 */
package com.tordaren.gateschool.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tordaren.gateschool.data.local.database.model.MentorDetails

@Dao
interface MentorDetailsDao {
    /**
     * Emits one row for the student, or null when none is stored.
     */
    @Query("select * from MentorDetails where stuId=:stuId limit 1")
    fun getMentorDetails(stuId: String):LiveData<MentorDetails>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item:MentorDetails)

    /**
     * Writes the status argument into the profileId column.
     */
    @Query("update MentorDetails set profileId=:status where stuId=:stuId")
    fun updateMentorDetails(status: String,stuId: String)

    @Query("delete from MentorDetails")
    fun deleteAll()
}
