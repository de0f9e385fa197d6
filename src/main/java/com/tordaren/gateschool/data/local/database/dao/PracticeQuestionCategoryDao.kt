/*
 * Stores practice question categories and their selected flags, with both LiveData and synchronous
 * reads.
 */
package com.tordaren.gateschool.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tordaren.gateschool.data.local.database.model.PracticeQuestionCategory

@Dao
interface PracticeQuestionCategoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items :List<PracticeQuestionCategory>)

    @Query("select * from PracticeQuestionCategory order by category desc")
    fun getAll():LiveData<List<PracticeQuestionCategory>>

    /**
     * Synchronous, and the names come back in no guaranteed order.
     */
    @Query("select category from PracticeQuestionCategory")
    fun getAllName():List<String>

    /**
     * Synchronous; pass true to get only the categories the user has selected.
     */
    @Query("select * from PracticeQuestionCategory where selected=:value")
    fun getOnlySelectedCategory(value:Boolean):List<PracticeQuestionCategory>

    /**
     * Matches the category by its qId column.
     */
    @Query("update PracticeQuestionCategory set selected =:value where qId=:catId")
    fun updateSelected(catId:Int,value: Boolean)
}
