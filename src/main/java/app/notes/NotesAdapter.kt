/*
 * Binds a list of notes to RecyclerView rows, showing text, a lock icon, text colours and a
 * divider in the note's background colour. In selection mode a tap flips the note's in-memory
 * isChecked flag and reports it as selected or deselected; otherwise a tap reports a plain click.
 * Notes and mode are read again at each bind and click, but changing them does not redraw rows by
 * itself.
 */
package app.notes

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixrovel.themelibrary.extension.doGone
import com.ixrovel.themelibrary.extension.doVisible

import ta.ThemeColors

import app.views.NoteItemBinding

class NotesAdapter(
    val activity: Activity,
    var notes: List<Note?>?,
    val listener: NoteClickListener,
    var isSelectionMode: Boolean
) : RecyclerView.Adapter<NotesAdapter.NoteViewHolder>() {
    private val selectedTextColor = Color.parseColor("#8B7118")
    private val normalTextColor = Color.parseColor("#ffffff")

    override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
        // A null entry leaves note null, so the texts are set to null and the unlocked, light-text
        // branches are taken.
        val note = notes?.get(position)
        holder.binding.titleText.setText(note?.title)
        holder.binding.subtitleText.setText(note?.title)
        holder.binding.contentText.setText(note?.content)
        holder.binding.dateText.setText(note?.date)

        if (note?.isLocked == true) {
            holder.binding.lockedItm.doVisible()
            holder.binding.unlockedItm.doGone()
        } else {
            holder.binding.lockedItm.doGone()
            holder.binding.unlockedItm.doVisible()
        }


        if (note?.isDarkText == true) {

            holder.binding.titleText.setTextColor(selectedTextColor)
            holder.binding.contentText.setTextColor(selectedTextColor)
            holder.binding.dateText.setTextColor(selectedTextColor)
            holder.binding.subtitleText.setTextColor(selectedTextColor)
            holder.binding.colorBar.setBackgroundColor(ContextCompat.getColor(activity,ThemeColors.primary))

        } else {

            holder.binding.titleText.setTextColor(normalTextColor)
            holder.binding.contentText.setTextColor(normalTextColor)
            holder.binding.dateText.setTextColor(normalTextColor)
            holder.binding.subtitleText.setTextColor(normalTextColor)
            holder.binding.colorBar.setBackgroundColor(ContextCompat.getColor(activity,ThemeColors.primary))
        }
        var bootstrapColorCircle = note?.backgroundColor

        // Only notes whose colour text contains #EFDFA7, the entity's default, get the outlined
        // card.
        if(bootstrapColorCircle?.contains("#EFDFA7") == true){
            holder.binding.cardView.setStrokeColor(Color.parseColor("#8B7118"))
            holder.binding.cardView.setStrokeWidth(1)
        }

        // A null colour falls back to the default; text that Color.parseColor cannot read throws
        // here.
        holder.binding.divider.setBackgroundColor(Color.parseColor(bootstrapColorCircle ?: "#EFDFA7"))

        if (isSelectionMode)
            holder.binding.checkItem.doVisible()
        else holder.binding.checkItem.doGone()
        // The checkbox follows isChecked even while hidden, so a recycled row does not keep the
        // previous note's tick.
        holder.binding.checkItem.isChecked = note?.isChecked == true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteViewHolder {
        val binding = NoteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NoteViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return notes?.size?:0
    }

     /**
      * Inner, so the click handler reads the adapter's current notes and mode; the handler is set
      * once per holder and looks the note up when the tap happens.
      */
     inner class NoteViewHolder( val binding: NoteItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                handleItemClick(this@NotesAdapter,this@NoteViewHolder,it)
            }
        }
        private fun handleItemClick(notesAdapter: NotesAdapter, viewHolder: NoteViewHolder, view: View) {
            if (notesAdapter.isSelectionMode) {
                if (notesAdapter.notes != null) {
                    // The position is read at click time rather than at bind time, and a null
                    // entry ends the click without any callback.
                    val currentNote = notesAdapter.notes!![adapterPosition] ?: return
                    currentNote.isChecked = !currentNote.isChecked
                    viewHolder.binding.checkItem.isChecked = currentNote.isChecked
                    if (currentNote.isChecked) {
                        notesAdapter.listener.onNoteSelected(currentNote)
                    } else {
                        notesAdapter.listener.onNoteDeselected(currentNote)
                    }
                }
            } else if (notesAdapter.notes != null) {
                notesAdapter.notes!![adapterPosition]?.let { notesAdapter.listener.onNoteClick(it) }
            }
        }
    }

}
