/*
 * Callback that, only when the save flag is true, passes the saved file to the view model as the
 * profile photo.
 */
package app.profile.edit

import android.net.Uri
import java.io.File

class CacheFileHandler(private val fragment: EditProfileFragment)
    : Function3<Boolean, File, Uri, Unit> {

    override fun invoke(saved: Boolean, file: File, uri: Uri) {
        if (saved) fragment.viewModel.savePhotoFile(file)
    }
}
