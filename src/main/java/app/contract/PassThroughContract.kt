package app.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * An ActivityResultContract that launches the given intent as it is and returns the result intent unchanged.
 */
class PassThroughContract : ActivityResultContract<Intent, Intent?>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    /**
     * The result code is ignored, so a cancelled activity still returns whatever intent it sent
     * back, possibly null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
        return when {
            else -> intent
        }
    }

    /**
     * Null means every input is launched; no result is produced without starting the activity.
     */
    override fun getSynchronousResult(context: Context, input: Intent): SynchronousResult<Intent?>? {
        return null
    }
}
