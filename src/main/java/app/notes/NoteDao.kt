/*
 * Room access to the DatabaseNotes table: read every row, insert while replacing any row with the
 * same primary key, update chosen columns, and delete one note.
 */
package app.notes

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface NoteDao {
    @Query("SELECT * FROM DatabaseNotes")
    fun getAllNotes(): List<Note?>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNote(note: Note?)

    /**
     * Rows are matched by mTime, not by id, so every row with that time changes; photos and the
     * other columns not listed keep their values.
     */
    @Query("UPDATE DatabaseNotes set mTitle=:title, mContent = :content, bkgndColor = :bkColor, istextDark = :isDarkText, textSize = :textsize, mDate = :newDate, textStyle = :txtStyle, isLocked = :isLock where mTime=:time")
    fun updateNote(
        title: String?,
        content: String?,
        time: Long,
        bkColor: String?,
        isDarkText: Boolean,
        textsize: String?,
        newDate: String?,
        txtStyle: String?,
        isLock: Boolean
    )

    @Delete
    fun deleteNote(note: Note?)
}
