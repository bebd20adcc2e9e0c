/*
 * Adapts a list of video files to a RecyclerView. For users who are not premium it also puts a
 * cross-promotion row at position 0. Whether `appInfo` is null decides the item count, the view
 * type and the shift from adapter position to list index. Video rows use a grid or list layout
 * depending on `spanCount`. Tapping a row hands the whole list to the player activity, and tapping
 * the save icon notifies the listener and marks the item saved locally.
 */
package app.videolist

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.prefs.ColorRes
import app.prefs.DrawableRes2
import app.prefs.LayoutRes
import app.prefs.ViewIds
import app.support.AdGatekeeper
import toast.ToastUtils
import com.velvodor.fenster.exoplayer.ExoVideoPlayerActivity
import com.velvodor.fenster.helper.ExoPlayerDataHolder
import com.velvodor.fenster.model.VideoFileInfo
import com.ixrovel.themelibrary.AppInfoData
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.themelibrary.getCrossPromotionData
import com.ixrovel.themelibrary.extension.getLaunchIntentForPackage
import com.ixrovel.themelibrary.extension.gone
import com.ixrovel.themelibrary.extension.gotoPlayStore
import com.ixrovel.themelibrary.extension.isAppInstalled
import com.ixrovel.themelibrary.extension.loadImageAd
import com.ixrovel.themelibrary.extension.loadImageCenterCrop
import com.ixrovel.themelibrary.extension.visible

