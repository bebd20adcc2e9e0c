/*
 * Shows one bookmark folder at a time from BookmarksSQLite and keeps a stack of the folder tables
 * opened, so back can climb the tree. Every folder change sets the helper's current table first
 * and then calls load. load re-reads the rows in rowid order, rebinds the adapter and tells the
 * zero-page listener whether the folder is empty. The helper exists only between onCreateView and
 * onDestroyView; while it is null, load returns at once and the add and delete calls do nothing.
 */
package com.ixrovel.video.downloader.bookmarks_feature

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.compat.ZeroPageListener
import com.ixrovel.video.downloader.BottomSheetUtility
import com.ixrovel.video.downloader.LMvdActivity
import com.ixrovel.video.downloader.LMvdFragment
import com.ixrovel.video.downloader.R
import com.ixrovel.video.downloader.databinding.BookmarkBinding
import com.ixrovel.video.downloader.databinding.BookmarksBinding

/**
 * The bookmarks screen: the links and folders of one bookmark folder. A folder opens its
 * contents, back goes up a folder and then home, a link opens in the browser, and a row's menu
 * copies, shares or deletes it. The host hears through the zero page whether the folder is empty.
 */
class Bookmarks : LMvdFragment(), LMvdActivity.OnBackPressedListener {

    /**
     * One cursor row of the current folder; id is the SQLite rowid, which for a folder also names
     * its child table.
     */
    private class Row(val type: String?, val title: String?, val link: String?, val icon: ByteArray?, val id: Long)

    private var zeroPage: ZeroPageListener? = null
    private var binding: BookmarksBinding? = null
    private var bookmarksSQLite: BookmarksSQLite? = null
    private val rows = mutableListOf<Row>()

    /** The tables of the folders opened, the root first. */
    private val tables = ArrayDeque<String>()

    fun setZeroPage(zeroPage: ZeroPageListener?) {
        this.zeroPage = zeroPage
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Registering on every view creation makes onBackpressed below handle back whenever this
        // screen is showing.
        lMvdActivity?.setOnBackPressedListener(this)
        val binding = BookmarksBinding.inflate(inflater, container, false)
        this.binding = binding
        val sqLite = BookmarksSQLite(requireContext())
        bookmarksSQLite = sqLite
        // The first creation seeds the stack with the helper's root table. A recreated view gets a
        // fresh helper that starts at the root, so it is pointed back at the last folder opened:
        // with tables [root, root_3], root_3 reopens.
        if (tables.isEmpty()) tables.addLast(sqLite.currentTable) else sqLite.setCurrentTable(tables.last())
        binding.bookmarks.layoutManager = LinearLayoutManager(context)
        binding.bookmarks.adapter = adapter
        // The menu button acts as back: it goes up one folder, or home from the root.
        binding.bookmarksMenuButton.setOnClickListener { onBackpressed() }
        binding.bookmarksNewFolder.setOnClickListener { newFolder() }
        load()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Closing the helper and nulling it makes any later load return early.
        bookmarksSQLite?.close()
        bookmarksSQLite = null
    }

    override fun onBackpressed() {
        // With only the root left there is nothing to go up to, so the host goes home instead.
        if (tables.size > 1) {
            tables.removeLast()
            // setCurrentTable runs CREATE TABLE IF NOT EXISTS, so re-selecting the parent keeps
            // its rows.
            bookmarksSQLite?.setCurrentTable(tables.last())
            load()
        } else {
            lMvdActivity?.homeClicked()
        }
    }

    private fun load() {
        val sqLite = bookmarksSQLite ?: return
        rows.clear()
        // use closes the cursor even if reading a row throws.
        sqLite.getBookmarks().use {
            while (it.moveToNext()) {
                // Indexes follow getBookmarks' projection of type, title, icon, link and rowid, so
                // link is column 3 and icon is column 2.
                rows.add(Row(it.getString(0), it.getString(1), it.getString(3), it.getBlob(2), it.getLong(4)))
            }
        }
        adapter.notifyDataSetChanged()
        if (rows.isEmpty()) zeroPage?.onZeroPageShow() else zeroPage?.onZeroPageHide()
    }

    private fun newFolder() {
        val context = context ?: return
        val name = EditText(context)
        AlertDialog.Builder(context)
            .setTitle("New folder")
            .setView(name)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                if (name.text.isNotBlank()) {
                    // Blank names are skipped. addFolder only inserts the row; the folder's own
                    // table is created the first time it is opened.
                    bookmarksSQLite?.addFolder(name.text.toString())
                    load()
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun open(position: Int) {
        // getOrNull ignores a stale adapter position such as -1.
        val row = rows.getOrNull(position) ?: return
        if (row.type == "folder") {
            // The child table appends the row's rowid to the current table name, so rowid 5 under
            // the root gives <root>_5, and rowid 2 inside that gives <root>_5_2.
            val table = "${tables.last()}_${row.id}"
            tables.addLast(table)
            bookmarksSQLite?.setCurrentTable(table)
            load()
        } else if (!row.link.isNullOrEmpty()) {
            lMvdActivity?.openUrlInBrowser(row.link)
        }
    }

    private fun showMenu(position: Int) {
        val row = rows.getOrNull(position) ?: return
        val activity = activity ?: return
        BottomSheetUtility.browserItemBottomSheet(activity, object : BottomSheetUtility.IBookMarkListener {
            override fun onDelete() {
                // delete removes the row at this offset in rowid order, the same order load lists
                // rows in, and the list is then reloaded.
                bookmarksSQLite?.delete(position)
                load()
            }

            override fun onCopyLink() {
                // as? yields null instead of throwing, so the copy is skipped rather than
                // crashing.
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                clipboard?.setPrimaryClip(ClipData.newPlainText(row.title, row.link))
            }

            override fun onShareLink() {
                val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, row.link)
                startActivity(Intent.createChooser(share, row.title))
            }
        })
    }

    /**
     * The adapter reads rows directly, so every change to rows must be followed by
     * notifyDataSetChanged, as load does.
     */
    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val item = BookmarkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return object : RecyclerView.ViewHolder(item.root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = BookmarkBinding.bind(holder.itemView)
            val row = rows[position]
            item.bookmarkTitle.text = row.title
            when {
                // A folder always shows the folder icon and hides the menu. A link shows its
                // stored PNG, or a default drawable when the icon is null.
                row.type == "folder" -> item.bookmarkIcon.setImageResource(R.drawable.folder)
                row.icon != null -> item.bookmarkIcon.setImageBitmap(BitmapFactory.decodeByteArray(row.icon, 0, row.icon.size))
                else -> item.bookmarkIcon.setImageResource(R.drawable.baseline_public_gray)
            }
            item.bookmarkMenu.visibility = if (row.type == "folder") View.GONE else View.VISIBLE
            // adapterPosition is read at click time rather than bind time. It can be -1, which
            // open and showMenu ignore.
            holder.itemView.setOnClickListener { open(holder.adapterPosition) }
            item.bookmarkMenu.setOnClickListener { showMenu(holder.adapterPosition) }
        }
    }
}
