/*
 * Activity result contract that opens an ACTION_PICK image chooser limited to the given MIME types
 * and returns the picked URI, or null when no intent comes back or the result is not OK.
 */
package app.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

class OpenImageContract : ActivityResultContract<Array<String>, Uri?>() {
    override fun createIntent(context: Context, input: Array<String>): Intent {
        return Intent(Intent.ACTION_PICK)
            .putExtra(Intent.EXTRA_MIME_TYPES, input)
            .setType("image/*")
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        return when {
            // Any non-OK code, such as a cancel, gives null even when an intent did arrive.
            intent == null || resultCode != Activity.RESULT_OK -> null
            else -> intent.data
        }
    }

    override fun getSynchronousResult(context: Context, input: Array<String>): SynchronousResult<Uri?>? {
        return null
    }
}
