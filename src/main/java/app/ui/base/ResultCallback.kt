package app.ui.base

/**
 * Each override forwards to onFacebookLoginResult, filling only the matching argument.
 */
class ResultCallback(
    private val activity: BaseActivity
) : f.b.z<f.b.z0.b0> {
    override fun a() {
        activity.onFacebookLoginResult(null, null)
    }

    override fun b(result: f.b.z0.b0) {
        activity.onFacebookLoginResult(result, null)
    }

    override fun c(error: f.b.b0) {
        activity.onFacebookLoginResult(null, error)
    }
}
