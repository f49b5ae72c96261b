/*
 * Turns a picked image URI into a compressed JPEG temp file in the cache directory and shares it
 * through a FileProvider URI. A display name and MIME type are worked out first to name the temp
 * file, then the bitmap is loaded, compressed, encoded and copied into it. The callback runs on
 * the main thread only when both the temp file and the provider URI were created. setLoading runs
 * at the end even when uri is null, and launchPickImage starts the same work from non-suspending
 * code.
 */
package app.ui.base

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import app.pray.picker.ImageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.ByteArrayInputStream
import java.io.File

/**
 * Writes the picked image as compressed JPEG into a cache temp file, then hands the source URI,
 * file and provider URI to pickImageCallback.
 */
internal suspend fun pickImage(
    uri: Uri?,
    activity: BaseActivity,
    contextActivity: BaseActivity
) {
    uri?.let { imageUri ->
        var fileName: String? = null
        // Only content URIs are queried for a display name, so other schemes leave fileName null.
        if (imageUri.scheme == "content") {
            // The cursor is closed by use, and a null query result leaves fileName null.
            activity.contentResolver.query(imageUri, null, null, null, null)?.use { cursor ->
                try {
                    if (cursor.moveToFirst()) {
                        cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            .takeIf { it >= 0 }
                            ?.let {
                                fileName = cursor.getString(it)
                            }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The fallback covers only an empty name, so a null name stays null and becomes temp
        // below.
        if (fileName?.isEmpty() == true) {
            fileName = imageUri.lastPathSegment
        }

        // Content URIs ask the resolver, while other URIs guess from the extension in the URI
        // string, e.g. a path ending in photo.PNG gives png and then image/png.
        val mimeType: String? = if (imageUri.scheme == ContentResolver.SCHEME_CONTENT) {
            activity.contentResolver.getType(imageUri)
        } else {
            MimeTypeMap
                .getSingleton()
                .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(imageUri.toString()).lowercase())
        }
        val fileExtension: String? = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType.orEmpty())

        val file: File? = try {
            val name = fileName ?: "temp"
            val extension = fileExtension ?: "tmp"
            // A blank extension gives a null suffix, which createTempFile turns into .tmp.
            val suffix = if (extension.isBlank()) null else ".${extension}"
            val path = activity.cacheDir

            // createTempFile adds random digits after the prefix, e.g. display name photo.jpg with
            // image/jpeg gives photo.jpg_ plus digits plus .jpg.
            File.createTempFile("${name}_", suffix, path).apply {
                createNewFile()
                deleteOnExit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // If loading, compressing or encoding yields null, nothing is written, but the empty file
        // is still shared through the callback below.
        file?.let { output ->
            imageUri
                .let { with(ImageUtils) { it.loadBitmap(contextActivity) } }
                ?.let { with(ImageUtils) { it.compressToSize(500) } }
                ?.let { with(ImageUtils) { it.toJpegBytes() } }
                ?.let { ByteArrayInputStream(it) }
                ?.use { inp ->
                    try {
                        output.outputStream().use { out ->
                            inp.copyTo(out)
                        }
                    } catch (e: Exception) {
                        // Write errors are only logged, and the callback below still runs with
                        // whatever was written.
                        e.printStackTrace()
                    }
                }

            try {
                // getUriForFile throws when this authority or the cache path is not set up for the
                // provider; that is caught and the callback is skipped.
                FileProvider.getUriForFile(
                    contextActivity,
                    "tv.goodtv.rpg.provider",
                    output
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }?.let { finalUri ->
                // update UI
                withContext(Dispatchers.Main) {
                    // When pickImageCallback is null, the prepared file is left unused.
                    activity.pickImageCallback?.invoke(
                        /* src = */ imageUri,
                        /* temp = */ output,
                        /* dst = */ finalUri
                    )
                }
            }
        }
    }
    // This runs whether or not an image was handled, though an exception thrown during bitmap
    // loading would skip it.
    activity.setLoading()
}

/**
 * Runs pickImage in the activity's scope, for the Java result callback.
 */
fun launchPickImage(uri: Uri?, activity: BaseActivity, contextActivity: BaseActivity) {
    // Returns at once, and the work stops if activityScope is cancelled.
    activity.activityScope.launch { pickImage(uri, activity, contextActivity) }
}
