/*
 * Fills the explore screen's game section with a play button that opens a game web view and a
 * horizontal list of game cards built from remote config JSON. activeGameSection wires the button
 * first, then starts an IO coroutine in the given lifecycle scope that parses the config and
 * switches to the main thread to fill the list. Config reads and parsing catch every Throwable and
 * fall back to null or a fixed store link, so a bad or absent config throws nothing and leaves the
 * section as it was.
 */
package com.ixrovel.video.downloader.game

import android.content.Context
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.game.GameWebViewActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrovel.customview.WrapContentLinearLayoutManager
import com.ixrovel.themelibrary.RemotConfigUtils
import com.ixrovel.themelibrary.ThemeUtils
import com.ixrovel.video.downloader.AppDataResponse
import com.ixrovel.video.downloader.databinding.ExploreNewBinding
import com.elbelix.showNoInternetSheet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import viewutils.showHideWithAlphaAnimation

class GameHandler(private val binding: ExploreNewBinding, private val lifecycleScope: LifecycleCoroutineScope) {

    companion object {
        const val GAME_ENABLE = "GAME_ENABLE"
    }

    /**
     * Returns null for a null context, an empty or malformed config string, or JSON that Gson
     * cannot map; an empty string makes JSONObject throw, which lands in the catch.
     */
    private fun getGameCpData(context: Context?) : AppDataResponse? {
        try {
            context ?: return null
            // Ensures the default Firebase app exists before Remote Config is read, since this may
            // run on an IO thread.
            FirebaseApp.initializeApp(context)
            val jsonString = FirebaseRemoteConfig.getInstance().getString("game_data_key")
            // Going through JSONObject before Gson means the config string must be a JSON object;
            // a top-level array throws and yields null.
            val jsonObj = JSONObject(jsonString)
            val gson = Gson()
            val type = object : TypeToken<AppDataResponse>() {}.type
            return gson.fromJson(jsonObj.toString(), type)
        } catch (_: Throwable) {
            return null
        }
    }

    /**
     * Returns the remote-configured card link when it is non-empty, else the fixed store link
     * below; any failure reading config also yields the fallback.
     */
    private fun googlePlay(context: Context) : String {
        try {
            FirebaseApp.initializeApp(context.applicationContext)
            val fbRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            val url: String? = fbRemoteConfig.getString("game_card_url_key")
            if (!TextUtils.isEmpty(url)) {
                return url!!
            }
        } catch (_: Throwable) {
        }
        val url =  "https://play.google.com/store/apps/details?id=collagemaker.photoeditor.postcreator"
        return url
    }

    /**
     * Returns the Job of the loading coroutine so callers can cancel it; the click listener is set
     * right away and works even if the list never loads.
     */
    fun activeGameSection(isPremiumUser : Boolean) = with(binding) {

        mGameAdLayout.mPlayGame.setOnClickListener()
        {
            // runCatching swallows the ClassCastException raised when the view's context is not an
            // AppCompatActivity.
            runCatching {
                (it.context as AppCompatActivity).let {
                    if(ThemeUtils.isDeviceOnline(it)) {
                        GameWebViewActivity.launch(it, RemotConfigUtils.getGameUrl(it, 0))
                    }
                    else {
                        it.showNoInternetSheet()
                    }
                }
            }

        }

        // An empty or missing list changes nothing, so the section keeps its prior visibility.
        return@with lifecycleScope.launch(Dispatchers.IO) {
            val list = getGameCpData(mGameAdLayout.mGameRecyclerview.context)?.appDataList
            if (!list.isNullOrEmpty()) {
                withContext(Dispatchers.Main) {
                    // Premium users get the section hidden, yet the list inside is still set up
                    // and shown.
                    mGameAdLayout.root.showHideWithAlphaAnimation(!isPremiumUser)
                    mGameAdLayout.mGameRecyclerview.showHideWithAlphaAnimation(true)
                    mGameAdLayout.mGameRecyclerview.layoutManager =
                        WrapContentLinearLayoutManager(mGameAdLayout.mGameRecyclerview.context, RecyclerView.HORIZONTAL, false)
                    // A new adapter is built on each call and replaces any earlier one.
                    val adapter = GridGameAdapter()
                    adapter.submitList(list)
                    mGameAdLayout.mGameRecyclerview.adapter = adapter
                }
            }
        }

    }
}
