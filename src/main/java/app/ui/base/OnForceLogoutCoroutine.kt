package app.ui.base

/**
 * Logs out authSession if present, then clears the session and sets loading. clearSession runs
 * even when authSession is null.
 */
suspend fun BaseViewModel.onForceLogoutCoroutine () {
    authSession?.logout()
    clearSession()
    setLoading ()
}
