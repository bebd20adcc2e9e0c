/*
 * Holds one process-wide list of sites in the single enum constant; setSite replaces the stored
 * reference, getSite returns it, and hasData reports whether it is non-empty.
 */
package com.ixrovel.video.downloader.shortcuts

import com.ixrovel.video.downloader.Site

enum class SiteHolder {
    INSTANCE;

    private var listOfSite:List<Site> = mutableListOf()

    companion object {
        fun setSite(listOfSite: List<Site>){
            INSTANCE.listOfSite = listOfSite
        }
        fun getSite():List<Site> {
            return INSTANCE.listOfSite
        }

        fun hasData():Boolean{
            return INSTANCE.listOfSite.isNotEmpty()
        }
    }
}
