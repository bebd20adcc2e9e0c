/*
 * Room database for CatData rows, using CatConverters, kept as one shared instance per process.
 * Callers get it through getInstance and then reach data through getDao. The first call must pass
 * a non-null context, because later calls only return the stored instance.
 */
package com.ixrovel.dpgenerator.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.cat.db.CatConverters
import app.cat.db.CatDao
import app.dp.CatData

@Database(entities = [CatData::class], version = 1)
@TypeConverters(CatConverters::class)
abstract class DpDatabase : RoomDatabase() {

    companion object {
        /**
         * Volatile so that a value written inside the synchronized block is seen by threads that
         * read it without taking the lock.
         */
        @Volatile
        private var INSTANCE: DpDatabase? = null
        private fun peekInstance(): DpDatabase? {
            return INSTANCE
        }

        private fun setInstance(dashBoardDatabase: DpDatabase) {
            INSTANCE = dashBoardDatabase
        }

        fun getInstance(context: Context?): DpDatabase {
            runCatching {
                synchronized(this) {
                    // The database is built only when none is stored and a context is given. A
                    // null context on the first call leaves INSTANCE empty, so the call throws
                    // below.
                    if (peekInstance() == null && context != null) {
                        val db = Room.databaseBuilder(
                            context.applicationContext,
                            DpDatabase::class.java,
                            "dp_data_base.db"
                        )
                            .fallbackToDestructiveMigration()
                            .build()
                        setInstance(db)
                    }
                }
            }.onFailure {
                "getInstance: $it"
            }
            // runCatching absorbs any failure during the build, so such a failure shows up here as
            // this exception.
            return peekInstance()
                ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")
        }
    }

    abstract fun getDao(): CatDao

}
