package app.ui.base

/**
 * Logs out through the API manager if present, then clears the login state and sets loading.
 * clearLoginState runs even when there is no API manager.
 */
suspend fun BaseViewModel.onForceLogoutCoroutine () {
    getApiManager()?.logout()
    clearLoginState()
    setLoading ()
}
