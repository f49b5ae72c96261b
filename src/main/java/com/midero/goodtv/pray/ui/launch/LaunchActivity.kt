package com.midero.goodtv.pray.ui.launch

import app.ui.base.BaseActivity

/**
 * Both BaseActivity hooks are empty, so this activity sets up no views and starts no check job.
 */
class LaunchActivity : BaseActivity() {

    override fun setupViews() {}

    override fun initCheckManagerJob() {
    }
}
