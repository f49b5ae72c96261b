/*
 * Base activity that gives every screen logging of each lifecycle step, an edge-to-edge window,
 * fragment navigation in one container, and shared helpers for the keyboard, toolbar, progress
 * dialog, email and links, and sign-in or sign-out. onCreate prepares the coroutine scope and
 * registers the fragment listeners, and a subclass then calls initFragment. initFragment either
 * shows the start fragment or rebuilds the fragments that onSaveInstanceState wrote into the
 * bundle. Navigation then goes through enterFragment (push and hide), leaveFragment (pop and show)
 * and replaceFragment (reset). These methods share fragmentStates, fragmentContainer and
 * backStackCount, and do nothing until a container has been set.
 */
package app.ui.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LiveData
import app.church.sheet.LoadingDialog
import app.church.sheet.ToolbarView
import app.contract.SingleLiveEvent
import app.pray.picker.AppLog
import app.pray.picker.KeyboardUtils
import app.pray.picker.ToastHolder
import com.facebook.CallbackManager
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthOptions
import com.linecorp.linesdk.auth.LineLoginResult
import com.midero.goodtv.pray.application.PrayApplication
import com.midero.goodtv.pray.model.view.EmailItem
import com.midero.goodtv.pray.model.view.ToolbarEnum
import com.midero.goodtv.pray.ui.components.StatusBarSizeView
import com.midero.goodtv.pray.ui.launch.LaunchActivity
import com.midero.goodtv.pray.ui.login.LoginActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject
import tv.goodtv.rpg.R

