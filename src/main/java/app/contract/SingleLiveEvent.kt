/*
 * Event LiveData that hands each set or posted value to each observer at most once. Every observer
 * is wrapped in a PendingObserver that is kept in the observers set; setting or posting marks
 * every wrapper pending before delegating, and a wrapper forwards a value only while pending, then
 * clears the mark. So when a lifecycle owner restarts and LiveData replays its last value, the
 * wrapped observer receives nothing new.
 */
package app.contract

import androidx.annotation.MainThread
import androidx.collection.ArraySet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class SingleLiveEvent<T> : MediatorLiveData<T>() {
    val observers = ArraySet<PendingObserver<T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // An observer that is already wrapped is ignored, so it never gets a second registration
        // under another owner.
        if (observers.any { it.observer === observer }) return

        val wrapper = PendingObserver<T>(observer)
        observers.add(wrapper)
        super.observe(owner, wrapper)
    }

    override fun observeForever(observer: Observer<in T>) {
        if (observers.any { it.observer === observer }) return

        val wrapper = PendingObserver<T>(observer)
        observers.add(wrapper)
        super.observeForever(wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        // first try: the observer is one of the wrappers
        if (observer is PendingObserver<*> && observers.remove(observer)) {
            // Removing from the set first keeps it in step with LiveData's own registrations.
            super.removeObserver(observer)
            return
        }

        // second try: look up the wrapper of the observer
        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            val wrapper = iterator.next()
            if (wrapper.observer === observer) {
                iterator.remove()
                super.removeObserver(wrapper)
                break
            }
        }
    }

    @MainThread
    override fun setValue(value: T) {
        // Marking before super means a wrapper added after this value stays unpending and skips it
        // on its first activation.
        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            iterator.next().pending = true
        }

        super.setValue(value)
    }

    override fun postValue(value: T) {
        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            iterator.next().pending = true
        }

        super.postValue(value)
    }

    // delivers a value to the wrapped observer only once after it has been set
    class PendingObserver<T>(val observer: Observer<in T>) : Observer<T> {
        var pending = false

        override fun onChanged(value: T) {
            if (!pending) return

            pending = false
            observer.onChanged(value)
        }
    }
}
