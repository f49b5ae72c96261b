package com.midero.goodtv.pray.ui.launch

import app.harness.AppTest
import com.midero.goodtv.pray.ui.login.LoginActivity
import org.junit.Assert.assertTrue
import org.junit.Test

class LaunchTest : AppTest() {

    @Test
    fun withoutStoredLoginTheLauncherOpensLogin() {
        val screen = launchApp()
        assertTrue(screen is LoginActivity)
    }
}
