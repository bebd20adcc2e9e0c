/*
 * Keeps one shared Note in a single-value enum, and the companion property reads and writes
 * INSTANCE.note.
 */
package com.ixrovel.noteapp.notes

import app.notes.Note

enum class DataHolderForNote {
    INSTANCE;
    var note: Note? = null

    companion object{
        var note: Note?
            get() {
                return INSTANCE.note
            }
            set(value) {
                INSTANCE.note=value
            }

    }
}
