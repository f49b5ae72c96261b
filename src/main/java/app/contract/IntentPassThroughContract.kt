/*
 * Activity result contract that launches the caller's intent unchanged and returns the result
 * intent whatever the result code, null included; it never gives a synchronous result, so each
 * launch starts an activity.
 */
package app.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class IntentPassThroughContract : ActivityResultContract<Intent, Intent?>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
        return when {
            else -> intent
        }
    }

    override fun getSynchronousResult(context: Context, input: Intent): SynchronousResult<Intent?>? {
        return null
    }
}
