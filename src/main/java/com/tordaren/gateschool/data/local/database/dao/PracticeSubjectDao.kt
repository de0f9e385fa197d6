/*
 * Stores practice subjects and their selection flags.
 */
package com.tordaren.gateschool.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.tordaren.gateschool.data.local.database.model.PracticeSubject

@Dao
interface PracticeSubjectDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<PracticeSubject>)

    @Query("select * from practice_subject")
    fun getAllPracticeSubject(): LiveData<List<PracticeSubject>>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(items: List<PracticeSubject>)

    /**
     * Synchronous, and returns a mutable list of subjects whose flag equals value.
     */
    @Query("select * from practice_subject where is_selected=:value")
    fun getSelectedSubject(value: Boolean): MutableList<PracticeSubject>
}
