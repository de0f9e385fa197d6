/*
 * Stores running-video records keyed by lms_id.
 */
package com.tordaren.gateschool.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tordaren.gateschool.data.local.database.model.RunningVideo

@Dao
interface RunningVideoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(video:RunningVideo)

    /**
     * Emits null until a record with this lms_id has been added.
     */
    @Query("select * from RunningVideo where lms_id=:lmsId")
    fun getItemByLmsId(lmsId:String):LiveData<RunningVideo>
}
