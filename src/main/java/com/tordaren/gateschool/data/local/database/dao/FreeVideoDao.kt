/*
 * Caches free videos and lists them whole, by category, or as suggestions, all in the same sort
 * order.
 */
package com.tordaren.gateschool.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tordaren.gateschool.data.local.database.model.FreeVideo

@Dao
interface FreeVideoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(videos: List<FreeVideo>)

    /**
     * Rows with a higher from_api value come first, and within each group higher videoId comes
     * first.
     */
    @Query("select * from FreeVideo order by from_api desc ,videoId desc")
    fun getAll(): LiveData<List<FreeVideo>>

    @Query("select * from FreeVideo where category_id =:cat order by from_api desc ,videoId desc")
    fun getByCategory(cat: String): LiveData<List<FreeVideo>>

    /**
     * Same order as getByCategory, without the video whose id is passed in.
     */
    @Query("select * from FreeVideo where category_id =:cat AND videoId != :id" +
            " order by from_api desc ,videoId desc")
    fun getFreeVdieoSuggested(cat: String, id: Int): LiveData<List<FreeVideo>>

    /**
     * Emits null when no video has this id.
     */
    @Query("select * from FreeVideo where videoId =:id")
    fun getFreeVideoById(id: String): LiveData<FreeVideo>

    /**
     * Deletes every cached video.
     */
    @Query("delete from FreeVideo")
    fun clear()
}
