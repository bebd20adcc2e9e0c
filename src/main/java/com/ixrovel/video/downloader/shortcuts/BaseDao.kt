package com.ixrovel.video.downloader.shortcuts

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

/**
 * Base Dao for Room
 */
interface BaseDao<T> {

    /**
     * Insert an array of object in the database.
     * If the object already exists, replace it
     *
     * @param obj the objects to be inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg obj: T)

    /**
     * REPLACE drops and re-inserts a row whose primary key already exists, so a duplicate updates
     * the row rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entityList: List<T>)

    /**
     * Insert an object in the database.
     * If the object already exists, replace it
     *
     * @param obj the object to be inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(obj: T)

    /**
     * Not a suspend function, so Room runs it on the calling thread. Do not call it on the main
     * thread.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertWithoutSuspend(obj: T)

    /**
     * Update an object from the database.
     *
     * @param obj the object to be updated.
     */
    @Update
    suspend fun update(obj: T)

    /**
     * Delete an object from the database
     *
     * @param obj the object to be deleted.
     */
    @Delete
    suspend fun delete(obj: T)
}
