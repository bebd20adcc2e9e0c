package com.ixrovel.themelibrary

import android.app.Activity
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Throws ClassCastException if this context is not an AppCompatActivity, for example an
 * application context.
 */
fun Context.getAppCompatActivity(): AppCompatActivity{
    return this as AppCompatActivity
}

/**
 * Throws ClassCastException for contexts that are not an Activity.
 */
fun Context.getActivity(): Activity{
    return this as Activity
}

@ColorInt
fun Context.getColorFromAttr(
    @AttrRes attrColor: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
): Int {
    // With resolveRefs true, a reference attribute is followed to its final value. data then holds
    // the packed ARGB color.
    this.theme.resolveAttribute(attrColor, typedValue, resolveRefs)
    return typedValue.data
}

fun setTint(view: ImageView?, color: Int) {
    // A positive value is taken as a color resource id and resolved. Zero or a negative value
    // clears the filter instead of tinting.
    if (color > 0) view?.setColorFilter(
        ContextCompat.getColor(view.context, color),
        android.graphics.PorterDuff.Mode.SRC_IN
    )
    else view?.setColorFilter(null)
}

/**
 * Returns null when the remote value is empty, is not JSON, or lacks a "data" field. Parse errors
 * are logged, not thrown.
 */
fun getCrossPromotionData(activity: Activity): AppInfoData? {
    try {
        val data = RemotConfigUtils.getStatusSaverPackage(activity)
        if (TextUtils.isEmpty(data)) {
            return null
        }
        val jsonObject = JSONObject(data)
        val objData = jsonObject.get("data")
        val gson = Gson()
        // TypeToken keeps the generic type, so Gson builds an AppInfoData from the "data" object.
        val type = object : TypeToken<AppInfoData>() {}.type
        return gson.fromJson(objData.toString(), type)
    } catch (e:java.lang.Exception){
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(e.toString())
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
        return null
    }

}

fun Activity?.setDefaultBrowser()
{
    try {
        // API 29+ requests the browser role through RoleManager. Older versions only open the
        // default-apps settings screen. Both report back with request code 340.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = this?.getSystemService(Context.ROLE_SERVICE) as? RoleManager

            val intent = roleManager?.createRequestRoleIntent(RoleManager.ROLE_BROWSER)
            this?.startActivityForResult(intent,340)
        }
        else {
            val intent = Intent(android.provider.Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS)
            this?.startActivityForResult(intent,340)
        }
    } catch (e:Throwable){}
}


/**
 * Resolves which app handles a plain web URL by default. It returns true only if that app's
 * package name contains the given text, and false on any error or when the receiver is null.
 */
fun Activity?.checkTheDefaultBrowser(): Boolean
{
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("http://www.example.com")
        val info: ResolveInfo? = this?.packageManager?.resolveActivity(
            intent,PackageManager.MATCH_DEFAULT_ONLY
        )
        val currentPackageName = info?.activityInfo?.packageName
        return "$currentPackageName".contains("com.ixrovel.video.downloader")
    }catch (e:Throwable){

        return false
    }

}

fun Activity?.loadInterstitialWithListener(ad_id:String,interstitialAdLoadCallback: InterstitialAdLoadCallback) {


    // Loading is skipped silently when offline or without an activity, and the listener is then
    // never called.
    if (this == null || !ThemeUtils.isDeviceOnline(this)) {
        return
    }

    val adRequest = AdRequest.Builder().build()

    InterstitialAd.load(
        this,
        ad_id,
        adRequest,
        interstitialAdLoadCallback)

}

/**
 * The callback first gets the loaded ad. It then gets null on impression, show, dismiss or show
 * failure, so callers should drop their reference once null arrives. A load failure never calls
 * the callback.
 */
fun Activity?.loadInterstitialAd(ad_id:String, callback: (InterstitialAd?) -> (Unit)) {

    if (this == null || !ThemeUtils.isDeviceOnline(this)) {
        return
    }

    val adRequest = AdRequest.Builder().build()

    InterstitialAd.load(
        this,
        ad_id,
        adRequest,
        object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                interstitialAd.fullScreenContentCallback = object: FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        callback(null)
                    }

                    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                        callback(null)
                    }

                    override fun onAdImpression() {
                        callback(null)
                    }

                    override fun onAdShowedFullScreenContent() {
                        callback(null)
                    }

                }
                callback(interstitialAd)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
            }
        })
}

/**
 * Delay in milliseconds, 1200 ms = 1.2 s.
 */
const val AD_DELAY = 1200L

/**
 * Behaves the same as loadInterstitialAd.
 */
fun Activity?.loadInterstitialAdWithoutEntryAdsEnable(ad_id:String, callback: (InterstitialAd?) -> (Unit)) {

    if (this == null || !ThemeUtils.isDeviceOnline(this)) {
        return
    }

    val adRequest = AdRequest.Builder().build()
    InterstitialAd.load(
        this,
        ad_id,
        adRequest,
        object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                interstitialAd.fullScreenContentCallback = object: FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        callback(null)
                    }

                    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                        callback(null)
                    }

                    override fun onAdImpression() {
                        callback(null)
                    }

                    override fun onAdShowedFullScreenContent() {
                        callback(null)
                    }

                }
                callback(interstitialAd)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
            }
        })
}

@Suppress("unused")
fun <T> backGroundThread(work: suspend () -> T) {
    // Each call makes a new scope with its own Job that nobody holds, so the work cannot be
    // cancelled and outlives the caller.
    CoroutineScope(Job() + Dispatchers.IO).launch {
        work()
    }
}


@Suppress("unused")
fun uiThread(callback: () -> Unit) {
    // Runs on the main thread after the current frame's dispatch, not inline, even when called
    // from the main thread.
    CoroutineScope(Job() + Dispatchers.Main).launch {
        callback()
    }
}
