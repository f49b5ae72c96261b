/*
 * Hosts the main screen: a toolbar layout holding one MainFragment, wired to a view model, session
 * state, Firebase messaging and background notification streams. The base class calls
 * initCheckManagerJob, setupViews and onCreate; setupViews reads the lateinit viewModel, so
 * initCheckManagerJob must have run before it. onCreate registers the image result launchers and
 * makes sure the default notification channel exists. Toolbar back or close, and the system back
 * key, first defer to a listener the activity holds and otherwise leave the current fragment.
 */
package com.midero.goodtv.pray.ui.main

import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Rect
import android.os.Bundle
import android.view.ViewTreeObserver

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider

import com.google.firebase.messaging.FirebaseMessaging
import com.midero.goodtv.pray.manager.BackgroundManager
import com.midero.goodtv.pray.model.view.ToolbarEnum

import app.ui.base.BooleanResultCallback
import app.ui.base.BaseActivity
import app.ui.base.ToolbarButtonRunnable
import app.ui.base.UriResultCallback
import app.contract.OpenImageContract
import app.background.ApiManager
import app.church.sheet.ToolbarView
import app.home.EmailItemObserver
import app.home.FcmTokenObserver
import app.home.FcmTokenTaskListener
import app.home.LogoutObserver
import app.home.MainFragment
import app.home.MainViewModel
import app.home.NotificationReceivedObserver
import app.home.NotificationUnavailableObserver
import app.home.QuestionClickListener
import app.home.ReloginObserver
import app.home.TestimonyClickListener
import app.pray.picker.AppLog
import app.ui.binding.ToolbarSpaceBinding

import tv.goodtv.rpg.R

class MainActivity : BaseActivity() {

    /**
     * Assigned only in initCheckManagerJob; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: MainViewModel
    private lateinit var binding: ToolbarSpaceBinding
    @JvmField
    var noticeDialog: AlertDialog? = null
    /**
     * Holds the space view's bounds in its parent's coordinates once layout has run, and stays
     * empty until then.
     */
    val hitRect = Rect()

    override fun initCheckManagerJob() {
        // The provider returns any instance already held for this activity, but initialize() still
        // runs on every call of this method.
        viewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        ).get(MainViewModel::class.java).apply {
            initialize()
        }
    }

    /**
     * The trailing Unit makes the run block's result Unit.
     */
    override fun setupViews() = ToolbarSpaceBinding.inflate(layoutInflater).run {
        binding = this
        setContentView(root)

        val toolbarView = ToolbarView(this@MainActivity).apply {
            callback = cb@{ it ->
                AppLog.logChunked(
                    javaClass.simpleName,
                    "onClick",
                    it.toString()
                )
                // Back and close are handled here; every other button is posted to the UI thread
                // as a ToolbarButtonRunnable.
                when (it) {
                    ToolbarEnum.BACK,
                    ToolbarEnum.CLOSE -> {
                        // leaveFragment runs only when confirmListener?.onConfirm() evaluates to
                        // null, as when no confirm listener is set.
                        confirmListener?.onConfirm() ?: leaveFragment()
                    }
                    else -> runOnUiThread(ToolbarButtonRunnable(this@MainActivity, it))
                }
            }

            getButtonQuestion().setOnClickListener(QuestionClickListener(this@MainActivity))
            getButtonTestimony().setOnClickListener(TestimonyClickListener(this@MainActivity))
        }
        initToolbar(
            appBar = appBarLayout,
            toolbar = toolbar,
            toolbarView = toolbarView,
            statusBar = statusBar
        )
        initFragment(
            fragment = MainFragment(),
            container = fragmentContainer
        )

        // Record the space's bounds once, after the first layout pass.
        space.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Before the first layout pass the view has no bounds, so reading them waits for
                // this callback.
                space.getHitRect(hitRect)
                // Removing the listener inside its own callback stops later layout passes from
                // overwriting hitRect.
                space.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        viewModel.sessionCleared.observe(this@MainActivity, LogoutObserver(this@MainActivity))
        viewModel.email.observe(this@MainActivity, EmailItemObserver(this@MainActivity))
        // takeIf yields null unless a manager with a session exists, which skips the observer; the
        // check runs once here, so a session that starts later is never observed.
        ApiManager.instance.takeIf {
            it?.hasSession == true
        }?.authState?.observe(this@MainActivity, ReloginObserver(this@MainActivity))
        // Auto-init is enabled before the token is requested; the token task's completion goes to
        // FcmTokenTaskListener.
        FirebaseMessaging.getInstance().setAutoInitEnabled(true)
        FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenTaskListener(this@MainActivity))
        // The same one-time guard applies to all three BackgroundManager streams: nothing is
        // observed if the manager is absent or not initialized.
        BackgroundManager.instance.takeIf {
            it?.initialized == true
        }?.notification?.observe(this@MainActivity, NotificationReceivedObserver(this@MainActivity))
        BackgroundManager.instance.takeIf {
            it?.initialized == true
        }?.token?.observe(this@MainActivity, FcmTokenObserver(this@MainActivity))
        BackgroundManager.instance.takeIf {
            it?.initialized == true
        }?.notificationsEnabled?.observe(this@MainActivity, NotificationUnavailableObserver(this@MainActivity))
        Unit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launchers must be registered before the activity starts. takePictureLauncher is kept if
        // already set, while pickImageLauncher is registered again on each create.
        if (takePictureLauncher == null) takePictureLauncher =
            registerForActivityResult(ActivityResultContracts.TakePicture(), BooleanResultCallback(this, this))
        pickImageLauncher = registerForActivityResult(OpenImageContract(), UriResultCallback(this, this))
        val channelId = getString(R.string.default_notification_channel_id)
        val channelName = getString(R.string.default_notification_channel_name)
        val channelDescription = getString(R.string.default_notification_channel_description)
        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
        channel.description = channelDescription
        val notificationManager = getSystemService(NotificationManager::class.java)
        // The channel is created only when no channel with this id exists yet.
        if (notificationManager?.getNotificationChannel(channelId) == null) {
            notificationManager?.createNotificationChannel(channel)
        }
    }

    override fun onBackPressed() {
        // After the default back handling, dismissListener takes priority. Without it, the
        // activity exits on a double back only when neither the back nor the close button is
        // shown, and otherwise leaves the fragment.
        super.onBackPressed()
        dismissListener?.onDismiss()
            ?: if (!isBackButtonShown() && !isCloseButtonShown()) exitOnDoubleBack()
            else leaveFragment()
    }
}
