/*
 * Stores bookmarked practice questions and reads them by id, by category, or as distinct category
 * names.
 */
package com.tordaren.gateschool.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tordaren.gateschool.data.local.database.model.PracticeQuestionBookmarked

@Dao
interface PracticeQuestionBookmarkedDao {
    /**
     * REPLACE means bookmarking the same id again overwrites the stored row instead of adding a
     * duplicate.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items:List<PracticeQuestionBookmarked>)

    /**
     * Emits null when the question is not bookmarked, so observers can treat null as "not
     * bookmarked".
     */
    @Query("select * from PracticeQuestionBookmarked where id=:id")
    fun getItemById(id:String): LiveData<PracticeQuestionBookmarked>

    @Query("select * from PracticeQuestionBookmarked order by category")
    fun getAllBookmarks():LiveData<List<PracticeQuestionBookmarked>>

    @Query("delete from PracticeQuestionBookmarked where id=:id")
    fun deleteBookmark(id: String)

    /**
     * Removes every bookmark.
     */
    @Query("delete from PracticeQuestionBookmarked")
    fun deleteBookmarkAll()

    @Query("select * from PracticeQuestionBookmarked where category =:cat order by category")
    fun getAllBookmarksByCat(cat:String):LiveData<List<PracticeQuestionBookmarked>>

    /**
     * Returns each category once, sorted, which gives the groups for getAllBookmarksByCat.
     */
    @Query("select distinct(category) from PracticeQuestionBookmarked order by category")
    fun getAllBookmarksName():LiveData<List<String>>
}
