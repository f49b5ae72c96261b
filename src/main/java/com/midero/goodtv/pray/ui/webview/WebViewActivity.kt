/*
 * Shows a web page inside a WebView and sends every other kind of link out to other apps.
 * Launcher.launch packs the link, event type, title, optional deep link and force-open flag into
 * extras. initCheckManagerJob reads them back, or takes an https intent's data and resolves it
 * through Firebase Dynamic Links, then checks them and pushes them into WebViewModel, whose
 * LiveData feeds the title, link and share observers that setupViews registers. The WebViewClient
 * keeps only pages on the platform host inside the WebView. Full-screen custom views change the
 * orientation, and onConfigurationChanged answers by showing or hiding the layout.
 */
package com.midero.goodtv.pray.ui.webview

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.net.MailTo
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.midero.goodtv.pray.model.view.ShareDeepLinkItem
import com.midero.goodtv.pray.model.view.ShareLinkItem
import com.midero.goodtv.pray.model.view.ToolbarEnum
import com.midero.goodtv.pray.model.view.WebViewEventEnum
import com.midero.goodtv.pray.ui.main.MainActivity
import app.ui.base.BaseActivity
import app.ui.base.HideLayoutRunnable
import app.ui.base.ShowLayoutRunnable
import app.ui.binding.WebViewBinding
import app.church.sheet.ToolbarView
import app.pray.picker.AppLog
import app.pray.webview.observer.DynamicLinkFailureListener
import app.pray.webview.observer.DynamicLinkObserver
import app.pray.webview.observer.PageTitleObserver
import app.pray.webview.observer.ShareLinkObserver
import app.pray.webview.observer.WebViewModel
import app.pray.webview.observer.WebViewUrlObserver
import kotlin.jvm.internal.Ref
import tv.goodtv.rpg.R

class WebViewActivity: BaseActivity() {

    companion object Launcher {
        /**
         * The extra keys must match those read in initCheckManagerJob. The type travels as its
         * rawValue, and a null uri is stored as a null string that is read back as "".
         */
        fun launch(activity: Activity, webLink: Uri, webType: WebViewEventEnum, webTitle: String, uri: Uri?, forceOpen: Boolean = false) {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("EXTRA_KEY_WEB_LINK", webLink.toString())
            intent.putExtra("EXTRA_KEY_WEB_TYPE", webType.rawValue)
            intent.putExtra("EXTRA_KEY_WEB_TITLE", webTitle)
            intent.putExtra("EXTRA_KEY_DEEP_LINK", uri?.toString())
            intent.putExtra("EXTRA_KEY_FORCE_OPEN", forceOpen)
            activity.startActivity(intent)
        }
    }

