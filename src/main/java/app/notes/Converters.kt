/*
 * Converts lists of strings to JSON text and back with Gson, so a list can be kept in a single
 * text column.
 */
package app.notes

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

class Converters {
    @TypeConverter
    fun listToString(list: ArrayList<String>?): String {
        val gson = Gson()
        // A null list comes out as the JSON text null, not as a null string.
        return gson.toJson(list)
    }

    @TypeConverter
    fun stringToList(json: String?): ArrayList<String>? {
        val gson = Gson()
        // The TypeToken keeps the generic element type, so Gson builds an ArrayList of strings
        // instead of a raw list.
        val type: Type = object : TypeToken<ArrayList<String?>?>() {}.type
        return gson.fromJson(json, type)
    }

    companion object {
        /** A list as JSON text; null stays null. */
        @JvmStatic
        fun fromList(list: List<String>?): String? = list?.let { Gson().toJson(it) }

        @JvmStatic
        fun fromString(json: String?): ArrayList<String>? {
            val type: Type = object : TypeToken<ArrayList<String>?>() {}.type
            return json?.let { Gson().fromJson(it, type) }
        }
    }
}
