/*
 * Records the output file, URI and callback on the host, then starts the camera to write to that
 * URI.
 */
package app.ui.base

import android.net.Uri
import java.io.File

suspend fun TakePictureSuspend(
    host: BaseActivity,
    file: File,
    uri: Uri,
    callback: (ok: Boolean, f: File, u: Uri) -> Unit)
{
    host.cameraOutput = Pair(file, uri)
    host.photoResultCallback = callback
    host.takePictureLauncher?.launch( uri, null )
}
