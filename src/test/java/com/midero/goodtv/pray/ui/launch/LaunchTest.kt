/*
 * Checks which screen launchApp returns: LoginActivity when storeLogin was not called first, and
 * MainActivity when it was.
 */
package com.midero.goodtv.pray.ui.launch

import app.harness.AppTest
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.midero.goodtv.pray.ui.login.LoginActivity
import com.midero.goodtv.pray.ui.main.MainActivity
import tv.goodtv.rpg.R
import org.junit.Assert.assertTrue
import org.junit.Test

class LaunchTest : AppTest() {

    @Test
    fun withoutStoredLoginTheLauncherOpensLogin() {
        val screen = launchApp()
        assertTrue(screen is LoginActivity)
    }

    @Test
    fun withAStoredLoginTheLauncherOpensMainWithBottomNavigation() {
        storeLogin()
        val screen = launchApp()
        assertTrue(screen is MainActivity)
        // The isShown check is wrapped in idleUntil, so the navigation may become shown after
        // launchApp has returned.
        idleUntil { screen.findViewById<BottomNavigationView?>(R.id.navigation)?.isShown == true }
    }
}
