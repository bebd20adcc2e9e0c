/*
 * Serves the shortcut-site screens from two sources. Tagged shortcut entries are read from a local
 * database, and the site catalogue arrives as remote-config JSON, which is grouped by category.
 * listOfWebsite stays Loading until getAllWebSites is called, and only a Success map from it is
 * meant for generateDataSectionList, which flattens it into rows. addItem writes a catalogue site
 * into the same database that allAdded and allRemoveItem read.
 */
package com.ixrovel.video.downloader

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.support.ResourceState
import com.google.gson.Gson
import com.ixrovel.themelibrary.RemotConfigUtils
import com.ixrovel.video.downloader.shortcuts.ShortcutElementsDatabase
import com.ixrovel.video.downloader.shortcuts.ShortcutsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Path prefix for icons kept in the logos subfolder; entries without it name a file directly.
 */
const val LOGOS = "logos/"

/**
 * Maps a site's display name to its icon file; keys are matched exactly and case-sensitively, so
 * get returns null for any unlisted name. "Twitter" and "X" share one icon.
 */
val iconHasMapList = hashMapOf(
    "Facebook" to "facebook.png",
    "Instagram" to "instagram.png",
    "FB Watch" to "fb_watch.png",
    "Twitter" to LOGOS + "x.png",
    "X" to LOGOS + "x.png",
    "LinkedIn" to LOGOS + "linkdin.png",
    "Tumblr" to LOGOS + "Tumblr.png",
    "Pinterest" to LOGOS + "piniterst.png",
    "Snapchat" to LOGOS + "snapchat.png",
    "Blogger" to LOGOS + "Blogger.png",
    "9gag" to "gng.png",
    "TED" to "ted.png",
    "The Pirate Bay" to LOGOS + "The pirate bay.png",
    "Tvshows4mobile" to LOGOS + "TvShow4Mobile.png",
    "Fz movies" to LOGOS + "Fz Movies.png",
    "HdMp4Mania" to LOGOS + "HDMp4Mania.png",
    "EZTV" to LOGOS + "EZTV.png",
    "Light Downloads" to LOGOS + "Light Downloads.png",
    "Netflix" to LOGOS + "nextflix.png",
    "Prime Video" to LOGOS + "Amzon Prime Video.png",
    "Dailymotion" to "daily.png",
    "Twitch" to LOGOS + "Twitch.png",
    "Vimeo" to "vimeo.png",
    "Hulu" to LOGOS + "Hulu.png",
    "Tik Tok" to LOGOS + "Tiktok.png",
    "BBC" to LOGOS + "BBC.png",
    "CNN" to LOGOS + "CNN.png",
    "Google News" to LOGOS + "g_news.png",
    "Dailymail" to LOGOS + "Dailymall.png",
    "Gmail" to LOGOS + "gmail.png",
    "Maps" to LOGOS + "Map.png",
    "Drive" to LOGOS + "Drive.png",
    "Yahoo Mail" to LOGOS + "Yahoo mail.png",
    "Dropbox" to LOGOS + "dropbox.png",
    "Slideshare" to LOGOS + "Slideshare.png",
    "Outlook" to LOGOS + "outlook.png",
    "WordPress" to LOGOS + "Wordpress.png",
    "Fact Check" to LOGOS + "Fact check.png",
    "Rotten Tomatoes" to LOGOS + "Rotten Tomatoes.png",
    "IMDB" to LOGOS + "IMDB.png",
    "Amazon" to LOGOS + "amzone.png",
    "Flipkart" to LOGOS + "flipkart.png",
    "Sound Cloud" to LOGOS + "Sound cloud.png",
    "Spotify" to LOGOS + "spotify.png",
    "Genius" to LOGOS + "Genius.png",
    "World Star" to LOGOS + "WorldStar HipHop.png",
    "Ultimate Guitar" to LOGOS + "Ultimate Guitar.png",
    "Bloomberg" to LOGOS + "Bloomberg.png",
    "Business Insider" to LOGOS + "Business Insider.png",
    "Forbes" to LOGOS + "Forbes.png",
    "WSJ" to LOGOS + "Wall Street Journal.png",
    "Financial Times" to LOGOS + "Financial Times.png",
    "The Economist" to LOGOS + "The Economist.png",
    "500px" to LOGOS + "500px.png",
    "Foter" to LOGOS + "FOTER.png",
    "Pixabay" to LOGOS + "Pixabay.png",
    "Unsplash" to LOGOS + "unsplash.png",
    "Pixels" to LOGOS + "Pexels.png",
    "Flickr" to LOGOS + "Flickr.png",
    "Google Arts,Culture" to LOGOS + "Google arts & culture.png",
    "iStock" to LOGOS + "istock.png",
    "Livescore" to LOGOS + "Livescore.png",
    "ESPN" to LOGOS + "ESPN.png",
    "Flash Score" to LOGOS + "Flash Score.png",
    "Cricbuzz" to "cricbuzz.png",
    "Goal" to LOGOS + "Goal.png",
    "WWE" to LOGOS + "WWE.png",
    "Sofa Score" to LOGOS + "SofaScore.png",
    "Yahoo Sports" to LOGOS + "Yahoo! Sports.png",
    "Marca" to LOGOS + "Marca.png",
    "FPL" to LOGOS + "Fantasy Premier Leagure.png",
    "Indeed" to LOGOS + "inded.png",
    "Glassdoor" to LOGOS + "Glassdoor.png",
    "Freelancer" to LOGOS + "Freelancer.png",
    "Paypal" to LOGOS + "Paypal.png",
    "XE.com" to LOGOS + "XE.com.png",
    "Wattpad" to LOGOS + "Wattpad.png",
    "Goodreads" to LOGOS + "Goodreads.png",
    "Pdfdrive" to LOGOS + "Pdfdrive.png",
    "Google Books" to LOGOS + "Google Books.png",
    "Airbnb" to LOGOS + "Airbnb.png",
    "Tripadvisor" to LOGOS + "Tripadvisor.png",
    "Cookpad" to LOGOS + "Cookpad.png",
    "Allrecipes" to LOGOS + "Allrecipes.png",
    "BBC Good Food" to LOGOS + "BBC Good Food.png",
    "Gucci" to LOGOS + "Gucci.png",
    "Hermes" to LOGOS + "Hermes.png",
    "Marie Claire" to LOGOS + "Marie claire.png",
    "Dior" to LOGOS + "Dior.png",
    "Louis Vuitton" to LOGOS + "Louis Vuitton.png",
    "Healthline" to LOGOS + "helthline.png",
    "WHO" to LOGOS + "WHO.png",
    "Kids Health" to LOGOS + "Kids Health.png",
    "Bodybuilding" to LOGOS + "Body building.png",
    "T-Nation" to LOGOS + "T-Nation.png",
    "Cafe MOM" to LOGOS + "cafe Mom.png",
    "Name Berry" to LOGOS + "Nameberry.png",
    "Wikipedia" to LOGOS + "Wikipedia.png",
    "Ask ubuntu" to LOGOS + "Ask.png",
    "wikiHow" to LOGOS + "wikiHow.png",
    "SimilarWeb" to LOGOS + "SimilarWeb.png",
    "Stackoverflow" to LOGOS + "SO.png",
    "Quora" to LOGOS + "Quora.png",
    "Medium" to LOGOS + "Medium.png",
    "Worldometers" to LOGOS + "Worldometers.png"
)

