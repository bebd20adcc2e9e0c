/*
 * Defines the Room database that holds IconEntity rows in the file "add_remove_database" and
 * exposes its DAO. Callers share one instance, created on first request.
 */
package com.ixrovel.video.downloader.shortcuts

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = arrayOf(IconEntity::class), version = 1, exportSchema = false)
abstract class ShortcutElementsDatabase : RoomDatabase() {
    companion object {

        @Volatile
        private var instance: ShortcutElementsDatabase? = null

        /**
         * Synchronized means only one builder runs. The application context keeps the instance
         * from holding an activity, and a version change drops existing data instead of migrating.
         */
        @Synchronized
        fun getInstance(ctx: Context): ShortcutElementsDatabase? {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    ctx.applicationContext,
                    ShortcutElementsDatabase::class.java, "add_remove_database"
                )
                    .fallbackToDestructiveMigration()
                    .build()
            }

            return instance
        }

    }

    abstract val downloaderItemDao: DownloaderItemDao
}
