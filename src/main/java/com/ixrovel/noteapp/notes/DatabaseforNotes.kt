/*
 * Declares the Room database for Note rows, using Converters for field types, and builds one
 * instance on first request.
 */
package com.ixrovel.noteapp.notes

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.notes.Converters
import app.notes.Note
import app.notes.NoteDao

//creating database
@Database(entities = [Note::class], version = 2, exportSchema = false)
@TypeConverters(Converters::class)
abstract class DatabaseforNotes : RoomDatabase() {
    abstract fun noteDao(): NoteDao


    companion object {
        @Volatile
        var INSTANCE: DatabaseforNotes? = null

        /**
         * Creation runs inside synchronized on the companion, so concurrent first calls build only
         * one database. applicationContext is used instead of the caller's context, and the
         * instance is returned non-null unless build throws.
         */
        fun getDatabase(context: Context): DatabaseforNotes? {
            synchronized(this) {
                if (INSTANCE == null) {
                    INSTANCE =
                        Room.databaseBuilder(context.applicationContext, DatabaseforNotes::class.java,
                            "Database_for_notes")
                            .build()
                }
                return INSTANCE
            }

        }
    }
}
