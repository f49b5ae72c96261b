/*
 * Passes the cache file of a picked photo to the fragment's view model as its photo, with no
 * success check.
 */
package app.login.register

import android.net.Uri
import java.io.File

internal class PhotoPickCallback(
    private val fragment: RegisterStep3Fragment
) : Function3<Uri, File, Uri, Unit> {
    override fun invoke(contentUri: Uri, cacheFile: File, cacheUri: Uri) {
        fragment.viewModel.setPhoto(cacheFile)
    }
}
