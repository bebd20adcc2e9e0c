package com.ixrovel.noteapp.notes

import android.app.Application
import app.notes.Note
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The notes job through the Room database the screens share: a note is written as WriteNoteActivity
 * saves it, listed as NotesScreenActivity and SearchNotesActivity read it, edited by its time as
 * the editor updates it, and deleted as NotesScreenActivity deletes it, each on the IO dispatcher
 * as the screens run them. The screens extend
 * BaseActivityParent, which is not in the build yet; LMvdApp is not either, so the plain
 * Application runs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotesJobTest {

    @Test
    fun writeListEditAndDeleteANote() = runBlocking(Dispatchers.IO) {
        val dao = DatabaseforNotes.getDatabase(RuntimeEnvironment.getApplication())!!.noteDao()
        dao.insertNote(Note(0, "Shopping", "milk", 42L, "12 Dec", null, "#EFDFA7", true, false))

        val saved = dao.getAllNotes()!!.single()!!
        assertTrue(saved.noteId > 0)
        assertEquals("milk", saved.content)

        dao.updateNote("Shopping", "milk, bread", 42L, "#FFFFFF", false, "18", "13 Dec", "bold", true)
        val edited = dao.getAllNotes()!!.single()!!
        assertEquals("milk, bread", edited.content)
        assertEquals("#FFFFFF", edited.backgroundColor)
        assertTrue(edited.isLocked)

        dao.deleteNote(edited)
        assertEquals(0, dao.getAllNotes()!!.size)
    }
}