/**
 * Shortcut sites stored in ShortcutElementsDatabase: allAdded holds the sites on the home screen
 * (tag "remove", they show a remove button), allRemoveItem those that can be added (tag "add").
 */
class RecommendedLinkViewModel(application: Application) : AndroidViewModel(application) {

    // Nullable: when no database instance is returned, every query yields an empty list and insert
    // is skipped.
    private val dao = ShortcutElementsDatabase.getInstance(application)?.downloaderItemDao

    // Built once per ViewModel; the query runs when first observed, and once the block completes
    // the LiveData does not run it again.
    val allAdded: LiveData<MutableList<Site>> = sitesTagged(ShortcutsUtils.Tag.RemoveDataTag)

    val allRemoveItem: LiveData<MutableList<Site>> = sitesTagged(ShortcutsUtils.Tag.AddDataTag)

    // A null result from the dao becomes an empty list and null entries are dropped, so observers
    // always get a non-null list, possibly empty.
    private fun sitesTagged(tag: String) = liveData(Dispatchers.IO) {
        emit(dao?.getAllEntities(tag).orEmpty().mapNotNull { it?.toSite() }.toMutableList())
    }

    // Starts as Loading, so isLoadedAll is false until a load succeeds.
    private val _listOfWebsite =
        MutableStateFlow<ResourceState<Map<String, List<ShortCutModel.Data>>>>(ResourceState.Loading())

    /** The site catalogue of the remote config, grouped by category in the order given. */
    val listOfWebsite = _listOfWebsite.asStateFlow()

    // False for both Loading and Error, so a failed load can be retried by calling getAllWebSites
    // again.
    fun isLoadedAll() = _listOfWebsite.value is ResourceState.Success

    fun getAllWebSites() {
        viewModelScope.launch(Dispatchers.IO) {
            // Read on the IO dispatcher because the remote-config lookup and the JSON parse run
            // off the main thread.
            val json = RemotConfigUtils.getAllShortcutLinkDataValue(getApplication())
            // A JSON syntax error, or a null model, gives null here instead of throwing.
            val sites = runCatching { Gson().fromJson(json, ShortCutModel::class.java)?.dataList }.getOrNull()
            // Null or empty lists both become Error. groupBy keeps categories in first-seen order,
            // e.g. A(News), B(Sports), C(News) gives {News: [A, C], Sports: [B]}.
            _listOfWebsite.value = if (sites.isNullOrEmpty()) ResourceState.Error("No sites")
            else ResourceState.Success(sites.groupBy { it.category })
        }
    }

    /** The rows of the site list: each category name followed by its sites. */
    fun generateDataSectionList(sections: Map<String, List<ShortCutModel.Data>>) = flow {
        // Category names appear as String rows and sites as Data rows; {News: [A, C], Sports: [B]}
        // becomes ["News", A, C, "Sports", B].
        emit(sections.flatMap { (name, sites) -> listOf<Any>(name) + sites })
    }

    /** Puts the site on the home screen, then calls back on the main thread. */
    fun addItem(item: ShortCutModel.Data, onAdded: () -> Unit) {
        // Runs in viewModelScope, so if the ViewModel is cleared before the insert finishes, the
        // coroutine is cancelled and onAdded is never called.
        viewModelScope.launch {
            // The insert runs on IO and onAdded waits for it; onAdded then runs on
            // viewModelScope's main dispatcher.
            withContext(Dispatchers.IO) { dao?.insert(item.toSite().siteToEntity()) }
            onAdded()
        }
    }
}
