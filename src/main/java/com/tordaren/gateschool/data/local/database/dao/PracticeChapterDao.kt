/*
 * Stores practice chapters with their selection flags: bulk insert and update, selecting or
 * clearing all, filtering by subject, and pruning.
 */
package com.tordaren.gateschool.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.tordaren.gateschool.data.local.database.model.PracticeChapter

@Dao
interface PracticeChapterDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<PracticeChapter>)

    @Query("select * from practice_chapter")
    fun getAllChapters():LiveData<List<PracticeChapter>>

    @Query("select * from practice_subject")
    fun getAllSubjects():LiveData<List<PracticeChapter>>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(items: List<PracticeChapter>)

    /**
     * Sets the flag on every chapter, which selects or clears all chapters at once.
     */
    @Query("update practice_chapter set is_selected=:value")
    fun updateSelectedChapters(value:Boolean)

    /**
     * Synchronous, and returns a mutable list that the caller may edit.
     */
    @Query("select * from practice_chapter where is_selected=:value")
    fun getSelectedChapters(value:Boolean):MutableList<PracticeChapter>

    /**
     * Returns chapters whose subject is in the list; an empty list returns none.
     */
    @Query("select *  from practice_chapter where subject in (:subject_list)")
    fun getAllPracticeChapter(subject_list: List<String>): LiveData<List<PracticeChapter>>

    @Query("delete from practice_chapter")
    fun deleteAll()

    /**
     * Keeps only chapters whose id is in the list; an empty list deletes every chapter.
     */
    @Query("delete from practice_chapter where id not in (:list)")
    fun deleteAllWithout(list: List<String>)

    @Query("delete from practice_chapter where id not in (:list)")
    fun deleteAllChaptersWithout(list: List<String>)
}
