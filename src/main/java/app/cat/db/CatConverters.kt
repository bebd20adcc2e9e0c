/*
 * Stores a List<DpItem> in one Room column as Gson JSON text and parses it back, using a TypeToken
 * so the list's element type is kept.
 */
package app.cat.db

import androidx.room.TypeConverter
import app.dp.DpItem
import com.google.gson.Gson

class CatConverters {
	@TypeConverter
	fun toJson2(value: List<DpItem>): String {
		return Gson().toJson(value, CatListToken().type)

	}

	@TypeConverter
	fun fromJson2(value: String): List<DpItem> {
		return Gson().fromJson(value, CatListTypeToken().type)
	}

}
