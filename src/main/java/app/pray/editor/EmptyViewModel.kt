/*
 * A view model with no state; its initialize does nothing.
 */
package app.pray.editor

import android.app.Application
import app.ui.base.BaseViewModel

class EmptyViewModel(application: Application) : BaseViewModel(application) {

    override fun initialize() {}
}