    /**
     * Moves a page's full-screen view, such as an enlarged video, into frameContainer over the
     * WebView. customView remembers that view so onHideCustomView removes exactly the one that was
     * added.
     */
    inner class CustomViewChromeClient : WebChromeClient() {
        var customView: View? = null

        override fun onHideCustomView() {
            AppLog.logChunked(javaClass.simpleName, "onHideCustomView", "")
            super.onHideCustomView()
            // With no view currently shown, only the field is reset and the requested orientation
            // is left alone.
            customView?.also { fullscreenView ->
                binding.frameContainer.removeView(fullscreenView)
                binding.frameContainer.visibility = View.GONE
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
            customView = null
        }

        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            AppLog.logChunked(javaClass.simpleName, "onShowCustomView", view.toString())
            super.onShowCustomView(view, callback)
            view?.also { fullscreenView ->
                binding.frameContainer.visibility = View.VISIBLE
                binding.frameContainer.addView(fullscreenView)
                // If this rotation reaches onConfigurationChanged, its landscape branch hides the
                // layout. onHideCustomView releases the landscape lock again.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
            customView = view
        }
    }

    /**
     * viewModel is assigned only in initCheckManagerJob, and setupViews reads it in the SHARE
     * callback and the observers. initCheckManagerJob must therefore already have run, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: WebViewModel
    lateinit var binding: WebViewBinding
    /**
     * Set from the extra on each initCheckManagerJob call and read only by finishToMainOrActivity.
     */
    var forceOpen = false

    override fun setupViews() {
        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbarView = ToolbarView(this)
        toolbarView.callback = { button ->
            AppLog.logChunked(toolbarView.javaClass.simpleName, "onClick", button.toString())
            when (button) {
                ToolbarEnum.BACK, ToolbarEnum.CLOSE -> { finishToMainOrActivity() }
                // Sharing does two things. It publishes a ShareLinkItem on shareEvents for the
                // share observer, and it logs an analytics event with the title, the event type's
                // rawName and the member id. The member id is null when there is no local storage
                // or login profile.
                ToolbarEnum.SHARE -> {
                    val title = viewModel.titleEvents.value ?: ""
                    // Prefers a non-empty deepLink, then linkEvents, then an empty string.
                    val link = viewModel.deepLink.takeUnless { e -> e.isNullOrEmpty() } ?: viewModel.linkEvents.value ?: ""
                    val shareLink = ShareLinkItem(title, link)
                    // LiveData values may be set directly only on the main thread, so on any other
                    // thread the item is posted and arrives later.
                    viewModel.shareEvents.also { if (Looper.myLooper() == Looper.getMainLooper()) { it.value = shareLink } else { it.postValue(shareLink) } }
                    val shareEvent = ShareDeepLinkItem(title, viewModel.webEvent?.rawName ?: "")
                    val memberId = viewModel.getLocalStorage()?.getLoginProfile()?.memberId
                    val bundle = Bundle()
                    bundle.putString(ShareDeepLinkItem.PARAM_TITLE, shareEvent.title)
                    bundle.putString(ShareDeepLinkItem.PARAM_TYPE, shareEvent.type)
                    bundle.putString(ShareDeepLinkItem.PARAM_USER_ID, memberId)
                    viewModel.logEvent(ShareDeepLinkItem.EVENT_NAME, bundle)
                }
                else -> {}
            }
        }
        initToolbar(binding.appBarLayout, binding.toolbar, toolbarView, binding.statusBar)
        // Light status-bar icons are switched off because the bar is painted in the primary colour
        // just below.
        insetsController?.isAppearanceLightStatusBars = false
        statusBarView?.setBackgroundColor(ContextCompat.getColor(this, R.color.good_tv_primary))
        currentToolbarView?.setThemeColor(R.color.good_tv_primary)
        setToolbarTitle("")
        showToolbarButton(ToolbarEnum.BACK)
        setToolbarButtons(ToolbarEnum.NONE, ToolbarEnum.NONE)
        // button4 is the toolbar's SHARE button.
        currentToolbarView?.binding?.button4?.visibility = View.VISIBLE

        binding.webView.setBackgroundColor(Color.TRANSPARENT)
        binding.webView.webViewClient = object: WebViewClient() {

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                binding.progress.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String) {
                binding.progress.visibility = View.GONE
            }

            // Returning true stops the WebView from loading the URL itself. Every branch except
            // the platform-host one ends at the final return true, so tel, mailto, intent and
            // foreign links never load here, even when their launch fails. Failures are only
            // printed. Example: "tel:123" opens the dialer with that number, while an https link
            // on another host goes to openUriString.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val uri = request.url
                val url = uri.toString()
                AppLog.logChunked(javaClass.simpleName, "shouldOverrideUrlLoading", url)
                when {
                    url.startsWith("tel:") -> {
                        try {
                            val intent = Intent(Intent.ACTION_DIAL, uri)
                            startActivity(intent)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                    url.startsWith("mailto:") -> {
                        try {
                            // the address alone; subject and body go to their own extras
                            val mailTo = MailTo.parse(url)
                            val email = mailTo.to
                            var intent = Intent(Intent.ACTION_SEND)
                            intent.type = "plain/text"
                            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                            intent.putExtra(Intent.EXTRA_SUBJECT, mailTo.subject)
                            intent.putExtra(Intent.EXTRA_TEXT, mailTo.body)
                            intent = Intent.createChooser(intent, "Email App")
                            startActivity(intent)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                    url.startsWith("intent://") -> {
                        val intent = try { Intent.parseUri(url, Intent.URI_INTENT_SCHEME) } catch (e: Exception) { e.printStackTrace(); null }
                        var canStartActivity = false
                        if (intent != null) {
                            // a web page may only open browsable activities, never explicit components
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.component = null
                            intent.selector = null
                            try {
                                startActivity(intent)
                                canStartActivity = true
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // When no app can take the parsed intent, startActivity throws. In
                                // that case the URL's browser_fallback_url extra, if it is
                                // non-empty, is opened with ACTION_VIEW instead.
                                if (TextUtils.isEmpty(intent.getStringExtra("browser_fallback_url")).not()) {
                                    try {
                                        val fallbackIntent = Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("browser_fallback_url")))
                                        startActivity(fallbackIntent)
                                        canStartActivity = true
                                    } catch (e2: Exception) {
                                        e2.printStackTrace()
                                    }
                                }
                            }
                        }
                        // True only when one of the two startActivity calls returned without
                        // throwing.
                        if (canStartActivity) leaveFragment()
                    }
                    else -> {
                        val platformUrl = Uri.parse(getString(R.string.web_platform_url))
                        if (platformUrl.host.equals(uri.host, true)) {
                            // Only hosts equal to this one, compared case-insensitively, stay
                            // inside this WebView. A null host never matches and goes to
                            // openUriString. Returning false lets the WebView load it itself.
                            return false
                        } else {
                            openUriString(url)
                        }
                    }
                }
                return true
            }
        }
        binding.webView.webChromeClient = CustomViewChromeClient()
        // JavaScript and DOM storage are enabled for the pages. Zoom works by pinch, without the
        // on-screen buttons. Wide viewport and overview mode are off, so the page's viewport width
        // setting is not used.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.setSupportZoom(true)
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.useWideViewPort = false
        binding.webView.settings.loadWithOverviewMode = false
        binding.webView.settings.displayZoomControls = false
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // Registered only in setupViews. onNewIntent does not repeat this, so values from a later
        // intent reach these same observers.
        viewModel.titleLiveData.observe(this, PageTitleObserver(this))
        viewModel.linkLiveData.observe(this, WebViewUrlObserver(this))
        viewModel.shareLiveData.observe(this, ShareLinkObserver(this))
    }

    override fun initCheckManagerJob() {
        // ViewModelProvider returns the same WebViewModel for this activity while it lives. A call
        // from onNewIntent therefore reuses that instance and overwrites its fields.
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))[WebViewModel::class.java]

