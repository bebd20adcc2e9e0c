/*
 * Room database with one CoreEntity table at schema version 1, which hands out its CoreDao through
 * getCoreDao.
 */
package com.zenlalin.core_pulgin.core.base

import androidx.room.Database
import androidx.room.RoomDatabase
import dao.CoreDao
import entity.CoreEntity

@Database(entities = [CoreEntity::class], version = 1)
abstract class CoreDatabase: RoomDatabase() {

    abstract fun getCoreDao(): CoreDao

    companion object

}
