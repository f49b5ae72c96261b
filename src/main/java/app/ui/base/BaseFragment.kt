/*
 * Gives each screen fragment a shared base that drives its host activity, which it casts to
 * BaseActivity. It covers toolbar buttons, title, color and secondary bar, background, status bar,
 * fragment navigation, image picking and camera capture. Most helpers call requireActivity(), so
 * they throw when the fragment is detached or hosted by another activity type. A coroutine scope
 * is built in onCreate, and its children are cancelled in onDestroyView, so work launched there
 * lasts as long as one view. Lifecycle callbacks only log under the subclass's name, and the
 * confirm, dismiss and refresh handlers default to logging, so a subclass overrides only the ones
 * it needs.
 */
package app.ui.base

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.pray.picker.AppLog
import com.midero.goodtv.pray.model.view.ToolbarEnum
import com.midero.goodtv.pray.ui.components.ContentLoadingView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import java.io.File

abstract class BaseFragment : Fragment(), BaseActivity.ConfirmListener, BaseActivity.DismissListener,
    SwipeRefreshLayout.OnRefreshListener {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Taken from the runtime class, so each subclass logs under its own simple name rather than
     * BaseFragment.
     */
    @JvmField val logTag = this::class.java.simpleName

    /**
     * Parent of every coroutine in fragmentScope; as a SupervisorJob, a failing child cancels
     * neither its siblings nor the scope. Both fields are set in onCreate, so reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var sharedJob: Job
    /**
     * Runs on Dispatchers.Default, off the main thread, so code that touches views must switch to
     * the main dispatcher first.
     */
    lateinit var fragmentScope: CoroutineScope

    @JvmField var loadingView: ContentLoadingView? = null
    /**
     * Must be assigned by the subclass before anything reads it, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var swipeRefresh: SwipeRefreshLayout
    @JvmField var loadingCount = 0
    @JvmField var pendingCount = 0

    /**
     * Read anew from the host on each access; needs an attached BaseActivity host, otherwise
     * requireActivity throws IllegalStateException or the cast throws ClassCastException.
     */
    val toolbarLiveData: LiveData<ToolbarEnum> get() = (requireActivity() as BaseActivity).toolbarButtonState

    /**
     * Posts a DismissRefreshingRunnable built from this fragment and the force flag to the UI
     * thread; while detached, activity is null and nothing is posted.
     */
    fun dismissRefreshing(force: Boolean = false) {
        activity?.runOnUiThread(DismissRefreshingRunnable(this, force))
    }

    /**
     * Forwards both flags to the current toolbar view; with no toolbar view the call does nothing.
     * applyButtonVisibility does the same from a Pair.
     */
    fun setButtonVisibility(
        isVisible1: Boolean = true,
        isVisible2: Boolean = true
    ) {
        (requireActivity() as BaseActivity).currentToolbarView?.setButtonsEnabled(
            isVisible1,
            isVisible2
        )
    }

    /**
     * Queues a RefreshStartTask for this fragment on the UI thread, and silently does nothing
     * while the fragment is detached.
     */
    fun addRefreshing() {
        activity?.runOnUiThread (RefreshStartTask(this))
    }

    /**
     * Scans the activity's FragmentManager list from the end and matches the exact class only, so
     * a subclass of clazz is not found. Example: fragments [Home, Detail, Detail] with clazz
     * Detail returns the second Detail; no match returns null.
     */
    fun <T: BaseFragment> findFragment(clazz: Class<T>): T? {
        val myActivity = requireActivity() as BaseActivity
        val fragList: List<Fragment> = myActivity.supportFragmentManager.fragments
        val entry = fragList.lastOrNull { it::class.java == clazz }
        return entry as? T
    }

    fun applyButtonVisibility(buttons: Pair<Boolean, Boolean>) {
        (requireActivity() as BaseActivity).currentToolbarView?.setButtonsEnabled(
            buttons.first, buttons.second
        )
    }

    /**
     * Alias of addFragment; both hand the fragment to the activity's enterFragment.
     */
    fun pushFragment(fragment: BaseFragment) = addFragment(fragment)

    fun setToolbarButtonsDefault(button1: ToolbarEnum) = setToolbarButtons(button1)

    fun addFragment(fragment: BaseFragment) {
        val activity = requireActivity() as BaseActivity
        activity.enterFragment (fragment)
    }

    fun navigateBack () {
        val activity = requireActivity() as BaseActivity
        activity.leaveFragment()
    }

    /**
     * Open hook that only logs by default; subclasses override it to add behaviour.
     */
    open fun onPopBack() {
        AppLog.logChunked (logTag, "onPopBack", "")
    }

    fun sendToolbarButton(button: ToolbarEnum) {
        (requireActivity() as BaseActivity).showToolbarButton(button)
    }

    /**
     * Sets both toolbar buttons through the activity, then always hides the secondary bar, so a
     * caller that needs the bar must call setToolbarVisible(true) afterwards. button2 defaults to
     * NONE.
     */
    fun setToolbarButtons (button1: ToolbarEnum, button2: ToolbarEnum = ToolbarEnum.NONE) {
        (requireActivity() as BaseActivity).setToolbarButtons(button1, button2)
        setToolbarVisible(isVisible = false)
    }

    fun setToolbarVisible (isVisible: Boolean = true) {
        val toolbarView = (requireActivity() as BaseActivity).currentToolbarView
        // Hiding uses GONE rather than INVISIBLE, so the bar frees its layout space; a missing
        // toolbar view or binding leaves everything unchanged.
        toolbarView?.binding?.secondaryBar?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setToolbarTitle (title: String) {
        (requireActivity() as BaseActivity).setToolbarTitle (title)
    }

    fun setToolbarThemeColor (colorThemeRes: Int) {
        val toolbarView = (requireActivity() as BaseActivity).currentToolbarView
        toolbarView?.setThemeColor (colorThemeRes)
    }

    fun setBackgroundColorRes (colorRes: Int) {
        val myActivity = requireActivity() as BaseActivity
        // colorRes is a resource id, resolved to a color int through ContextCompat; a raw color
        // int passed here would be read as an id. Nothing happens when the activity has no content
        // view.
        myActivity.contentView?.setBackgroundColor(ContextCompat.getColor(myActivity, colorRes))
    }

    fun setLightStatusBar (isLight: Boolean) {
        val myActivity = requireActivity() as BaseActivity
        // true asks for dark status bar icons suited to a light background; nothing changes when
        // the activity has no insets controller.
        myActivity.insetsController?.isAppearanceLightStatusBars = isLight
    }

    /**
     * Replaces only the second button, passing null as its other argument, and like
     * setToolbarButtons hides the secondary bar afterwards.
     */
    fun showToolbarButton (button2: ToolbarEnum) {
        val activity = (requireActivity() as BaseActivity)
        activity.currentToolbarView?.setButton2 (button2, null)
        setToolbarVisible (isVisible = false)
    }

    /**
     * Rebuilds the stack down to forClazz and can put a new fragment on top. Every
     * non-BaseFragment is removed in one transaction. Each remaining fragment whose class name
     * differs from forClazz gets one popBackStack call. The last survivor is hidden under the new
     * fragment, or shown when there is no new fragment.
     */
    fun <T : BaseFragment> replaceFragment(forClazz: Class<T>, withNewFragment: BaseFragment? = null) {
        val activity = requireActivity() as BaseActivity
        AppLog.logChunked (activity.logTag, "leaveFragment", "forClazz = $forClazz, withNewFragment = $withNewFragment")
        // With no container id from the activity, return before any fragment is touched.
        val containerViewId = activity.getFragmentContainerId() ?: return

        val fragmentManager: FragmentManager = activity.supportFragmentManager
        val fragments = fragmentManager.fragments
        // Working copy, so the removals below track what is left without altering the manager's
        // own list.
        val mutableList =
            fragments.toMutableList() // Create a mutable copy
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()

        // Remove all non-BaseFragment
        val nonBaseFragments =
            mutableList.filterNot { it is BaseFragment } // Copy for filtering
        for (fragment in nonBaseFragments) {
            transaction.remove(fragment)
            mutableList.remove(fragment) // Remove from mutable list
        }

        // Remove all Existing Base Fragments above to forClazz (but not forClazz)
        val reversedFragments = mutableList
            .reversed() // Reversing to pop in correct order
        // Runs from top to bottom and pops once for each fragment of another class, wherever it
        // sits. Example: [A, B, C] with forClazz B pops for C and for A, leaving [B]. If several B
        // instances exist, all stay and the last becomes currentFragment.
        for (fragment in reversedFragments) {
            val fName = fragment::class.java.name
            val isForClass = fName == forClazz.name
            if (!isForClass) {
                fragmentManager.popBackStack()
                mutableList.remove(fragment)
            }
        }

        val currentFragment = mutableList.lastOrNull()

        // The new fragment's class name serves as both its tag and its back stack entry name, so
        // later lookups by tag or by back stack name can target it.
        if (withNewFragment != null) {
            if (currentFragment != null) {
                transaction.hide(currentFragment)
            }
            // Add new Fragment without replacing existing one
            val newClazzName = withNewFragment::class.java.name

            transaction.run {
                add(containerViewId, withNewFragment, newClazzName)
                addToBackStack(newClazzName)
            }
        } else if (currentFragment != null) {
            transaction.show(currentFragment)
        }

        transaction.setTransition(FragmentTransaction.TRANSIT_NONE)
        // commit() throws IllegalStateException once the host has saved its state, so this must
        // run before onSaveInstanceState.
        transaction.commit()
    }

    /**
     * Runs PickImageSuspend in the activity's lifecycleScope once the activity is at least
     * CREATED, so the work is tied to the activity rather than to this fragment's view.
     */
    fun withFileCallback(callback: (Uri, File, Uri) -> Unit) {
        val activity = requireActivity() as BaseActivity
        activity.lifecycleScope.launchWhenCreated {
            PickImageSuspend(
                activity,
                callback
            )
        }
    }
    /**
     * Creates a temporary pic_*.jpg in the app cache, wraps it in a FileProvider content URI, then
     * starts TakePictureSuspend once the activity is at least STARTED. If the file or the URI
     * cannot be made, the method returns early and callback is never called.
     */
    fun prepareImageCapture(callback: (Boolean, File?, Uri?) -> Unit) {
        val activity = requireActivity() as BaseActivity
        val cameraCacheFile = try {
            File.createTempFile("pic_", if ("jpg".isNotBlank()) ".jpg" else null, activity.cacheDir)
                .also {
                    it.createNewFile()
                    it.deleteOnExit()
                }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (cameraCacheFile == null) return
        val cameraCacheUri = try {
            // The authority must match a provider declared in the manifest, otherwise
            // getUriForFile throws IllegalArgumentException, which is caught here.
            FileProvider.getUriForFile(activity, "tv.goodtv.rpg.provider", cameraCacheFile)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (cameraCacheUri == null) return
        activity.lifecycleScope.launchWhenStarted {
            TakePictureSuspend(activity, cameraCacheFile, cameraCacheUri, callback)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.logChunked (logTag, "onCreate", "")
        super.onCreate(savedInstanceState)
        sharedJob = SupervisorJob()
        fragmentScope = CoroutineScope(Dispatchers.Default + sharedJob)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLog.logChunked (logTag, "onViewCreated", "")
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        AppLog.logChunked (logTag, "onViewStateRestored", "savedInstanceState = ${savedInstanceState != null}")
        super.onViewStateRestored(savedInstanceState)
    }

    override fun onStart() {
        AppLog.logChunked (logTag, "onStart", "")
        super.onStart()
    }

    override fun onResume() {
        AppLog.logChunked (logTag, "onResume", "")
        super.onResume()
    }

    override fun onPause() {
        AppLog.logChunked (logTag, "onPause", "")
        super.onPause()
    }

    override fun onStop() {
        AppLog.logChunked (logTag, "onStop", "")
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        AppLog.logChunked (logTag, "onSaveInstanceState", "")
        super.onSaveInstanceState(outState)
    }

    /**
     * Logs the new hidden flag; the hide and show calls in replaceFragment trigger this for the
     * fragments they keep.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        AppLog.logChunked (logTag, "onHiddenChanged", hidden.toString())
        super.onHiddenChanged(hidden)
    }

    override fun onDestroyView() {
        AppLog.logChunked (logTag, "onDestroyView", "")
        super.onDestroyView()

        // Unregister from the activity only if this fragment is still the registered listener
        if (this == (requireActivity() as BaseActivity).confirmListener)
            (requireActivity() as BaseActivity).confirmListener = null
        if (this == (requireActivity() as BaseActivity).dismissListener)
            (requireActivity() as BaseActivity).dismissListener = null
        // Coroutines in fragmentScope end with the view, not with the fragment; the scope stays
        // open for the next view.
        sharedJob.cancelChildren()
    }

    /**
     * The default confirm, dismiss and refresh handlers only log; subclasses override them to act.
     */
    override fun onConfirm() {
        AppLog.logChunked (logTag, "handleOnBackClicked", "")
    }

    override fun onDismiss() {
        AppLog.logChunked (logTag, "handleOnBackPressed", "")
    }

    override fun onRefresh() {
        AppLog.logChunked (logTag, "onRefresh", "")
    }
}
