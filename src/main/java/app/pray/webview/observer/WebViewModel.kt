/*
 * View model for a web view screen: link, title and share events are FlagLiveData, each also
 * exposed as read-only LiveData; deepLink and webEvent are plain fields that notify no one.
 */
package app.pray.webview.observer

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import app.contract.FlagLiveData
import app.ui.base.BaseViewModel
import com.midero.goodtv.pray.model.view.ShareLinkItem
import com.midero.goodtv.pray.model.view.WebViewEventEnum

class WebViewModel(application: Application) : BaseViewModel(application) {
    val linkEvents = FlagLiveData<String>()
    val linkLiveData: LiveData<String> = linkEvents
    var deepLink: String? = null

    val titleEvents = FlagLiveData<String>()
    val titleLiveData: LiveData<String> = titleEvents
    var webEvent: WebViewEventEnum? = null

    val shareEvents = FlagLiveData<ShareLinkItem>()
    val shareLiveData: LiveData<ShareLinkItem> = shareEvents

    override fun initialize() = Unit

    fun postLink(link: String) {
        // The main thread sets the value at once; other threads use postValue, which delivers it
        // later on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            linkEvents.value = link
        } else {
            linkEvents.postValue(link)
        }
    }
}
