/*
 * Binds a list of drawable resource ids to theme tiles in a RecyclerView and reports taps back
 * through ItemClickListener. Each tile shows the image for its id. The custom-theme tile may load
 * a saved image file with Glide instead, and the custom and flat tiles show a visible label. A
 * selected position, set from outside through setSelectedPosition, decides which tile shows the
 * selection mark, and each change rebinds every tile.
 */
package themepicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ixrovel.themelibrary.AppThemePrefrences
import com.ixrovel.themelibrary.ThemeSharedPreferences

import java.io.File

import themeconfig.UrlPrefixes
import themeresources.CustomThemeLayoutIds
import themeresources.ThemeItemViewIds

class ThemeRecyclerViewAdapter(

    var context: Context,
    private var list: List<Int>,
    private var themeAdapterItemClickListener: ItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ItemClickListener{
        fun onItemSelected(position: Int, itemId: Int?)
        fun onHeaderClick(position: Int)
    }

    /**
     * Starts at 2. A value of -1 skips mark updates during binding, so each recycled view keeps
     * whatever mark visibility it last had.
     */
    private var selectedPosition = 2

    override fun getItemCount(): Int {
        return list.count()
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Every tile's label gets this listener, but onHeaderClick forwards only taps at position
        // 0.
        holder.itemView.requireViewById<TextView>(ThemeItemViewIds.themeLabel).setOnClickListener {
            onHeaderClick(position)
        }
        // The selection mark is only updated outside night mode
        if (!AppThemePrefrences.GetBooleanSharedPreference(context,"NIGHT_MODE")){
            if (selectedPosition!=-1){
                if (selectedPosition == position ){
                    holder.itemView.requireViewById<ImageView>(ThemeItemViewIds.selectedMark).visibility=View.VISIBLE
                } else holder.itemView.requireViewById<ImageView>(ThemeItemViewIds.selectedMark).visibility=View.GONE
            }
        }

      if (list[position] == UrlPrefixes.customThemeResource()){
            holder.itemView.requireViewById<TextView>(ThemeItemViewIds.themeLabel).visibility=View.VISIBLE
            val customThemeImage = ThemeSharedPreferences.getStringThemePreferences(context,"CUSTOM_THEME_IAMGE_PATH")
          // If no file exists at the stored path, the tile falls back to the custom-theme drawable
          // itself.
          if (File(customThemeImage).exists()){
              Glide.with(holder.itemView.context).load(customThemeImage).into(holder.itemView.requireViewById<ImageView>(ThemeItemViewIds.themeImage))
          }else{
              holder.itemView.requireViewById<ImageView>(ThemeItemViewIds.themeImage).setImageResource(list[position])
          }
          holder.itemView.requireViewById<TextView>(ThemeItemViewIds.themeLabel).text = "Customize"
        }
      else if (list[position] == UrlPrefixes.flatThemeResource()){
            holder.itemView.requireViewById<TextView>(ThemeItemViewIds.themeLabel).visibility=View.VISIBLE
            holder.itemView.requireViewById<TextView>(ThemeItemViewIds.themeLabel).text = "Flat"
            holder.itemView.requireViewById<ImageView>(ThemeItemViewIds.themeImage).setImageResource(list[position])
        }
        else{
            // The label is hidden explicitly here because a recycled view may have been a labeled
            // tile before.
            holder.itemView.requireViewById<TextView>(ThemeItemViewIds.themeLabel).visibility=View.GONE
            holder.itemView.requireViewById<ImageView>(ThemeItemViewIds.themeImage).setImageResource(list[position])
        }

        holder.itemView.setOnClickListener {
            onItemClick(position)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ThemeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(CustomThemeLayoutIds.themeItem, parent, false))
    }

    // Only the first item's label triggers the header action
    private fun onHeaderClick(position: Int) {
         if (position == 0)     {
             themeAdapterItemClickListener.onHeaderClick(position)
         }
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        // Rebinds every tile so that both the previously selected tile and the newly selected one
        // update their mark.
        notifyDataSetChanged()
    }

    class ThemeViewHolder(view: View) : RecyclerView.ViewHolder(view)


    private fun onItemClick(position: Int) {

        /**
         * Sends the tapped position together with the drawable id bound there, so the listener
         * does not need its own copy of the list.
         */
        themeAdapterItemClickListener.onItemSelected(position,list[position])

    }

}
