/*
 * Room queries over the IconEntity table, keyed by title. They add reads by tag and deletes by
 * title to the inherited insert, update and delete.
 */
package com.ixrovel.video.downloader.shortcuts

import androidx.room.Dao
import androidx.room.Query

@Dao
interface DownloaderItemDao : BaseDao<IconEntity> {
    @Query("SELECT * FROM IconEntity")
    suspend fun getAllEntities(): List<IconEntity?>

    @Query("SELECT * FROM IconEntity where tag = :tag")
    suspend fun getAllEntities(tag : String): List<IconEntity?>

    @Query("delete FROM IconEntity where title = :id")
    suspend fun deleteById(id: String)

    /**
     * Returns how many rows were removed, and titles not found are skipped.
     */
    @Query("delete FROM IconEntity where title in (:list)")
    suspend fun deleteItems(list: List<String>) : Int

    @Query("SELECT * FROM IconEntity where title = :title")
    suspend fun hasItem(title: String): IconEntity?

}
