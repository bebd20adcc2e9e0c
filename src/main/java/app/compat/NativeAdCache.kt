/*
 * Keeps two NativeAd references in companion fields for the whole process. Every getter except
 * getsecondAd reads first_ad and every setter except setSecondAd writes it, so an ad stored under
 * one name is returned by all the others.
 */
package app.compat

import com.google.android.gms.ads.nativead.NativeAd

class NativeAdCache {
    companion object {
        private var first_ad: NativeAd? = null
        private var second_ad: NativeAd? = null

        @JvmStatic
        fun getFirstAd(): NativeAd? {
            return first_ad
        }

        fun getsecondAd(): NativeAd? {
            return second_ad
        }

        @JvmStatic
        fun setFirstAd(firstAd: NativeAd?) {
            first_ad = firstAd
        }

        fun setSecondAd(secondAd: NativeAd) {
            second_ad = secondAd
        }

        // The one cached ad, under the names the screens use.
        @JvmStatic
        fun get(): NativeAd? = first_ad

        @JvmStatic
        fun getCachedAd(): NativeAd? = first_ad

        @JvmStatic
        fun getNativeAd(): NativeAd? = first_ad

        @JvmStatic
        fun put(ad: NativeAd?) {
            first_ad = ad
        }

        @JvmStatic
        fun setCachedAd(ad: NativeAd?) = put(ad)

        @JvmStatic
        fun setNativeAd(ad: NativeAd?) = put(ad)

        @JvmStatic
        fun keep(ad: NativeAd?) = put(ad)

        @JvmStatic
        fun setAd(ad: NativeAd?) = put(ad)
    }
}
