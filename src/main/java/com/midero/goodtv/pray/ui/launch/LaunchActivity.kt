package com.midero.goodtv.pray.ui.launch

import app.ui.base.BaseActivity

/**
 * Both BaseActivity hooks are empty: BaseActivity shows the loading layout, and its start routine
 * (initCheckManagerJobSuspend) routes to login or main and finishes this activity.
 */
class LaunchActivity : BaseActivity() {

    override fun setupViews() {}

    override fun initCheckManagerJob() {
    }
}
