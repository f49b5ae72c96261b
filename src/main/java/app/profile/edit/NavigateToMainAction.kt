/*
 * Starts MainActivity from the fragment's host and finishes the other activities.
 */
package app.profile.edit

import app.ui.base.BaseActivity
import com.midero.goodtv.pray.ui.main.MainActivity

class NavigateToMainAction(private val fragment: EditProfileFragment) : Function1<Unit, Unit> {

    override fun invoke(unit: Unit) {
        // 導至 MainActivity
        val baseActivity = fragment.requireActivity() as BaseActivity
        baseActivity.startActivityAndFinishOthers(MainActivity::class.java)
    }
}