abstract class BaseActivity:
    AppCompatActivity(),
    FragmentManager.OnBackStackChangedListener,
    FragmentOnAttachListener
{

    // Holds the runtime subclass's simple name, so every log line names the concrete screen rather
    // than BaseActivity.
    @JvmField val logTag: String = javaClass.simpleName

    // Reset by initFragment to hold just the start fragment's class.
    internal val fragmentTypes = mutableListOf<Class<*>>()
    // A copy of the bundle onCreate received, kept so that initFragment can later rebuild the
    // fragments stored in it; it stays null on a fresh start.
    private var savedState: Bundle? = null
    // Maps a fragment class name to its saved state; two fragments of the same class share one
    // entry, and the one stored last wins.
    private val fragmentStates = mutableMapOf<String, Fragment.SavedState>()

    // Time in milliseconds of the back press that armed exitOnDoubleBack; 0 until the first press.
    private var lastBackPressTime = 0L
    // The back stack size at the last fragment attach; onBackStackChanged compares it with the
    // current size to detect a pop.
    private var backStackCount = 0
    lateinit var activityScope: CoroutineScope
    // Parent of activityScope; cancelling it in onDestroy stops every coroutine launched from this
    // activity.
    private lateinit var sharedJob: Job

    @JvmField var appBarLayout: AppBarLayout? = null
    var currentToolbarView: ToolbarView? = null
    @JvmField var statusBarView: StatusBarSizeView? = null
    var fragmentContainer: FragmentContainerView? = null

    // The view given to setContentView; BaseFragment paints the screen background through it. A
    // field, since a property's setter would clash with setContentView(View).
    @JvmField var contentView: View? = null
    @JvmField var progressDialog: LoadingDialog? = null
    @JvmField var progressCount = 0
    @JvmField var insetsController: WindowInsetsControllerCompat? = null

    // Callback slots that this class only stores; other screens and dialogs read and set them.
    var confirmListener: ConfirmListener? = null
    var dismissListener: DismissListener? = null

    @JvmField val toolbarButtonEvent = SingleLiveEvent<ToolbarEnum>()
    // A read-only LiveData view of toolbarButtonEvent, so observers cannot post toolbar events
    // themselves.
    val toolbarButtonState: LiveData<ToolbarEnum> = toolbarButtonEvent

    lateinit var authRequestBuilder: PhoneAuthOptions.Builder
    var cameraOutput: Pair<File, Uri>? = null
    var takePictureLauncher: ActivityResultLauncher<Uri>? = null
    var photoResultCallback: ((Boolean, File, Uri) -> Unit)? = null
    var pickImageLauncher: ActivityResultLauncher<Array<String>>? = null
    var pickImageCallback: ((Uri, File, Uri) -> Unit)? = null

    @JvmField var versionDialog: Dialog? = null
    @JvmField var errorDialog: Dialog? = null

    @JvmField var signInLauncher: ActivityResultLauncher<Intent>? = null
    @JvmField var googleSignInCallback: ((GoogleSignInAccount) -> Unit)? = null

    @JvmField var lineLoginLauncher: ActivityResultLauncher<Intent>? = null
    @JvmField var lineLoginCallback: ((LineLoginResult) -> Unit)? = null

    @JvmField var facebookCallbackManager: CallbackManager? = null
    @JvmField var facebookGraphCallback: ((JSONObject) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?)
    {
        // Logs only whether a saved state exists, not its contents.
        AppLog.logChunked(logTag, "onCreate", "savedInstanceState = ${savedInstanceState != null}")
        super.onCreate(savedInstanceState)

        AppLog.logChunked(logTag, "onCreate", "intent, data = ${intent?.data}, extras = ${intent?.extras}")

        // The job and scope are created before the early return below, so the cancel calls in
        // onDestroy always find them set.
        sharedJob = Job()
        activityScope = CoroutineScope(Dispatchers.Default + sharedJob)
        // Binds phone-auth requests to this activity, so a subclass only adds the number and
        // callbacks before building.
        authRequestBuilder = PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance()).apply {
            setActivity(this@BaseActivity)
        }

        // States left over from an earlier onCreate on this instance must not leak into a new
        // restore.
        fragmentStates.clear()

        // A LoginActivity rebuilt from saved state is not restored; makeRestartActivityTask clears
        // the task and starts the same component again, with a boolean extra set.
        if (savedInstanceState != null && this is LoginActivity) {
            AppLog.logChunked(logTag, "restartActivity", "")
            val restartIntent = Intent.makeRestartActivityTask(intent.component)
            restartIntent.putExtra(
                "dH424qDgeGwwb1bx6tQU7gvsPNzw0NkT",
                true
            )
            startActivity(restartIntent)
            return
        }

        // Copied because the framework owns the original bundle, and initFragment reads this copy
        // later, possibly from a background coroutine.
        savedState = savedInstanceState?.deepCopy()

        with (window) {
            // Lets content draw behind the system bars; the insets are then applied by the
            // listener that setContentView attaches.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            statusBarColor = Color.TRANSPARENT
        }

        // Registers this activity for attach and back stack events; onDestroy removes both
        // listeners.
        supportFragmentManager.run {
            addFragmentOnAttachListener(this@BaseActivity)
            addOnBackStackChangedListener(this@BaseActivity)
        }

        // The launch screen gets a loading layout before its own initCheckManagerJob runs.
        if (this is LaunchActivity) {
            setContentView(R.layout.view_loading)
        }

        // The synchronous setup runs on the main thread first, and then the suspend setup is
        // launched on the Default dispatcher.
        initCheckManagerJob()
        AppLog.logChunked(logTag, "initCheckManagerJob", "")


        activityScope.launch {
            initCheckManagerJobSuspend()
        }

    }

    override fun onDestroy() {
        AppLog.logChunked(logTag, "onDestroy", "")

        super.onDestroy()
        // Forces the progress dialog closed, so it does not outlive the window it was shown in.
        setLoading(true)
        supportFragmentManager.removeOnBackStackChangedListener(this@BaseActivity)
        supportFragmentManager.removeFragmentOnAttachListener(this)

        // Unregisters the Facebook callback from the LoginManager singleton, which would otherwise
        // keep referring to this finished activity.
        facebookCallbackManager?.let {
            LoginManager.getInstance().unregisterCallback(it)
            facebookCallbackManager = null
        }

        fragmentStates.clear()
        savedState?.clear()

        sharedJob.cancel()
        activityScope.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        AppLog.logChunked(logTag, "onSaveInstanceState", "")

        super.onSaveInstanceState(outState)

        // Only BaseFragment entries are written, and each one is keyed by its position in the
        // fragment list, so non-BaseFragment entries leave gaps in the indexes; initFragment skips
        // those gaps. For example, fragments [A, X, B], where X is not a BaseFragment, store
        // indexes 0 and 2.
        supportFragmentManager.fragments.forEachIndexed { index, fragment ->
            (fragment as? BaseFragment)?.let { f ->
                val savedState = try {
                    // Throws when the fragment is not attached to this manager; in that case null
                    // is stored, and that fragment is rebuilt without state.
                    supportFragmentManager.saveFragmentInstanceState(f)
                }
                catch(e: Exception) {
                    e.printStackTrace()
                    null
                }

                AppLog.logChunked(logTag, "saveFragments", "$f, $savedState")

                outState.putString("R383BwqYiQan8t1CR9uNNcNEY0OkgYky$index", f::class.java.name)
                outState.putParcelable("fwxhht07UodE0phfA0mCnYUg1w6P9q3R$index", savedState)
            }
        }
    }

    // Logs the press and does not call super, so the system back action neither finishes the
    // activity nor pops fragments here.
    override fun onBackPressed() {
        AppLog.logChunked(logTag, "onBackPressed", "")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        AppLog.logChunked(logTag, "onConfigurationChanged", "orientation = ${newConfig.orientation}")

        super.onConfigurationChanged(newConfig)
    }

    override fun onNewIntent(intent: Intent?) {
        AppLog.logChunked(logTag, "onNewIntent", "intent, data = ${intent?.data}, extras = ${intent?.extras}")

        super.onNewIntent(intent)
    }

    override fun onPause() {
        AppLog.logChunked(logTag, "onPause", "")

        super.onPause()
    }

    override fun onResume() {
        AppLog.logChunked(logTag, "onResume", "")

        super.onResume()
    }

    override fun onStart() {
        AppLog.logChunked(logTag, "onStart", "")

        super.onStart()
    }

    override fun onStop() {
        AppLog.logChunked(logTag, "onStop", "")

        super.onStop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        AppLog.logChunked(logTag, "onWindowFocusChanged", "hasFocus = $hasFocus")

        super.onWindowFocusChanged(hasFocus)
    }

    abstract fun setupViews()

    abstract fun initCheckManagerJob()

    // Attaches the bottom-inset listener, keeps the view for fragments, and lets swiped system
    // bars show for a short time, all before the view is installed.
    override fun setContentView(view: View?) {
        view?.let {
            ViewCompat.setOnApplyWindowInsetsListener(view, BottomMarginInsetsListener(view))
        }
        contentView = view

        insetsController = WindowInsetsControllerCompat(
            window, window.decorView).apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }

        super.setContentView(view)
    }

    override fun onBackStackChanged() {
        AppLog.logChunked(logTag, "onBackStackChanged", "listOfFragment = ${getFragmentDescriptions()}")

        // A smaller back stack than the one recorded at the last attach means an entry was popped.
        // For example, a recorded 3 against a current 2 triggers the cleanup. Fragments that are
        // not BaseFragments are then removed, and the remaining list goes to FragmentListRunnable
        // on the UI thread.
        if (backStackCount > supportFragmentManager.backStackEntryCount) {
            val fragmentList = supportFragmentManager.fragments.toMutableList()
            val transaction = supportFragmentManager.beginTransaction()
            fragmentList.reversed()
                .filterNot { fragment -> fragment is BaseFragment }
                .forEach { otherFragment ->
                    transaction.remove(otherFragment)
                    fragmentList.remove(otherFragment)
                }

            runOnUiThread(FragmentListRunnable(fragmentList))
            transaction.commit()
        }
    }

    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        val fragmentDesc = fragment.javaClass.simpleName + "{" + Integer.toHexString(System.identityHashCode(fragment)) + "}"
        AppLog.logChunked(logTag, "onAttachFragment", "fragment = $fragmentDesc, listOfFragment = ${getFragmentDescriptions()}")

        // Records the size after each attach, which gives onBackStackChanged its baseline.
        backStackCount = supportFragmentManager.backStackEntryCount
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            currentFocus?.let {
                // Hides the keyboard before the event is dispatched, so a tap outside the focused
                // view closes it and still reaches its target.
                if (KeyboardUtils.shouldHideKeyboard(it, ev)) {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(it.windowToken, 0)
                    AppLog.logChunked(logTag, "dispatchTouchEvent", "hideSoftInputFromWindow")
                }
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    fun hideSoftKeyboard(view: View? = null) {
        // Falls back to the focused view and returns silently if nothing has focus.
        val focusView = (view ?: currentFocus) ?: return
        // only a view passed in by the caller is checked for focusability
        if (view != null && !view.isFocusable) { return }

        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
            hideSoftInputFromWindow(focusView.windowToken, 0)
        }
        focusView.clearFocus()
    }

    fun showSoftKeyboard(view: View) {
        // Shows the keyboard only when the view really took focus, since the input method needs a
        // focused view to attach to.
        if (view.requestFocus()) {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
                showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    // With no saved state, the start fragment replaces the container content. With saved state,
    // that fragment is not used, and the stored stack is rebuilt instead. The loading dialog stays
    // up until the rebuild ends.
    fun initFragment(
        fragment: BaseFragment,
        group: List<Class<*>> = emptyList(),
        container: FragmentContainerView)
    {
        val startDesc = fragment::class.java.simpleName + "{" + Integer.toHexString(System.identityHashCode(fragment)) + "}"
        AppLog.logChunked(logTag, "initFragment", "start = $startDesc, group = $group, container = $container")

        fragmentContainer = container
        fragmentTypes.clear()
        fragmentTypes.addAll(listOf(fragment::class.java))
        fragmentStates.clear()

        savedState?.let { bundle ->
            showLoading()
            activityScope.launch {
                // Rebuild the fragments stored by onSaveInstanceState together with their saved states
                val restored = mutableListOf<BaseFragment>()
                // The bundle's key count is always at least the highest stored index plus one,
                // because each stored fragment adds two keys; missing indexes are passed over by
                // continue.
                for (index in 0 until bundle.size()) {
                    val className = bundle.getString("R383BwqYiQan8t1CR9uNNcNEY0OkgYky$index") ?: continue
                    bundle.getParcelable<Fragment.SavedState>("fwxhht07UodE0phfA0mCnYUg1w6P9q3R$index")?.let { state ->
                        fragmentStates[className] = state
                    }
                    (Class.forName(className).getDeclaredConstructor().newInstance() as? BaseFragment)?.let {
                        restored.add(it)
                    }
                }

                // Fragment transactions must run on the main thread. The first fragment resets the
                // container, and each later one is pushed on top of it, which restores the
                // original order.
                runOnUiThread {
                    restored.forEachIndexed { position, fragment ->
                        if (position == 0) replaceFragment(fragment) else enterFragment(fragment)
                        // done at once, so the next push hides this fragment and not one the replace removes
                        supportFragmentManager.executePendingTransactions()
                    }
                    setLoading()
                }
            }
        } ?: replaceFragment(fragment)
    }

    fun startActivityAndFinishOthers(
        clazz: Class<*>,
        bundle: Bundle? = null)
    {
        // Taken before the new activity starts, so only the activities that already exist, this
        // one included, are finished.
        val activities = getAppActivities()
        bundle?.let {
            startActivity(Intent(this, clazz).putExtras(it))
        } ?: run {
            startActivity(Intent(this, clazz))
        }

        for (activity in activities) {
            activity.finish()
        }
    }

    fun replaceFragment(
        fragment: BaseFragment,
        from: BaseFragment? = null)
    {
        val fragmentDesc = fragment::class.java.simpleName + "{" + Integer.toHexString(System.identityHashCode(fragment)) + "}"
        AppLog.logChunked(logTag, "replaceFragment", "$fragmentDesc, from = $from")

        getFragmentContainerId()?.let { containerId ->
            val fragmentState = fragmentStates[fragment::class.java.name]
            if (fragmentState != null) {
                try {
                    fragment.setInitialSavedState(fragmentState)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            AppLog.logChunked(logTag, "replaceFragmentState", fragmentStates.toString())

            // Tagged with the class name, so the fragment can be found again by that name.
            supportFragmentManager.beginTransaction()
                .replace(containerId, fragment, fragment::class.java.name)
                .setTransition(FragmentTransaction.TRANSIT_NONE)
                .commit()
        }
    }

    fun showLoading(message: String? = null) {
        // Posted to the UI thread, so the method can be called from background coroutines such as
        // the one in initFragment.
        runOnUiThread(ProgressDialogRunnable(this, message))
    }

    open fun enterFragment(fragment: BaseFragment) {
        val fragmentDesc = fragment::class.java.simpleName + "{" + Integer.toHexString(System.identityHashCode(fragment)) + "}"
        AppLog.logChunked(logTag, "enterFragment", "$fragmentDesc")

        getFragmentContainerId()?.let { containerId ->
            val fragmentList = supportFragmentManager.fragments.toMutableList()
            val transaction = supportFragmentManager.beginTransaction()
            // Clears out any fragment that is not a BaseFragment before pushing, so only
            // BaseFragments count as the previous screen.
            fragmentList.reversed()
                .filterNot { it is BaseFragment }
                .forEach { otherFragment ->
                    transaction.remove(otherFragment)
                    fragmentList.remove(otherFragment)
                }

            // The topmost remaining BaseFragment is hidden rather than removed, so leaveFragment
            // can show it again without recreating it.
            val hiddenFragment = fragmentList.lastOrNull()
            hiddenFragment?.let {
                transaction.hide(it)
            }

            // A fragment pushed while restoring gets its saved state back, as replaceFragment gives the first one.
            fragmentStates.remove(fragment::class.java.name)?.let { fragment.setInitialSavedState(it) }
            transaction.add(containerId, fragment, fragment::class.java.name)

            // The back stack entry is named after the class, so each push can be undone with a
            // single popBackStack.
            transaction.addToBackStack(fragment::class.java.name)
                .setTransition(FragmentTransaction.TRANSIT_NONE)
                .commit()
        }
    }

    fun finishApp() {
        val app = (application as PrayApplication)
        AppLog.logChunked(PrayApplication::class.java.simpleName, "finishApp", app.getActivityNames().toString())
        // Iterates a copy, so the loop is unaffected by changes to app.activities made while
        // activities finish.
        val activities = app.activities.map { it }
        for (activity in activities) {
            activity.finish()
        }
    }

    fun getAppActivities(): List<Activity> {
        return (application as PrayApplication).activities.toList()
    }

    fun onFacebookLoginResult(
        result: LoginResult?,
        error: Exception?)
    {
        // Closes any dialog left from the login flow before the result is handled.
        setLoading(false)

        if (result != null) {
            showLoading()

            // On success, asks the Graph API for the listed profile fields and shows a loading
            // dialog until GraphRequestCallback handles the answer.
            GraphRequest.newMeRequest(
                result.accessToken,
                GraphRequestCallback(this)
            ).also {
                val bundle = Bundle()
                bundle.putString("fields", "id,name,email,picture")
                it.parameters = bundle
                it.executeAsync()
            }
        }
        else {
            // With an exception, the message is the failure text followed by the error; with no
            // result and no error, it is the failure text followed by the cancel text.
            val message = error?.let {
                getString(R.string.third_party_sign_in_failed) + error
            } ?: getString(R.string.third_party_sign_in_failed) + getString(R.string.third_party_sign_in_cancel)

            // Cancels the earlier toast and keeps the new one in ToastHolder, so repeated failures
            // replace each other instead of queuing up.
            ToastHolder.toast?.cancel()
            ToastHolder.toast = null

            Toast.makeText(this, message, Toast.LENGTH_SHORT).run {
                show()
                ToastHolder.toast = this
            }
        }
    }

    open fun initToolbar(
        appBar: AppBarLayout,
        toolbar: Toolbar,
        toolbarView: ToolbarView,
        statusBar: StatusBarSizeView?)
    {
        AppLog.logChunked(logTag, "initToolbar", "")

        appBarLayout = appBar
        // Without an outline provider, the app bar casts no elevation shadow.
        appBar.outlineProvider = null
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            show()
            // Shows only the custom view, so toolbarView fills the whole action bar in place of
            // the default title.
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setCustomView(
                toolbarView,
                ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT
                )
            )
        }

        this.currentToolbarView = toolbarView
        this.statusBarView = statusBar
    }

    open fun isBackButtonShown(): Boolean {
        return currentToolbarView?.run {
            // Relies on showToolbarButton storing the enum in the button's tag; a visible button
            // with another tag or no tag returns false.
            binding.actionButton.visibility == View.VISIBLE
                    && binding.actionButton.tag as? ToolbarEnum == ToolbarEnum.BACK
        } ?: false
    }

    open fun isCloseButtonShown(): Boolean {
        return currentToolbarView?.run {
            binding.actionButton.visibility == View.VISIBLE
                    && binding.actionButton.tag as? ToolbarEnum == ToolbarEnum.CLOSE
        } ?: false
    }

    open fun leaveFragment() {
        AppLog.logChunked(logTag, "leaveFragment", "")

        getFragmentContainerId()?.let {containerId ->
            val fm = supportFragmentManager
            val fragmentList = fm.fragments.toMutableList()
            val transaction = fm.beginTransaction()
            // Removes fragments that are not BaseFragments, as enterFragment does, so the pop and
            // the show below act on BaseFragments only.
            fragmentList.reversed()
                .filterNot { it is BaseFragment }
                .forEach { otherFragment ->
                    transaction.remove(otherFragment)
                    fragmentList.remove(otherFragment)
                }

            // The last list element is the topmost fragment; popping the back stack undoes its
            // push, and nothing is popped when the list is empty.
            fragmentList
                .reversed()
                .firstOrNull()
                ?.let {
                    fm.popBackStack()
                    fragmentList.remove(it)
                }

            // Shows the fragment that was hidden when the popped one was pushed. The pop is queued
            // before this transaction is committed.
            val backFragment = fragmentList.lastOrNull()
            if (backFragment != null) {
                transaction.show(backFragment)
            }

            transaction.setTransition(FragmentTransaction.TRANSIT_NONE)
            transaction.commit()
        }
    }

    // Null until initFragment sets a container, which makes replaceFragment, enterFragment and
    // leaveFragment do nothing before then.
    open fun getFragmentContainerId(): Int? = fragmentContainer?.id

    fun getFragmentDescriptions(): List<String> {
        return supportFragmentManager.fragments.map { fragment ->
            fragment::class.java.simpleName + "{" + Integer.toHexString(System.identityHashCode(fragment)) + "}"
        }
    }

    fun composeEmail(item: EmailItem): Boolean {
        AppLog.logChunked(logTag, "composeEmail", item.toString())

        // The mailto selector limits the choice to email apps, while the ACTION_SEND intent still
        // carries the address and subject.
        val selectorIntent = Intent(Intent.ACTION_SENDTO)
        selectorIntent.data = Uri.parse("mailto:")

        val intent = Intent(Intent.ACTION_SEND)
        val arr = arrayOf(item.address)
        intent.putExtra(Intent.EXTRA_EMAIL, arr)
        intent.putExtra(Intent.EXTRA_SUBJECT, item.subject)
        intent.selector = selectorIntent

        // Returns false instead of throwing when no activity can handle the chooser intent.
        try {
            startActivity(Intent.createChooser(intent, item.chooser))
            return true
        }
        catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    fun afterSignOut() {

    }

    // Signs out of Google and Facebook, then starts LoginActivity and finishes every existing
    // activity.
    fun signOut()
    {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        // Google sign-out completes asynchronously. The switch to LoginActivity below does not
        // wait for it.
        // The Java listener implements the raw OnCompleteListener, hence the cast.
        @Suppress("UNCHECKED_CAST")
        GoogleSignIn.getClient(this, gso).signOut().addOnCompleteListener(GoogleSignInCompleteListener(null) as OnCompleteListener<Void>)

        afterSignOut()
        LoginManager.getInstance().logOut()

        // Runs at once, without waiting for the Google sign-out callback.
        startActivityAndFinishOthers(LoginActivity::class.java)
    }

    fun openUri(uri: Uri): Boolean {
        val intent = Intent(
            Intent.ACTION_VIEW,
            uri)
        try {
            startActivity(intent)
            return true;
        }
        catch (e: Exception) {
            e.printStackTrace()
        }

        return false;
    }

    fun openUriString(uriString: String): Boolean {
        // An empty string returns false without being parsed.
        return if (uriString.isNotEmpty()) {
            openUri(Uri.parse(uriString))
        } else {
            false
        }
    }

    open fun showToolbarButton(button: ToolbarEnum) {
        currentToolbarView?.let { toolbar ->
            val res = button.getIconDrawableRes(toolbar.toColorMode(toolbar.themeColorRes))
            if (res != null) {
                toolbar.binding.run {
                    actionButton.visibility = View.VISIBLE
                    actionButton.setImageDrawable(
                        ContextCompat.getDrawable(
                            toolbar.context,
                            res
                        )
                    )
                    // Stores the enum in the tag, which the isBackButtonShown and
                    // isCloseButtonShown checks read.
                    actionButton.tag = button
                }
            }
            else {
                toolbar.binding.run {
                    actionButton.visibility = View.GONE
                    actionButton.setImageDrawable(null)
                    actionButton.tag = null
                }
            }
        }
    }

    open fun setToolbarButtons(
        button1: ToolbarEnum,
        button2: ToolbarEnum)
    {
        currentToolbarView?.let { toolbar ->
            toolbar.setButton1(button1, null)
            toolbar.setButton2(button2, null)
        }
    }

    open fun setToolbarTitle(title: String) {
        currentToolbarView?.setTitle(title)
    }

    fun exitOnDoubleBack() {
        val currentTime = System.currentTimeMillis()
        // A second press within 2500 ms finishes every activity. For example, a press at 10000
        // arms the timer; a press at 12000 (gap 2000) exits, while one at 13000 (gap 3000) only
        // arms the timer again and shows the toast. The first press is always far past the initial
        // 0.
        if (currentTime - lastBackPressTime <= 2500) {
            finishApp()
        }
        else {
            lastBackPressTime = currentTime
            runOnUiThread(ToastMessageRunnable(this, "press back once again to close app"))
        }
    }

    fun setLoading(force: Boolean = false) {
        // Posted to the UI thread, so callers on any thread can close the dialog; force is passed
        // on to the runnable unchanged.
        runOnUiThread(DismissProgressRunnable(this, force))
    }

    interface ConfirmListener {
        fun onConfirm()
    }

    interface DismissListener {
        fun onDismiss()
    }
}
