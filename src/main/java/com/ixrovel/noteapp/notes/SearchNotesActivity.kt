/*
 * Shows a searchable list of notes. Notes are loaded off the main thread into the shared notes
 * field, and each change to the query filters that field by title or content and attaches a new
 * NotesAdapter. Loading runs on creation and again on every resume, and after it loads it
 * reapplies whatever query the search view holds. Each refresh shows either emptyView or
 * recyclerView and hides the other. Tapping a note passes it to WriteNoteActivity through
 * DataHolderForNote rather than through the intent.
 */
package com.ixrovel.noteapp.notes

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import com.ixrovel.themelibrary.extension.gone
import com.ixrovel.themelibrary.extension.visible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notesbinding.ActivitySearchNotesBinding
import app.notes.BaseNotesActivity
import app.notes.Note
import app.notes.NoteClickListener
import app.notes.NotesAdapter
import com.ixrovel.video.downloader.R

class SearchNotesActivity: BaseNotesActivity(), NoteClickListener {

    private val binding: ActivitySearchNotesBinding by lazy {
        ActivitySearchNotesBinding.inflate(layoutInflater)
    }
    /**
     * Holds the last loaded list and stays null until the first fetch finishes, so a filter that
     * runs before then returns no matches.
     */
    var notes: List<Note>? = null
    /**
     * Each refresh replaces this with a new adapter instead of updating the current one.
     */
    var adapter: NotesAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Requests the keyboard and focus so the user can type as soon as the screen opens.
        inputMethodManager.showSoftInput(binding.searchView, 0)
        binding.searchView.requestFocusFromTouch()

        // Looks up the text field inside the search view to recolor its text and hint; the safe
        // calls leave the colors unchanged if the lookup returns null.
        val searchIcon: EditText? = findViewById<SearchView>(R.id.search_view)?.findViewById(R.id.search_edit_text)
        searchIcon?.setTextColor(resources.getColor(R.color.search_text_color))
        searchIcon?.setHintTextColor(resources.getColor(R.color.search_hint_color))
        binding.searchView.run {
            setSearchableInfo(searchManager.getSearchableInfo(componentName))
            setSubmitButtonEnabled(false)
            queryHint = "Search your notes"
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning false tells the search view that submit was not handled here;
                // filtering is driven by onQueryTextChange instead.
                override fun onQueryTextSubmit(query: String): Boolean {
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // An empty query restores the full list without filtering, and shows the
                    // empty view only when there are no notes.
                    if (TextUtils.isEmpty(newText)) {
                        if (notes.isNullOrEmpty()) {
                            binding.emptyView.visible()
                            binding.recyclerView.gone()
                        } else {
                            binding.emptyView.gone()
                            binding.recyclerView.visible()
                        }
                        adapter = NotesAdapter(this@SearchNotesActivity, notes, this@SearchNotesActivity, false)
                        binding.recyclerView.adapter = adapter
                    } else {
                        // Filtering runs on the IO dispatcher, and only the view updates go back
                        // to Main, because views must be touched on the main thread.
                        CoroutineScope(Dispatchers.IO).launch {


                                val filteredList = filterNotes(newText)

                                CoroutineScope(Dispatchers.Main).launch {


                                        filteredList?.run {
                                            // When nothing matches, the previous adapter stays
                                            // attached but hidden behind the empty view.
                                            if (filteredList.isEmpty()) {
                                                binding.emptyView.visible()
                                                binding.recyclerView.gone()
                                            } else {
                                                binding.emptyView.gone()
                                                binding.recyclerView.visible()
                                                adapter = NotesAdapter(this@SearchNotesActivity, this@run, this@SearchNotesActivity, false)
                                                binding.recyclerView.adapter = adapter
                                            }
                                        }
                                    }
                            }
                    }
                    return true
                }
            })
        }
        fetchNotesList()
    }

    /**
     * Keeps the notes whose title or content contains the query, ignoring case and keeping list
     * order. For example, "shop" matches a note titled "Shopping" and a note whose content says
     * "workshop". Returns an empty list when notes is null.
     */
    fun filterNotes(newText: String): List<Note> {
        val result = mutableListOf<Note>()
        notes?.run {
            for(item: Note in this){
                if(item.title.contains(newText,ignoreCase = true) || item.content.contains(newText,ignoreCase = true)){
                    result.add(item)
                }
            }
        }
        return result
    }

    override fun onResume() {
        super.onResume()
        // Reloading here picks up changes made to the notes while this screen was in the
        // background.
        fetchNotesList()
    }

    fun fetchNotesList() {
        CoroutineScope(Dispatchers.IO).launch {


                // filterNotNull removes null entries from the DAO result, so later code handles
                // only non-null notes.
                notes = DatabaseforNotes.getDatabase(this@SearchNotesActivity)?.noteDao()?.getAllNotes()!!.filterNotNull()

                CoroutineScope(Dispatchers.Main).launch {

                        // Reads the query on the main thread, so text typed before loading
                        // finished is applied to the new list.
                        val query = binding.searchView.query?.toString()
                        // The !! holds because isEmpty returns false only for a non-null string.
                        val shownNotes = if (TextUtils.isEmpty(query)) notes else filterNotes(query!!)
                        if (shownNotes.isNullOrEmpty()) {
                            binding.emptyView.visible()
                            binding.recyclerView.gone()
                        } else {
                            binding.emptyView.gone()
                            binding.recyclerView.visible()
                            adapter = NotesAdapter(this@SearchNotesActivity, shownNotes, this@SearchNotesActivity, false)
                            binding.recyclerView.adapter = adapter
                        }
                    }
            }
    }


    override fun onNoteClick(item: Note) {
        val intent = Intent(this, WriteNoteActivity::class.java).apply {
            putExtra("IS_NEW_NOTE", false)
        }
        // The note is passed through this shared field and not as an intent extra, so it must be
        // set before startActivity; the extra only marks the note as existing.
        DataHolderForNote.note = item
        startActivity(intent)
    }

    /**
     * Selection callbacks do nothing on this screen.
     */
    override fun onNoteSelected(item: Note) {

    }

    override fun onNoteDeselected(item: Note) {

    }

}
