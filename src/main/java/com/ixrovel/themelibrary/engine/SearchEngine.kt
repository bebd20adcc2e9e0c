/*
 * Lists the selectable search engines, each with a host name, a drawable resource and a display
 * title, and gives a list-diff callback for them. Enum constants are singletons, so equality is
 * identity.
 */
package com.ixrovel.themelibrary.engine

import androidx.recyclerview.widget.DiffUtil
import com.ixrovel.themelibrary.R

enum class SearchEngine(val engineName:String,val src:Int=0,val title:String) {
    GOOGLE("google.com",R.drawable.google,"Google"),
    YAHOO("in.search.yahoo.com",R.drawable.yahoo,"Yahoo"),
    BING("www.bing.com",R.drawable.bing,"Bing"),
    DUCK_DUCK_GO("duckduckgo.com",R.drawable.duckduckgo,"DuckDuckGo"),
    YANDEX("yandex.com",R.drawable.yandex,"Yandex"),
    BAIDU("www.baidu.com",R.drawable.baidu,"Baidu"),
    COCO_COCO("coccoc.com",R.drawable.coc_coc,"CocCoc")


}

/**
 * Both checks reduce to the same identity test, so a diff reports entries only as added, removed
 * or moved, never as changed in place.
 */
val DIFF = object : DiffUtil.ItemCallback<SearchEngine>() {
    override fun areItemsTheSame(oldItem: SearchEngine, newItem: SearchEngine): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: SearchEngine, newItem: SearchEngine): Boolean {
        return oldItem == newItem
    }
}
