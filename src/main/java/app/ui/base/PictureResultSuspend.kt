/*
 * Finishes a camera capture by reading the host's pending file/URI pair. It loads the photo from
 * the URI and rewrites it as a reduced JPEG into the file, then passes the outcome to the photo
 * callback on the main thread. Loading state is reset whether or not a capture was pending.
 */
package app.ui.base

import app.pray.picker.ImageUtils
import java.io.ByteArrayInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun PictureResultSuspend(host: BaseActivity, context: BaseActivity, ok: Boolean)
{
    host.cameraOutput?.let { out ->

        var ins: InputStream? = null
        var fos: OutputStream? = null

        val bmp = with(ImageUtils) { out.second.loadBitmap(context) }
        if(null != bmp)
        {
            // The bitmap is reduced with a size argument of 500 and JPEG-encoded in memory, then
            // copied to the file in 1 KB chunks.
            val bm = with(ImageUtils) { bmp.compressToSize(500) }
            val bytes = with(ImageUtils) { bm.toJpegBytes() }

            try
            {
                ins = ByteArrayInputStream(bytes)
                fos = FileOutputStream(out.first)

                val buffer = ByteArray(1024)
                var len: Int
                while(ins.read(buffer).also { len = it } != -1)
                {
                    fos.write(buffer, 0, len)
                }
            }
            catch(e: Exception)
            {
                e.printStackTrace()
            }

            ins?.close()
            fos?.close()
        }

        // The callback still runs when no bitmap could be loaded, and the ok flag is passed
        // through unchanged.
        withContext(Dispatchers.Main )
        {
            host.photoResultCallback?.invoke( ok, out.first, out.second )
        }
    }
    host.setLoading()
}

/**
 * Runs PictureResultSuspend in the activity's scope, for the Java result callback.
 */
fun launchPictureResult(host: BaseActivity, context: BaseActivity, ok: Boolean) {
    host.activityScope.launch { PictureResultSuspend(host, context, ok) }
}
