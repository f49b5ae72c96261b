/*
 * Stores the callback on the host, then opens the host's image picker limited to JPEG and PNG so
 * the chosen image reaches that callback.
 */
package app.ui.base

import android.net.Uri
import java.io.File

suspend fun PickImageSuspend(
    host: BaseActivity,
    callback: (Uri, File, Uri) -> Unit)
{
    host.pickImageCallback = callback
    val mimeTypes = arrayOf( "image/jpeg", "image/png" )
    host.pickImageLauncher?.launch( mimeTypes, null )
}
