/*
 * A process-wide key-value map held by the single enum instance and reached only through companion
 * functions. Typed getters cast the stored value and yield null, or the given default, when the
 * key is missing or holds another type.
 */
package task

enum class RcMap {
	INSTANCE;

	private val store = HashMap<String, Any>()

	companion object {
		fun put2(key:String, value:Any) { INSTANCE.store[key] = value }
		fun clear2() { INSTANCE.store.clear() }
		fun put(key: String, value: Any) = put2(key, value)
		fun clear() = clear2()
		// Despite the name, this returns a Pair<Int, Boolean>? rather than a Boolean.
		fun getBoolean(key: String) = getIntBooleanPair(key)
		fun getString(key: String) = getIntStringPair(key)

		fun getBoolean(key: String, def: Boolean): Boolean {
			return (INSTANCE.store[key] as? Boolean) ?: def
		}

		fun getIntBooleanPair(key: String): Pair<Int, Boolean>? {
			@Suppress("UNCHECKED_CAST")
			return INSTANCE.store[key] as? Pair<Int, Boolean>
		}

		fun getIntStringPair(key: String): Pair<Int, String>? {
			return INSTANCE.store[key] as? Pair<Int, String>
		}
	}
}
