/*
 * Gson TypeToken subclass that carries the generic type List<DpItem>, used when CatConverters
 * serializes.
 */
package app.cat.db

import app.dp.DpItem
import com.google.gson.reflect.TypeToken

class CatListToken : TypeToken<List<DpItem>>()
