/*
 * Callbacks that NotesAdapter fires for plain taps and for selection toggles of a note.
 */
package app.notes

interface NoteClickListener {
    fun onNoteClick(note: Note)
    fun onNoteSelected(note: Note)
    fun onNoteDeselected(note: Note)
}
