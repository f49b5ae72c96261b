/*
 * Passes a cached photo file to the fragment's view model, but only when saving it succeeded.
 */
package app.login.register

import android.net.Uri
import java.io.File

internal class PhotoCacheSaveCallback(
    private val fragment: RegisterStep3Fragment
) : Function3<Boolean, File, Uri, Unit> {
    override fun invoke(success: Boolean, cacheFile: File, cacheUri: Uri) {
        if (success) {
            fragment.viewModel.setPhoto(cacheFile)
        }
    }
}
