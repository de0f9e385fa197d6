/*
 * Stores comments on videos. Deleting a comment sets its state to 0 instead of removing the row,
 * and reads skip those rows.
 */
package com.tordaren.gateschool.data.local.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.tordaren.gateschool.data.local.database.model.VideoComment

@Dao
interface VideoCommentDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items:List<VideoComment>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateComment(item: VideoComment)

    /**
     * Sets state to 0 and keeps the row; getAllComments then hides it through its state > 0
     * filter.
     */
    @Query("update VideoComment set state =0 where comment_id=:commentId")
    fun deleteComment(commentId: String)

    /**
     * Ordered by created_at, with state breaking ties.
     */
    @Query("select * from VideoComment where sub_id =:videoId and state > 0 order by created_at,state")
    fun getAllComments(videoId:Int): LiveData<List<VideoComment>>
}
