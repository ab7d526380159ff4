/*
 * Typed access to one private SharedPreferences file.
 */
package tai.mengzhu.circle.util

import android.content.Context

/**
 * Reads and writes the SharedPreferences file of the given name.
 */
class SpUtils(context: Context, name: String) {

    private val sp = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getInt(key: String, defValue: Int): Int = sp.getInt(key, defValue)

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a get
     * right after a put sees the new value.
     */
    fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    fun getBoolean(key: String, defValue: Boolean): Boolean = sp.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()
}
