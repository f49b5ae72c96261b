package app.contract

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.IdRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

open class KeyboardVisibilityLiveData(activity: Activity, @IdRes val rootId: Int? = null) : LiveData<KeyboardState>() {
    /**
     * Content view of the activity; when it is null, no layout listener is ever attached.
     */
    val rootView: View? = activity.findViewById(android.R.id.content)
    val layoutListener: ViewTreeObserver.OnGlobalLayoutListener = GlobalLayoutListener(this)

    // listen to layout changes only while there are active observers
    fun updateListener() {
        when {
            hasActiveObservers() -> rootView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
            else                 -> rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        }
    }

    /**
     * Listener state is re-checked after every observer change.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in KeyboardState>) {
        super.observe(owner, observer)
        updateListener()
    }

    override fun observeForever(observer: Observer<in KeyboardState>) {
        super.observeForever(observer)
        updateListener()
    }

    /**
     * Removing the last active observer detaches the listener from the view tree.
     */
    override fun removeObserver(observer: Observer<in KeyboardState>) {
        super.removeObserver(observer)
        updateListener()
    }
}