class VideoListAdapter(
    private val context: Activity,
    private var spanCount: Int,
    private val saveListener: OnSaveClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only once, in `init`; its null-ness alone decides whether the promo row exists.
     */
    private var appInfo: AppInfoData? = null
    /**
     * Must be non-null before the RecyclerView asks for the item count, because `getItemCount`
     * dereferences it with `!!`.
     */
    var videoList: List<VideoFileInfo>? = null
    init {
        if (!AdGatekeeper.isPremiumUser())
            appInfo = getCrossPromotionData(context)
    }

    companion object

    inner class VideoViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val thumbnail = itemView.findViewById<ImageView>(ViewIds.videoThumbnail)
        /**
         * Nullable, so a row layout that lacks the save button view still binds, and every use of
         * it goes through safe calls.
         */
        private val saveIcon: ImageView? = itemView.findViewById<ImageView>(ViewIds.saveButton)

        /**
         * Both branches set an icon so that a recycled holder never keeps the previous item's
         * saved state.
         */
        fun bind(videoFileInfo: VideoFileInfo) {
            val path = videoFileInfo.file_path
            thumbnail.loadImageCenterCrop(path)
            if (videoFileInfo.isSavedInStatus) {
                saveIcon?.setImageResource(DrawableRes2.savedIcon)
            } else {
                saveIcon?.setImageResource(DrawableRes2.saveIcon)
            }
        }
        fun getSaveIcon(): ImageView? = saveIcon
    }
    /**
     * Does nothing when `appInfo` or its package name is null; otherwise it takes the
     * launch-intent path for an installed package and the store path for a missing one.
     */
    private fun openPromoApp() {
        appInfo?.packageName?.apply {
            if (isAppInstalled(context, this)) {
                getLaunchIntentForPackage(context, this)
            } else {
                gotoPlayStore(context, this)
            }
        }
    }
    /**
     * Needs no adapter state, so unlike `VideoViewHolder` it is a nested class; the row is
     * inflated without being attached to the parent.
     */
    class AdViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(LayoutRes.adItem, parent, false))

    override fun getItemCount(): Int {
        /**
         * For example, 10 videos with a promo row give 11 rows, and without the promo row they
         * give 10.
         */
        return if (appInfo != null) videoList!!.size + 1 else videoList!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 marks the promo row and is matched in `onCreateViewHolder`; every other row gets
        // RecyclerView's default type.
        return if (position == 0 && appInfo != null) 1 else super.getItemViewType(position)
    }

    // The promo row occupies position 0 when present
    private fun toDataPosition(position: Int): Int {
        // For example, with a promo row, adapter position 3 maps to list index 2, and position 0
        // maps to -1, which the click handlers reject.
        return if (appInfo != null) position - 1 else position
    }

    /**
     * Only affects holders created later in `onCreateViewHolder`; rows already on screen keep
     * their layout until they are recreated.
     */
    fun setSpanCount(spanCount: Int) {
        this.spanCount = spanCount
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val isAd = holder is AdViewHolder
        if (isAd) {
            val adIcon = holder.itemView.findViewById<ImageView>(ViewIds.adIcon)
            adIcon.loadImageAd(appInfo?.iconUrl)
            holder.itemView.findViewById<TextView>(ViewIds.adAppName)?.text = appInfo?.appName
            if (ThemeUtils.checkNightMode(context)) {
                holder.itemView.findViewById<CardView>(ViewIds.adCard)?.setCardBackgroundColor(ContextCompat.getColor(context, ColorRes.adCardNight))
                holder.itemView.findViewById<TextView>(ViewIds.adInstallButton)?.setBackgroundResource(DrawableRes2.adButtonNight)
                holder.itemView.findViewById<TextView>(ViewIds.adInstallButton)?.setTextColor(ContextCompat.getColor(context, ColorRes.adButtonTextNight))
            } else {
                holder.itemView.findViewById<CardView>(ViewIds.adCard)?.setCardBackgroundColor(ContextCompat.getColor(context, ColorRes.adDayColor))
                holder.itemView.findViewById<TextView>(ViewIds.adInstallButton)?.setBackgroundResource(DrawableRes2.adButtonDay)
                holder.itemView.findViewById<TextView>(ViewIds.adInstallButton)?.setTextColor(ContextCompat.getColor(context, ColorRes.adDayColor))
            }
            // Both branches set visibility because promo holders can be recycled; the install
            // button shows only when the promoted package is missing.
            appInfo?.packageName?.apply {
                if (isAppInstalled(context, this)) {
                    holder.itemView.findViewById<TextView>(ViewIds.adInstallButton)?.gone()
                } else {
                    holder.itemView.findViewById<TextView>(ViewIds.adInstallButton)?.visible()
                }
            }
            holder.itemView.setOnClickListener {
                openPromoApp()
            }
        } else {
            val videoHolder = holder as? VideoListAdapter.VideoViewHolder
            // `info` is null only when `videoList` itself is null, and in that case the row is
            // left unbound.
            val info = videoList?.get(toDataPosition(position))
            if (info != null) {
                videoHolder?.bind(info)
                videoHolder?.itemView?.setOnClickListener {
                    // The `position` captured at bind time is rechecked so a negative list index
                    // never reaches the list; the list travels through `ExoPlayerDataHolder`
                    // rather than the intent, with the index and last played duration as extras
                    // and 1234 as the request code for the caller's result handling.
                    if (position > -1 && toDataPosition(position) > -1) {
                        val intent = Intent(context, ExoVideoPlayerActivity::class.java)
                        ExoPlayerDataHolder.setVideoFiles(videoList)
                        intent.putExtra("POS", toDataPosition(position))
                        intent.putExtra("DURATION", videoList?.get(toDataPosition(position))?.lastPlayedDuration)
                        context.startActivityForResult(intent, 1234)
                    }
                }
                videoHolder?.getSaveIcon()?.setOnClickListener {
                    if (position > -1 && toDataPosition(position) > -1) {
                        // get the actual item from adapter's list
                        val isSaved = videoList?.get(toDataPosition(position))?.isSavedInStatus!!
                        // On the first save, the listener gets the item, the item's flag is set in
                        // place, and `notifyItemChanged` rebinds the row so `bind` shows
                        // `savedIcon`; later taps only show a toast.
                        if (!isSaved) {
                            saveListener.onSaveClick(info)
                            // also update UI locally
                            videoList?.get(toDataPosition(position))?.isSavedInStatus = true
                            notifyItemChanged(position)
                        } else {
                            ToastUtils.makeToast(context, "Already saved!").show()
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            AdViewHolder(inflater, parent)
        } else {
            // A span count of exactly 3 selects the grid layout; any other value selects the list
            // layout.
            VideoViewHolder(inflater.inflate(if (spanCount == 3) LayoutRes.videoGridItem else LayoutRes.videoListItem, parent, false))
        }
    }

    /**
     * Notifies the whole data set because both the size and the promo offset shape every position.
     */
    fun updateData(videoList: List<VideoFileInfo>?) {
        this.videoList = videoList
        notifyDataSetChanged()
    }
}
