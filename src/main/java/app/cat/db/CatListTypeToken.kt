/*
 * Gson TypeToken subclass that carries the generic type List<DpItem>, used when CatConverters
 * parses.
 */
package app.cat.db

import app.dp.DpItem
import com.google.gson.reflect.TypeToken

class CatListTypeToken : TypeToken<List<DpItem>>()
