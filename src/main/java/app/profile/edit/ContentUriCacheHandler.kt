/*
 * Callback that ignores both URIs and always stores the cache file as the profile photo.
 */
package app.profile.edit

import android.net.Uri
import java.io.File

class ContentUriCacheHandler(private val fragment: EditProfileFragment)
    : Function3<Uri, File, Uri, Unit> {

    override fun invoke(contentUri: Uri, cacheFile: File, cacheUri: Uri) {
        fragment.viewModel.savePhotoFile(cacheFile)
    }
}
