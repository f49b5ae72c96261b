/*
 * Holds file-side state shared across the app: a single-thread coroutine scope for file work, the
 * context and content resolver, the root, cache and files folders, and a ready flag that
 * initManagerTask polls through the shared instance.
 */
package app.background

import android.content.ContentResolver
import android.content.Context
import com.midero.goodtv.pray.application.PrayApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

class FileStore {
    private inner class FileThreadFactory : ThreadFactory {
        override fun newThread(r: Runnable): Thread {
            return Thread(r, FileThreadFactory::class.java.name)
        }
    }

    val scope =
        CoroutineScope(Executors.newSingleThreadExecutor(FileThreadFactory()).asCoroutineDispatcher())
    val tagName: String = FileStore::class.java.simpleName

    lateinit var applicationContext: Context

    var contentResolver: ContentResolver? = null

    var application: PrayApplication? = null

    var rootDir: File? = null

    /**
     * Reading either lateinit folder before it is assigned throws.
     */
    lateinit var cacheFolder: File

    lateinit var filesFolder: File

    var ready = false

    companion object {
        var instance: FileStore? = null
    }
}
