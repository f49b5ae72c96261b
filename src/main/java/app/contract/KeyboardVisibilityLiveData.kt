package app.contract

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.IdRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

open class KeyboardVisibilityLiveData(activity: Activity, @IdRes val rootId: Int? = null) : MutableLiveData<KeyboardState>() {
    /**
     * Content view of the activity; when it is null, no layout listener is ever attached.
     */
    @JvmField val rootView: View? = activity.findViewById(android.R.id.content)
    // hidden height in pixels above which the keyboard counts as open; null falls back to the IME insets
    @JvmField var keyboardThreshold: Number? = null
    val layoutListener: ViewTreeObserver.OnGlobalLayoutListener = SoftKeyboardListener(this)

    // listen to layout changes only while there are active observers
    fun updateListener() {
        when {
            hasActiveObservers() -> rootView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
            else                 -> rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        }
    }

    /**
     * Listener state is re-checked whenever the first observer becomes active or the last one
     * inactive, so an observer added before its owner starts still gets the listener.
     */
    override fun onActive() = updateListener()

    override fun onInactive() = updateListener()
}
