/*
 * Shows every stored note in a list and lets the user pick notes to delete or share, then sends
 * back navigation through an interstitial ad. Each onCreate and onResume calls refreshNotesList,
 * which reads the database on an IO coroutine and rebuilds the adapter on the main thread. The
 * three-dot popup turns on selection mode. The adapter's select and deselect callbacks then fill
 * selectedNotes, and the delete, share and clear handlers empty it and reload the list. The
 * selectionMode and fromDownloader flags decide what the back key does.
 */
package com.ixrovel.noteapp.notes

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.ixrovel.themelibrary.EntryInterstitialSingletone
import com.ixrovel.themelibrary.extension.gone
import com.ixrovel.themelibrary.extension.visible
import constants.ExtraKeys
import app.views.ActivityNotesBinding
import databinding.NotesPopupBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.notes.BaseNotesActivity
import app.notes.Note
import app.notes.NoteClickListener
import app.notes.NotesAdapter
import app.support.AdGatekeeper

/**
 * The activity passes itself to NotesAdapter as the NoteClickListener, so taps and selection
 * changes in the list come back to the overrides below.
 */
class NotesScreenActivity : BaseNotesActivity(), NoteClickListener {


    /**
     * The binding is inflated lazily on its first use, in setContentView, and every view on the
     * screen is reached through it afterwards.
     */
    private val _binding by lazy { ActivityNotesBinding.inflate(layoutInflater) }
    var adapter: NotesAdapter? = null
    /**
     * refreshNotesList writes this on a background coroutine. The popup handlers read it to refuse
     * selection mode when the last load found no notes.
     */
    var noFileCreated = false
    /**
     * While true, the back key leaves selection mode instead of leaving the screen.
     */
    var selectionMode = false
    var fromDownloader:Boolean = false

    /**
     * The adapter callbacks fill this list. Every delete, share and clear path empties it once it
     * has acted.
     */
    val selectedNotes = ArrayList<Note>()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(_binding.root)
        val window = this.window
        window.navigationBarColor = ContextCompat.getColor(this, R.color.navigation_bar_color)

        // Extras can be null when the screen starts without any, so fromDownloader keeps its
        // default of false.
        val b =intent.extras
        if(b!=null)
        {
            if (b.containsKey(ExtraKeys.FROM_DOWNLOADER)) {
                fromDownloader = b.getBoolean(ExtraKeys.FROM_DOWNLOADER, false)
            }
        }

        // Any Glide failure is swallowed so that the screen still opens, only without this image
        // on the button.
        try {
            Glide.with(this).load(R.drawable.ic_nature).into(_binding.shareBtn)
        }
        catch (e: Throwable){
        }

