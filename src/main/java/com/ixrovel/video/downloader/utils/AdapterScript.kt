/*
 * A RecyclerView adapter that shows ScriptModel entries as selectable cards with a resolution
 * label and a size read from each URL's content length. Binding a row starts a background size
 * fetch whose result is cached by URL string. Tapping a card passes the URL, an "mp3" or "mp4"
 * extension, the formatted size and the raw size to the callback. It then moves the selection to
 * that row and redraws every row. The selection index is shared by clicks, setLastSelected and
 * binding.
 */
package com.ixrovel.video.downloader.utils

import android.annotation.SuppressLint
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.ixrovel.video.downloader.R
import com.ixrovel.video.downloader.ScriptModel
import com.ixrovel.video.downloader.databinding.ScriptTypeHelperBinding
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdapterScript(
    private val scriptList: List<ScriptModel>,
    val activity: FragmentActivity?,
    var callback: (String, String, String, Long) -> Unit
) : RecyclerView.Adapter<AdapterScript.ViewHolder>() {
    /**
     * Position of the highlighted row; starts at 0 so the first row is selected. It becomes -1,
     * highlighting nothing, when setLastSelected finds no match.
     */
    private var itemSelection: Int = 0
    /**
     * URL string to content length. Any value returned is stored, including non-positive ones, so
     * a URL is fetched at most once after a fetch succeeds. Clicks before a fetch finishes report
     * a size of 0.
     */
    private val hasMapOfSize = HashMap<String, Int>()

    // Fetches the content length of the script URL (cached per URL) and shows it on the main thread
    private fun getSize(model: ScriptModel, view: TextView) {
        // Does nothing when activity is null; the work runs in the activity's lifecycle scope.
        activity?.lifecycleScope?.launch(Dispatchers.IO) {
            try {
                var fileSize = 0
                // A rebind of an already fetched URL skips the network and reuses the cached
                // length.
                if (!hasMapOfSize.containsKey(model.str)) {
                    val url = URL(model.str)
                    val connection = url.openConnection()
                    connection.connect()
                    fileSize = connection.contentLength
                    hasMapOfSize[model.str] = fileSize
                } else {
                    fileSize = hasMapOfSize[model.str] ?: 0
                }
                withContext(Dispatchers.Main) {
                    // Only positive sizes replace the text, so an unknown length leaves the view
                    // unchanged.
                    if (fileSize > 0) view.text = (Formatter.formatFileSize(view.context, fileSize.toLong()))

                }

            } catch (e: Throwable) {
                // size is optional; failures are ignored
            }

        }
    }

    class ViewHolder(val binding: ScriptTypeHelperBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return scriptList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setLastSelected(s: String?) {
        try {
            // A null argument is matched as an empty string; indexOf gives -1 when no entry has
            // that URL.
            itemSelection = scriptList.map { it.str }.indexOf(s.orEmpty())
            notifyDataSetChanged()
        } catch (e: Throwable) {

        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        val bindingMain = holder.binding
        when (itemSelection) {
            i -> {
                bindingMain.cardScript.setBackgroundResource(R.drawable.bg_video_script_selected)
                bindingMain.checkSign.visibility = View.VISIBLE
            }

            else -> {
                bindingMain.cardScript.setBackgroundResource(R.drawable.bg_video_script)
                bindingMain.checkSign.visibility = View.INVISIBLE
            }
        }
        getSize(scriptList[i], bindingMain.scriptSize)
        bindingMain.cardScript.setOnClickListener {
            try {
                // Reads the holder's position at click time rather than the bound i; any failure
                // is swallowed.
                when (scriptList[holder.adapterPosition].isAudio()) {
                    true -> {
                        callback.invoke(
                            scriptList[holder.adapterPosition].str,
                            "mp3",
                            Formatter.formatFileSize(
                                it.context, hasMapOfSize[scriptList[holder.adapterPosition].str]?.toLong() ?: 0
                            ),
                            hasMapOfSize[scriptList[holder.adapterPosition].str]?.toLong() ?: 0
                        )
                    }

                    else -> {
                        callback.invoke(
                            scriptList[holder.adapterPosition].str,
                            "mp4",
                            Formatter.formatFileSize(
                                it.context, hasMapOfSize[scriptList[holder.adapterPosition].str]?.toLong() ?: 0
                            ),
                            hasMapOfSize[scriptList[holder.adapterPosition].str]?.toLong() ?: 0
                        )
                    }
                }
                // Set after the callback, and the full redraw clears the previous row's highlight.
                itemSelection = holder.adapterPosition
                notifyDataSetChanged()
            } catch (_: Throwable) {

            }

        }
        val model = scriptList[i]
        bindingMain.apply {
            // Label rules: an empty value shows "N/A". A value that contains "P" in any case, is
            // audio or is not all digits shows as is. Otherwise "P" is appended, so "720" shows
            // "720P".
            if (model.pixel.isEmpty()) scriptP.text = "N/A"
            else if (model.pixel.contains("P", true) || model.isAudio() || !model.isDigitsOnly()) scriptP.text =
                model.pixel

            else scriptP.text = "${model.pixel}P"

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        // Inflated without attaching to parent, as RecyclerView attaches the view itself.
        val `binding`: ScriptTypeHelperBinding =
            ScriptTypeHelperBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)

    }


}
