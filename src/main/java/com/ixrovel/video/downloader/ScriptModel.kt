/*
 * Holds one selectable option. Its pixel text decides whether it is audio (contains "audio", in
 * any case) or all digits; an empty pixel makes both checks false.
 */
package com.ixrovel.video.downloader

import android.text.TextUtils

class ScriptModel(
    var str: String,
    var pixel: String,
    var size: String,
    var isSelected:Boolean
)
{
    fun isAudio(): Boolean {
        if(pixel.isEmpty())
        {
            return false
        }
        return pixel.contains("audio",true)
    }

    fun isDigitsOnly(): Boolean {
        if(pixel.isEmpty())
        {
            return false
        }
        return TextUtils.isDigitsOnly(pixel)
    }
}
