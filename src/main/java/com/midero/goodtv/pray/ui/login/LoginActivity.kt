/*
 * Hosts the login screen. onCreate registers the activity-result launchers for image picking,
 * photo capture, and Google and LINE sign-in, plus a Facebook callback manager.
 * initCheckManagerJob creates the ThirdPartyLoginViewModel. setupViews inflates the layout, sets
 * up the toolbar, shows LoginFragment and hooks observers to the view model's LiveData. setupViews
 * reads the lateinit viewModel, so it throws unless initCheckManagerJob has already run. Toolbar
 * back and close clicks and the system back key each try a listener before leaving the fragment.
 */
package com.midero.goodtv.pray.ui.login

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import app.ui.binding.ToolbarFragmentBinding
import app.contract.IntentPassThroughContract
import app.contract.OpenImageContract
import app.contract.PassThroughContract
import app.pray.picker.AppLog
import app.ui.base.BaseActivity
import app.ui.base.BooleanResultCallback
import app.ui.base.GoogleSignInResultCallback
import app.ui.base.LineLoginResultCallback
import app.ui.base.ResultCallback
import app.ui.base.ToolbarButtonRunnable
import app.ui.base.UriResultCallback
import app.login.FacebookLoginObserver
import app.login.GoogleSignInObserver
import app.login.LineLoginObserver
import app.login.LoginFragment
import app.login.MainNavigationObserver
import app.login.SignOutObserver
import app.login.ThirdPartyLoginViewModel
import app.login.TokenDeleteObserver
import app.church.sheet.ToolbarView
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.messaging.FirebaseMessaging
import com.midero.goodtv.pray.model.view.ToolbarEnum
import com.midero.goodtv.pray.ui.components.ContentLoadingView
import com.midero.goodtv.pray.ui.components.StatusBarSizeView
import tv.goodtv.rpg.R

class LoginActivity : BaseActivity() {

    lateinit var viewModel: ThirdPartyLoginViewModel
    lateinit var binding: ToolbarFragmentBinding
    lateinit var toolbarView: ToolbarView
    override fun setupViews() {

        val container = layoutInflater.inflate(R.layout.activity_login, null, false)

        with(container) {
            /* 找不到必要的 View 時拋出例外 */
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

            // Each required view is looked up explicitly. A missing one throws with its resource
            // name instead of failing later on a null.
            val appBar = findViewById<AppBarLayout>(R.id.app_bar_layout) ?: missingView(R.id.app_bar_layout)
            val contentLoading = findViewById<ContentLoadingView>(R.id.content_loading) ?: missingView(R.id.content_loading)
            val fragmentContainer = findViewById<FragmentContainerView>(R.id.fragment_container) ?: missingView(R.id.fragment_container)
            val statusBar = findViewById<StatusBarSizeView>(R.id.status_bar) ?: missingView(R.id.status_bar)
            val toolbar = findViewById<Toolbar>(R.id.toolbar) ?: missingView(R.id.toolbar)
            // The cast assumes the root of activity_login is a RelativeLayout; any other root
            // throws ClassCastException.
            binding = ToolbarFragmentBinding(container as RelativeLayout, appBar, contentLoading, fragmentContainer, statusBar, toolbar)

            setContentView(container)
            toolbarView = ToolbarView(this@LoginActivity)
            toolbarView.callback = ToolbarButtonHandler(toolbarView, this@LoginActivity)
            initToolbar(binding.appBarLayout, binding.toolbar, toolbarView, binding.statusBar)
            initFragment(LoginFragment(), container = binding.fragmentContainer)

            // The observers are bound to this activity as lifecycle owner, so they are removed
            // when it is destroyed.
            viewModel.navigateBack.observe(this@LoginActivity, MainNavigationObserver(this@LoginActivity))
            viewModel.sessionCleared.observe(this@LoginActivity, SignOutObserver(this@LoginActivity))
            viewModel.facebookClicked.observe(this@LoginActivity, FacebookLoginObserver(this@LoginActivity))
            viewModel.googleClicked.observe(this@LoginActivity, GoogleSignInObserver(this@LoginActivity))
            viewModel.lineClicked.observe(this@LoginActivity, LineLoginObserver(this@LoginActivity))

            with(FirebaseMessaging.getInstance()){
                // With auto-init off, no token is created on its own. The current token is
                // deleted and the result goes to TokenDeleteObserver.
                isAutoInitEnabled = false
                deleteToken().addOnCompleteListener(TokenDeleteObserver(this@LoginActivity))
            }
        }
    }

    /**
     * Receives the pressed toolbar button; setupViews installs it as ToolbarView.callback.
     */
    class ToolbarButtonHandler(private val toolbarView: ToolbarView, private val activity: LoginActivity)
        : (ToolbarEnum) -> Unit {

        override fun invoke(button: ToolbarEnum) {

            AppLog.instance.logChunked(toolbarView.javaClass.simpleName, "onClick", "$button")

            /* BACK 與 CLOSE 按鈕先交給確認監聽者, 沒有時離開目前頁面 */
            when(button) {
                ToolbarEnum.BACK, ToolbarEnum.CLOSE -> {

                    // If confirmListener is set, its onConfirm runs. With no confirmListener, the
                    // elvis falls through to leaveFragment.
                    activity.confirmListener?.onConfirm() ?: activity.leaveFragment()
                }
                else -> {
                    // Every other button is handed to ToolbarButtonRunnable on the UI thread.
                    activity.runOnUiThread(ToolbarButtonRunnable(activity, button))
                }
            }
        }
    }

    override fun onBackPressed() {
        // super.onBackPressed runs first, then one of three follow-ups: dismissListener if
        // present, leaving the fragment when a back or close button is shown, and otherwise
        // exitOnDoubleBack.
        super.onBackPressed()
        if (dismissListener != null) {
            dismissListener?.onDismiss()
        } else if (isBackButtonShown() || isCloseButtonShown()) {
            leaveFragment()
        } else {
            exitOnDoubleBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // registerForActivityResult must be called before the activity is started, so the
        // launchers are created here in onCreate.
        pickImageLauncher = registerForActivityResult(OpenImageContract(), UriResultCallback(this,this))

        // Unlike the other launchers, which are overwritten each time, takePictureLauncher is
        // registered only when it is still null.
        if (takePictureLauncher == null) {
            takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture(), BooleanResultCallback(this,this))
        }

        signInLauncher = registerForActivityResult(PassThroughContract(), GoogleSignInResultCallback(this))

        lineLoginLauncher = registerForActivityResult(IntentPassThroughContract(), LineLoginResultCallback(this))

        //FB
        facebookCallbackManager = CallbackManager.Factory.create()
        // Facebook login results are delivered to ResultCallback through this callback manager.
        LoginManager.getInstance().registerCallback(
                facebookCallbackManager,
                ResultCallback(this))
    }

    override fun initCheckManagerJob() {

        with (AndroidViewModelFactory.getInstance(application)) {
            // Scoped to this activity through ViewModelProvider, so the same instance is returned
            // after a configuration change.
            viewModel = ViewModelProvider(this@LoginActivity, this).get(ThirdPartyLoginViewModel::class.java)
        }
    }

}
