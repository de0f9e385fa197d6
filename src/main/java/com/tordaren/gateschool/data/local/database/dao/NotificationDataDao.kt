/*
 * Stores push notification records and exposes the newest ones along with an unread count.
 */
package com.tordaren.gateschool.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tordaren.gateschool.notifications.models.NotificationData

@Dao
interface NotificationDataDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: NotificationData)

    /**
     * IGNORE leaves existing rows untouched, so a bulk load does not reset the is_seen value
     * already stored; single insert uses REPLACE instead.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertMultiple(list: List<NotificationData>)

    @Query("select * from NotificationData order by time_sent desc limit 30")
    fun getAllNotification(): LiveData<List<NotificationData>>

    /**
     * Counts matching rows across the whole table, not only the 30 that getAllNotification
     * returns; pass false to get the unread count.
     */
    @Query("select count(*) from NotificationData where is_seen=:isSeen")
    fun isNotSeenCount(isSeen:Boolean):LiveData<Int>
}