        _binding.clearIcon.setOnClickListener { onClearSelectionClick(it) }
        _binding.deleteNote.setOnClickListener { onDeleteClick(it) }
        _binding.shareBtn.setOnClickListener { onShareClick(it) }
        _binding.notesThreedot.setOnClickListener { onThreeDotClick(it) }
        _binding.searchNote.setOnClickListener { onSearchClick(it) }
        _binding.newNoteButton.setOnClickListener { onNewNoteClick(it) }
        _binding.newNoteButton1.setOnClickListener { onNewNoteButtonClick(it) }
        // onResume also calls refreshNotesList, so a fresh launch reads the notes twice.
        refreshNotesList()
        loadAds()
        // An interstitial is loaded only when the shared singleton holds none, so an ad already
        // cached elsewhere is reused.
        if ( EntryInterstitialSingletone.mInterstitialAd == null)
        {
            loadInterstitialAd()
        }

    }

    private fun onNewNoteButtonClick(view: View) {
        startActivity(Intent(this, WriteNoteActivity::class.java))
    }

    private fun onClearSelectionClick(view: View) {
        clearSelection()
    }

    /**
     * The toolbar goes back to normal before the dialog answers, but selectedNotes keeps its notes
     * until the dialog result is handled.
     */
    private fun onDeleteClick(view: View) {
        if (selectedNotes.isNotEmpty()) {
            _binding.notesThreedot.visible()
            _binding.deleteNote.gone()
            _binding.clearIcon.gone()
            _binding.newNoteButton.visible()
            selectionMode = false

            AlertDialogDeleteNote(this) { deleteNotePositiveClick ->
                if (deleteNotePositiveClick) {
                    // Notes are deleted one at a time off the main thread. The list is reloaded
                    // and cleared on Main only after the loop, so the loop never reads a list that
                    // is being emptied.
                    CoroutineScope(Dispatchers.IO).launch {
                        for (deleteNote in selectedNotes) {
                            DatabaseforNotes.getDatabase(this@NotesScreenActivity)?.noteDao()?.deleteNote(deleteNote)
                        }
                        CoroutineScope(Dispatchers.Main).launch {
                            refreshNotesList()
                            selectedNotes.clear()
                        }
                    }
                } else {
                    // On cancel, the list is still reloaded and the selection is dropped, so no
                    // notes stay marked.
                    refreshNotesList()
                    selectedNotes.clear()
                }
            }

        } else {
            Toast.makeText(this, "Select a note", Toast.LENGTH_SHORT).show()
        }
    }

    private fun onShareClick(view: View) {
        if (selectedNotes.isNotEmpty()) {
            _binding.notesThreedot.visible()
            _binding.shareBtn.gone()
            _binding.clearIcon.gone()
            _binding.newNoteButton.visible()
            selectionMode = false

            // Example: with two notes selected, the user sees the toast, the selection resets, and
            // nothing is shared.
            if (selectedNotes.size > 1)
            {
                Toast.makeText(this, "Share only one note", Toast.LENGTH_SHORT).show()
                selectedNotes.clear()
                refreshNotesList()
            } else {

                if (selectedNotes.size > 0) {
                    // Null or empty content becomes an empty string, so EXTRA_TEXT is never null.
                    val share  =if(selectedNotes[0].content.isNullOrEmpty()) {
                        ""
                    }else
                    {
                        selectedNotes[0].content
                    }

                    // A locked note is refused and the selection is reset, so its content never
                    // leaves the app.
                    if(selectedNotes[0].isLocked){
                        Toast.makeText(this, "Can’t share Locked Notes!", Toast.LENGTH_SHORT).show()
                        selectedNotes.clear()
                        refreshNotesList()
                    }
                    else {
                        val sendIntent = Intent()
                        sendIntent.action = Intent.ACTION_SEND
                        sendIntent.putExtra(Intent.EXTRA_TEXT, share)
                        sendIntent.type = "text/plain"
                        // The selection is cleared before the chooser opens. When the user
                        // returns, onResume reloads the list.
                        selectedNotes.clear()
                        val shareIntent = Intent.createChooser(sendIntent, "Send to")
                        startActivity(shareIntent)
                    }
                }
            }



        } else {
            Toast.makeText(this, "Select a note", Toast.LENGTH_SHORT).show()
        }
    }

    private fun onThreeDotClick(view: View) {
        showPopupMenu(_binding.notesThreedot)
    }

    private fun onSearchClick(view: View) {
        startActivity(Intent(this, SearchNotesActivity::class.java))
    }

    private fun onNewNoteClick(view: View) {
        startActivity(Intent(this, WriteNoteActivity::class.java))
    }


    override fun onNoteSelected(note: Note) {
        selectedNotes.add(note)
    }

    override fun onNoteDeselected(note: Note) {
        selectedNotes.remove(note)
    }


    /**
     * The note goes through the static DataHolderForNote rather than an intent extra. The intent
     * carries only IS_NEW_NOTE set to false.
     */
    override fun onNoteClick(note: Note) {
        val intent = Intent(this, WriteNoteActivity::class.java)
        intent.putExtra("IS_NEW_NOTE", false)
        DataHolderForNote.note = note
        startActivity(intent)
    }

    private fun refreshNotesList() {
        CoroutineScope(Dispatchers.IO).launch {
            // The double-bang throws on the IO coroutine if the database or its DAO comes back
            // null.
            val noteList1 = DatabaseforNotes.getDatabase(this@NotesScreenActivity)?.noteDao()?.getAllNotes()!!
            val noteList = noteList1.toList()

            // An empty result sets the flag, which hides the recycler and shows the empty view.
            noFileCreated = noteList.isEmpty()

            CoroutineScope(Dispatchers.Main).launch {
                if (noFileCreated) {
                    _binding.nofileSelected.visible()
                    _binding.noteRecycler.gone()
                } else {
                    _binding.nofileSelected.gone()
                    _binding.noteRecycler.visible()
                    // A new adapter is built on every refresh, so it always shows the current
                    // rows.
                    adapter = NotesAdapter(this@NotesScreenActivity, noteList, this@NotesScreenActivity,false)
                    _binding.noteRecycler.adapter = adapter
                }
            }
        }
    }

    private fun showPopupMenu(anchorView: View) {
        val popupInflater =
            getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupBinding = NotesPopupBinding.inflate(popupInflater)
        // The last argument makes the popup focusable, so it takes key input while it is open.
        val popupWindow = PopupWindow(
            popupBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        // Calculate the position of the popup
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val x = location[0]
        // The popup's top-left corner is placed at the anchor's screen coordinates, since
        // NO_GRAVITY applies no offset.
        val y = location[1]

        // Set click listeners for popup menu items
        popupBinding.deleteMode.setOnClickListener { view ->
            handlePopupFirstOption(popupWindow, view)
        }

        popupBinding.shareMode.setOnClickListener { view ->
            handlePopupSecondOption(popupWindow, view)
        }


        // Show the popup at the calculated position
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y)
    }


    /**
     * Selection mode starts only if the last refresh found notes. This option shows the share
     * button and clear icon and hides the new-note button.
     */
    private fun handlePopupFirstOption(popupWindow: PopupWindow, view: View) {
        if (noFileCreated) {
            Toast.makeText(this, "No file created", Toast.LENGTH_SHORT).show()
            popupWindow.dismiss()
        } else {
            selectionMode = true
            adapter?.isSelectionMode = true
            // A full rebind is needed so that every row picks up the adapter's selection flag.
            adapter?.notifyDataSetChanged()
            _binding.shareBtn.visible()
            _binding.notesThreedot.gone()
            _binding.newNoteButton.gone()
            _binding.clearIcon.visible()
            popupWindow.dismiss()
        }
    }

    /**
     * This handler matches the first one, except that it shows the delete button instead of the
     * share button.
     */
    private fun handlePopupSecondOption(popupWindow: PopupWindow, view: View) {
        if (noFileCreated) {
            Toast.makeText(this, "No file created", Toast.LENGTH_SHORT).show()
            popupWindow.dismiss()
        } else {
            selectionMode = true
            adapter?.isSelectionMode = true
            adapter?.notifyDataSetChanged()
            _binding.deleteNote.visible()
            _binding.notesThreedot.gone()
            _binding.clearIcon.visible()
            _binding.newNoteButton.gone()
            popupWindow.dismiss()
        }
    }


    override fun onResume() {
        super.onResume()
        // Reloading here picks up notes added or edited on other screens.
        refreshNotesList()
    }


    /**
     * Restores the normal toolbar, drops the selection and reloads the list from the database.
     */
    private fun clearSelection() {
        _binding.deleteNote.gone()
        _binding.shareBtn.gone()
        _binding.clearIcon.gone()
        _binding.notesThreedot.visible()
        _binding.newNoteButton.visible()
        selectionMode = false
        selectedNotes.clear()
        refreshNotesList()
    }

    /**
     * Back is handled in this order: leave selection mode first, then return to the downloader if
     * this screen came from it, otherwise finish normally.
     */
    override fun onBackPressed() {
        if (selectionMode) {
            clearSelection()
        } else {

            if (fromDownloader) {
                // The ad shows only if one is cached and the user is not pro. Leaving the screen
                // waits until the ad closes.
                if (EntryInterstitialSingletone.mInterstitialAd != null && !AdGatekeeper.isProUser) {
                    EntryInterstitialSingletone.showInterstitialAd(
                        this,
                        object : AdListener() {
                            override fun onAdClosed() {
                                super.onAdClosed()

                                // Leaves through an implicit action intent rather than an explicit
                                // class.
                                val intent = Intent("com.ixrovel.video.downloader.VIDEO_DOWNLOADER_ACTION").apply {
                                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                                }
                                startActivity(intent)
                                finish()
                            }

                            override fun onAdOpened() {
                                super.onAdOpened()
                            }
                        }
                    )
                }
                else {
                    // This path has no ad to show, so it leaves at once with the same intent.
                    val intent = Intent("com.ixrovel.video.downloader.VIDEO_DOWNLOADER_ACTION").apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    startActivity(intent)
                    finish()
                }
            }
            else {
                // No listener is passed here, so super.onBackPressed runs at once and does not
                // wait for the ad.
                EntryInterstitialSingletone.showInterstitialAd(this)
                super.onBackPressed()
            }

        }
    }


}
