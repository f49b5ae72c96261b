/*
 * Keeps settings in a Hashtable cache that mirrors a SharedPreferences file, with typed getters
 * and JSON decoding for stored profile and read-news records. loadData fills the cache once
 * preferences is assigned, and each put or remove then changes the cache and rewrites the whole
 * file through persist. Mutating calls lock this store, and persist takes the same lock again,
 * which works because Java monitors are reentrant. The shared instance and ready flag are set from
 * outside and polled by initManagerTask.
 */
package app.background

import android.content.Context
import android.content.SharedPreferences
import app.pray.picker.JsonSettingsRelaxed
import com.midero.goodtv.pray.application.PrayApplication
import com.midero.goodtv.pray.model.view.ProfileItem
import com.midero.goodtv.pray.model.view.ReadNewsItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import java.util.Hashtable
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

class CommonDataStore {
    private inner class CommonDataThreadFactory : ThreadFactory {
        override fun newThread(r: Runnable): Thread {
            return Thread(r, CommonDataThreadFactory::class.java.name)
        }
    }

    /**
     * Work posted to scope runs one task at a time on a single thread named after
     * CommonDataThreadFactory.
     */
    val scope =
        CoroutineScope(Executors.newSingleThreadExecutor(CommonDataThreadFactory()).asCoroutineDispatcher())
    val tagName: String = CommonDataStore::class.java.simpleName
    lateinit var applicationContext: Context
    var application: PrayApplication? = null
    var preferences: SharedPreferences? = null
    var ready = false
    val cache: Hashtable<String, Any> = Hashtable()

    // Fills the in-memory cache from the preferences file
    fun loadData() {
        synchronized(this) {
            // Null values are skipped because Hashtable rejects null values.
            preferences?.all?.forEach { (key, value) -> if (value != null) cache[key] = value }
        }
    }

    operator fun get(key: String): Any? = cache[key]

    /**
     * Changes only the cache; the file keeps the old value until a later put, remove or persist
     * call.
     */
    operator fun set(key: String, value: Any) {
        cache[key] = value
    }

    // Rewrites the whole preferences file from the in-memory cache
    fun persist() {
        val editor = preferences?.edit() ?: return
        // Clearing first makes keys no longer in the cache disappear from the file, and values of
        // types not matched below, such as a string set, are not written back and so are dropped.
        editor.clear()
        synchronized(this) {
            for (key in cache.keys()) {
                when (val value = cache[key]) {
                    null -> continue
                    is Boolean -> editor.putBoolean(key, value)
                    is String -> editor.putString(key, value)
                    is Int -> editor.putInt(key, value)
                    is Float -> editor.putFloat(key, value)
                    is Long -> editor.putLong(key, value)
                }
            }
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor.apply()
    }

    fun remove(key: String) {
        if (cache.containsKey(key)) {
            synchronized(this) {
                cache.remove(key)
                persist()
            }
        }
    }

    fun putString(key: String, value: String) {
        synchronized(this) {
            cache[key] = value
            persist()
        }
    }

    fun putInt(key: String, value: Int) {
        synchronized(this) {
            cache[key] = value
            persist()
        }
    }

    fun getString(key: String): String? {
        synchronized(this) {
            // A key holding a non-String value, such as an Int from putInt, yields null just like
            // a missing key.
            return if (cache.containsKey(key)) {
                when (val value = cache[key]) {
                    is String -> value
                    else -> null
                }
            } else {
                null
            }
        }
    }

    fun getLoginProfile(): ProfileItem? {
        val jsonString: String = getString("LOGIN_PROFILE") ?: return null
        var result: ProfileItem? = null
        val json = Json(builderAction = JsonSettingsRelaxed)
        try {
            result = json.decodeFromString<ProfileItem>(jsonString)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun getReadNews(memberId: String): ReadNewsItem? {
        // Read-news data is kept per member, so memberId "42" reads key READ_NEWS_LIST_42; a
        // missing key or a parse failure returns null.
        val jsonString: String = getString("READ_NEWS_LIST_$memberId") ?: return null
        var result: ReadNewsItem? = null
        val json = Json(builderAction = JsonSettingsRelaxed)
        try {
            result = json.decodeFromString<ReadNewsItem>(jsonString)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    companion object {
        var instance: CommonDataStore? = null
    }
}
