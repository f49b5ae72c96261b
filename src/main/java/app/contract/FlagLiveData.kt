/*
 * Raises an atomic flag on every set or post, and wraps each lifecycle-bound observer in a
 * OneShotObserver that is handed this instance.
 */
package app.contract

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class FlagLiveData<T> : MutableLiveData<T>() {
    // set whenever a new value arrives
    val flagSet = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, OneShotObserver(this, observer))
    }

    @MainThread
    override fun setValue(value: T?) {
        // The flag is raised before super, so observers notified synchronously already find it
        // set.
        flagSet.set(true)
        super.setValue(value)
    }

    override fun postValue(value: T?) {
        flagSet.set(true)
        super.postValue(value)
    }
}