        // A Ref holder is handed to DynamicLinkObserver, so the observer and this method share one
        // mutable webLink.
        val webLink = Ref.ObjectRef<String>()
        webLink.element = intent.getStringExtra("EXTRA_KEY_WEB_LINK") ?: ""
        // A missing type extra is read as -1 and passed to WebViewEventEnum.from.
        val webType = WebViewEventEnum.from(intent.getIntExtra("EXTRA_KEY_WEB_TYPE", -1))
        var webTitle = intent.getStringExtra("EXTRA_KEY_WEB_TITLE") ?: ""
        var deepLink = intent.getStringExtra("EXTRA_KEY_DEEP_LINK") ?: ""
        var needHandleDynamic = false
        forceOpen = intent.getBooleanExtra("EXTRA_KEY_FORCE_OPEN", false)

        // An https intent counts as a dynamic link whatever the extras say. Its data becomes the
        // deep link and the title is cleared.
        if (intent.scheme?.startsWith("https") == true) { // opened through an https link
            deepLink = intent.data.toString()
            needHandleDynamic = true
            webTitle = ""
        }

        when {
            // This branch does not return, and the success listener runs later. postLink below
            // therefore first receives webLink as read from the extras, which may be "".
            needHandleDynamic -> { // deep link handler
                FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                    .addOnSuccessListener(DynamicLinkObserver(webLink, this))
                    .addOnFailureListener(DynamicLinkFailureListener(this))
            }
            // A None type needs only a link, and an empty title is allowed. Any other type needs
            // both a link and a title. Example: None with a link and no title loads the page,
            // while another type with a title but no link closes the screen.
            webType == WebViewEventEnum.None && webLink.element.isEmpty() -> {
                finishToMainOrActivity()
                return
            }
            webType != WebViewEventEnum.None && (webLink.element.isEmpty() || webTitle.isEmpty()) -> {
                finishToMainOrActivity()
                return
            }
        }

        viewModel.postLink(webLink.element)
        // titleEvents carries the title, not the link; the link goes through postLink.
        viewModel.titleEvents.also { if (Looper.myLooper() == Looper.getMainLooper()) { it.value = webTitle } else { it.postValue(webTitle) } }
        viewModel.deepLink = deepLink
        viewModel.webEvent = webType

        // The screen name joins rawName and the current title with "_".
        viewModel.logScreenView(viewModel.webEvent?.rawName + "_" + viewModel.titleEvents.value)
        // Clears any orientation requested earlier, such as the landscape lock a full-screen view
        // sets.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Portrait shows the layout again, logged as showSystemBars, and landscape hides it. Other
        // orientation values change nothing.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                AppLog.logChunked(logTag, "showSystemBars", "")
                runOnUiThread(ShowLayoutRunnable(this))
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                AppLog.logChunked(logTag, "hideSystemBars", "")
                runOnUiThread(HideLayoutRunnable(this))
            }
            else -> {}
        }
    }

    /**
     * The default back handling runs first, followed by the same exit path the toolbar's BACK and
     * CLOSE buttons use.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishToMainOrActivity()
    }

    /**
     * setIntent must come first, because initCheckManagerJob reads everything from intent, which
     * would otherwise still return the launch intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        initCheckManagerJob()
    }

    /**
     * Shared exit path for the toolbar, the back press and the invalid-input branches of
     * initCheckManagerJob.
     */
    fun finishToMainOrActivity() {
        // If no MainActivity is tracked, it is started and the others are finished; otherwise only
        // this screen closes. A page forced open while logged out (registration terms) only
        // closes, so the login flow under it stays.
        if (!forceOpen && getAppActivities().none { it is MainActivity }) {
            startActivityAndFinishOthers(MainActivity::class.java)
        } else {
            finish()
        }
    }
}
