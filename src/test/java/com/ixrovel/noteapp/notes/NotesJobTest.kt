package com.ixrovel.noteapp.notes

import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.notes.Note
import app.notes.NoteClickListener
import app.notes.NotesAdapter
import com.ixrovel.video.downloader.DeviceMedia
import com.ixrovel.video.downloader.MainBrowserActivity
import com.ixrovel.video.downloader.MainLooper
import com.ixrovel.video.downloader.R
import com.ixrovel.video.downloader.SettingsJobTest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The notes job through the parts the screens share: a note is written to DatabaseforNotes as
 * WriteNoteActivity saves it, edited by its time as the editor updates it, listed through
 * NotesAdapter as NotesScreenActivity shows it, and deleted once AlertDialogDeleteNote is
 * confirmed. Database work runs on the IO dispatcher as in the screens. From the app's start, the
 * Me tab's Notes opens NotesScreenActivity, whose editor saves what is typed.
 */
@RunWith(RobolectricTestRunner::class)
class NotesJobTest {

    private val dao = DatabaseforNotes.getDatabase(RuntimeEnvironment.getApplication())!!.noteDao()

    private fun notes() = runBlocking(Dispatchers.IO) { dao.getAllNotes()!! }

    /** The database instance outlives a test: each test starts with no notes. */
    @After
    fun deleteNotes() = runBlocking(Dispatchers.IO) { notes().forEach { dao.deleteNote(it) } }

    @Test
    fun writeListEditAndDeleteANote() {
        runBlocking(Dispatchers.IO) {
            dao.insertNote(Note(0, "Shopping", "milk", 42L, "12 Dec", null, "#EFDFA7", true, false))
            dao.updateNote("Shopping", "milk, bread", 42L, "#FFFFFF", false, "18", "13 Dec", "bold", true)
        }
        val edited = notes().single()!!
        assertTrue(edited.noteId > 0)
        assertEquals("milk, bread", edited.content)
        assertEquals("#FFFFFF", edited.backgroundColor)
        assertTrue(edited.isLocked)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        activity.setTheme(R.style.AppTheme)
        val clicked = ArrayList<Note>()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = NotesAdapter(activity, notes(), object : NoteClickListener {
            override fun onNoteClick(note: Note) { clicked.add(note) }
            override fun onNoteSelected(note: Note) {}
            override fun onNoteDeselected(note: Note) {}
        }, false)
        activity.setContentView(FrameLayout(activity).apply { addView(list) })
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        assertEquals("milk, bread", row.findViewById<TextView>(R.id.contentText)!!.text.toString())
        row.performClick()
        assertEquals(listOf(edited), clicked)

        var confirmed = false
        AlertDialogDeleteNote(activity) { yes ->
            confirmed = yes
            if (yes) runBlocking(Dispatchers.IO) { dao.deleteNote(edited) }
        }
        ShadowLooper.idleMainLooper()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.deleteButton)!!.performClick()
        assertTrue(confirmed)
        assertEquals(0, notes().size)
    }

    /** From the app's start: Me, Notes, the new-note button; what is typed is saved as the editor closes and listed. */
    @Test
    fun aNoteWrittenFromTheMeTabIsListedOnTheNotesScreen() {
        DeviceMedia.grantStorage()
        val main = Robolectric.buildActivity(MainBrowserActivity::class.java).setup().get()
        val me = SettingsJobTest.meTab(main)
        while (shadowOf(main).nextStartedActivity != null) {
            // the screens the main screen opened on its own (the first start's language choice)
        }
        me.findViewById<View>(R.id.note_img)!!.performClick()
        val toNotes = shadowOf(main).nextStartedActivity
        assertEquals(NotesScreenActivity::class.java.name, toNotes.component!!.className)
        val notesScreen = Robolectric.buildActivity(NotesScreenActivity::class.java, toNotes).setup()
        notesScreen.get().findViewById<View>(R.id.newNoteButton)!!.performClick()
        val toEditor = shadowOf(notesScreen.get()).nextStartedActivity
        assertEquals(WriteNoteActivity::class.java.name, toEditor.component!!.className)
        val editor = Robolectric.buildActivity(WriteNoteActivity::class.java, toEditor).setup()
        notesScreen.pause()
        editor.get().findViewById<EditText>(R.id.emailInput)!!.setText("Shopping")
        editor.get().findViewById<EditText>(R.id.nameInput)!!.setText("milk")
        editor.pause()
        MainLooper.waitFor { notes().isNotEmpty() }
        notesScreen.resume()
        val list = notesScreen.get().findViewById<RecyclerView>(R.id.noteRecycler)!!
        MainLooper.waitFor { list.adapter?.itemCount == 1 }
        list.measure(0, 0)
        list.layout(0, 0, 480, 800)
        assertEquals("milk", list.getChildAt(0).findViewById<TextView>(R.id.contentText)!!.text.toString())
    }

    /** After a new note's first save, a later pause with changed text updates that note instead of adding a copy. */
    @Test
    fun aNewNoteEditedAfterItsFirstSaveStaysOneNote() {
        val editor = newNote("Shopping", "milk")
        editor.pause()
        MainLooper.waitFor { notes().isNotEmpty() }
        editor.resume()
        editor.get().findViewById<EditText>(R.id.nameInput)!!.setText("milk, bread")
        editor.pause()
        MainLooper.waitFor { notes().any { it?.content == "milk, bread" } }
        assertEquals(listOf("milk, bread"), notes().map { it?.content })
    }

    /** The editor of a new note, opened with the notes screen's new-note button, with its title and text typed. */
    private fun newNote(title: String, text: String): ActivityController<WriteNoteActivity> {
        DeviceMedia.grantStorage()
        val notesScreen = Robolectric.buildActivity(NotesScreenActivity::class.java).setup()
        notesScreen.get().findViewById<View>(R.id.newNoteButton)!!.performClick()
        val editor = Robolectric.buildActivity(WriteNoteActivity::class.java, shadowOf(notesScreen.get()).nextStartedActivity).setup()
        editor.get().findViewById<EditText>(R.id.emailInput)!!.setText(title)
        editor.get().findViewById<EditText>(R.id.nameInput)!!.setText(text)
        return editor
    }

    /** The palette's dark swatch gives the note the dark background, which is saved with it. */
    @Test
    fun theDarkSwatchGivesTheNoteADarkBackground() {
        val editor = newNote("Night", "stars")
        editor.get().findViewById<View>(R.id.separatorBottom)!!.performClick()
        editor.pause()
        MainLooper.waitFor { notes().isNotEmpty() }
        assertEquals("#323232", notes().single()!!.backgroundColor)
    }

    /** In selection mode a tap toggles the row's selection, which the delete and share actions use. */
    @Test
    fun selectionModeTogglesInsteadOfOpening() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        activity.setTheme(R.style.AppTheme)
        val note = Note(5, "A", "a", 1L, "", null, null, true, false)
        val events = ArrayList<String>()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = NotesAdapter(activity, listOf(note), object : NoteClickListener {
            override fun onNoteClick(note: Note) { events.add("open") }
            override fun onNoteSelected(note: Note) { events.add("selected") }
            override fun onNoteDeselected(note: Note) { events.add("deselected") }
        }, true)
        activity.setContentView(FrameLayout(activity).apply { addView(list) })
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        list.getChildAt(0).performClick()
        assertEquals(listOf("selected", "deselected"), events)
    }
}
