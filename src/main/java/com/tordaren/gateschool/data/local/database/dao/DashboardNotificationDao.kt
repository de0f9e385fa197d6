/*
 * Stores dashboard notifications for each student: bulk insert with replace, recent reads, and a
 * bulk seen flag.
 */
package com.tordaren.gateschool.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tordaren.gateschool.data.local.database.model.DashboardNotification

@Dao
interface DashboardNotificationDao {
    /**
     * Emits at most the 25 newest rows for the student, newest time_sent first.
     */
    @Query("select * from DashboardNotification where user_id =:stuId order by time_sent desc limit 25")
    fun getAll(stuId:String): LiveData<List<DashboardNotification>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMultiples(contents: List<DashboardNotification>)

    /**
     * Sets the flag on every row of the student, including rows older than the 25 that getAll
     * shows.
     */
    @Query("update DashboardNotification set is_seen=:isSeen where user_id=:stuId")
    fun updateAllSeen(isSeen:Boolean,stuId:String)
}
