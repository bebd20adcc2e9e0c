/*
 * Backs a RecyclerView of crop-mode buttons from a list filled at construction. Each click records
 * the selection, reports the item's CropMode to the listener and rebinds every row so only the
 * selected position is tinted. Toggling inserts or removes X and Y entries right after
 * Transformation, which shifts later positions by two. So the adapter keeps the last non-transform
 * choice in collapsed positions and restores it when the axes close.
 */
package app.cropper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.isseiaoki.simplecropview.CropImageView.CropMode
import app.databinding.ItemTextIconBinding as CropButtonBinding
import model.CropModeItem
import resources.CropColors
import resources.CropIcons

class CropModeAdapter(val listener: CropModeListener?) : RecyclerView.Adapter<CropButtonViewHolder>() {


    private val items = ArrayList<CropModeItem>()


    /**
     * Index into items of the tinted button; 1 is Free in the collapsed list.
     */
    var selectedPosition = 1

    private var cropMode = CropMode.ORIGINAL

    var transformExpanded = false

    /**
     * Where the last non-transform choice sits in the collapsed list; it becomes the selection
     * when the axes close.
     */
    var lastNonTransformPosition = 1

    init {
        populateItems()
    }

    /**
     * Selects the clicked crop mode and notifies the listener
     */
    private fun handleItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // With no listener attached, clicks change nothing, not even the highlight; a negative
        // position, as for a holder no longer bound, is ignored too.
        if (listener == null || items.size <= 0 || position <= -1) {
            return
        }
        selectedPosition = position
        // X and Y are not TRANSFORMS, so they are recorded too, as the Transformation item.
        // Positions are recorded as they will be once the transform axes are collapsed.
        if (items[position].cropMode != CropMode.TRANSFORMS) {
            // Example: when expanded, Square sits at 4 and is stored as 2; X at 1 gives -1, which
            // is raised to 0.
            lastNonTransformPosition = if (transformExpanded) (selectedPosition - 2).coerceAtLeast(0) else selectedPosition
        }
        listener.onCropModeSelected(items[position].cropMode)
        notifyDataSetChanged()
    }

    fun toggleTransformAxes() {
        if (!transformExpanded) {
            // Index 0 is Transformation, so X and Y land at 1 and 2, and Free moves from 1 to 3.
            items.add(1, CropModeItem("X", CropMode.TRANSFORMS_X, CropIcons.transformX))
            items.add(2, CropModeItem("Y", CropMode.TRANSFORMS_Y, CropIcons.transformY))
            transformExpanded = true
        } else {
            selectedPosition = lastNonTransformPosition
            // Removing index 1 twice drops X and then Y, which has shifted into index 1.
            items.removeAt(1)
            items.removeAt(1)
            transformExpanded = false
        }
        notifyDataSetChanged()
    }

    fun populateItems() {
        items.add(CropModeItem("Transformation", CropMode.TRANSFORMS, CropIcons.transformation))
        items.add(CropModeItem("Free", CropMode.FREE, CropIcons.free))
        items.add(CropModeItem("Square", CropMode.SQUARE, CropIcons.square))
        items.add(CropModeItem("Portrait", CropMode.PORTRAIT, CropIcons.portrait))
        items.add(CropModeItem("Story", CropMode.STORY, CropIcons.story))
        items.add(CropModeItem("Post", CropMode.POST, CropIcons.post))
        items.add(CropModeItem("Cover", CropMode.COVER, CropIcons.cover))
        items.add(CropModeItem("Circle", CropMode.CIRCLE, CropIcons.circle))
        items.add(CropModeItem(" 3:4", CropMode.RATIO_3_4, CropIcons.ratio3x4))
        items.add(CropModeItem("4:3", CropMode.RATIO_4_3, CropIcons.ratio4x3))
        items.add(CropModeItem("9:16", CropMode.RATIO_9_16, CropIcons.ratio9x16))
        items.add(CropModeItem("16:9", CropMode.RATIO_16_9, CropIcons.ratio16x9))
    }

    fun setCropMode(cropMode: CropMode) {
        this.cropMode = cropMode
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CropButtonViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding?.titleText?.text = item.title
        binding?.iconImage?.setImageResource(item.iconRes)


        // Both branches set a filter, so a recycled view never keeps the previous item's tint.
        if (selectedPosition == position) {
            binding?.iconImage?.setColorFilter(
                ContextCompat.getColor(
                    holder.itemView.context,
                    CropColors.selectedColor
                )
            )
        } else
            binding?.iconImage?.setColorFilter(
                ContextCompat.getColor(
                    holder.itemView.context,
                    CropColors.unselectedColor
                )
            )

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CropButtonViewHolder {
        val binding = CropButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CropButtonViewHolder(binding, AdapterView.OnItemClickListener { adapterView, view, i, j -> handleItemClick(adapterView,view,i,j) })
    }

    interface CropModeListener {
        fun onCropModeSelected(cropMode: CropMode)
    }
}
