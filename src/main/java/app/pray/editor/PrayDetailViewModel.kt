/*
 * Loads one pray book or one pray record through the auth session and spreads the response over
 * LiveData fields that the detail screen can observe. Each load takes its id from bookId or
 * recordId, falling back to the id of the item already loaded, so a second call can reload the
 * same item. The work runs in viewModelScope and can be wrapped in showLoading and setLoading.
 * Every field is written with setValue on the main thread and with postValue elsewhere. The delete
 * jobs borrow this view model's session and its result and error reporting.
 */
package app.pray.editor

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.contract.FlagLiveData
import app.ui.base.BaseViewModel
import com.midero.goodtv.pray.model.view.PrayBookItem
import com.midero.goodtv.pray.model.view.PrayRecordItem
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

class PrayDetailViewModel(application: Application) : BaseViewModel(application) {

    private val mutableBookId = MutableLiveData<String>()
    /**
     * Typed as MutableLiveData, so outside code can set the id that invokeGetPrayBook checks
     * first.
     */
    val bookId : MutableLiveData<String> = mutableBookId

    private val mutableRecordId = MutableLiveData<String>()
    val recordId : MutableLiveData<String> = mutableRecordId

    private val mutableBookItem = MutableLiveData<PrayBookItem>()
    val bookItem : LiveData<PrayBookItem> = mutableBookItem

    private val mutableRecordItem = MutableLiveData<PrayRecordItem>()
    val recordItem : LiveData<PrayRecordItem> = mutableRecordItem

    private val mutableTitle = MutableLiveData<String>()
    val title : LiveData<String> = mutableTitle

    private val mutableBookDate = MutableLiveData<String>()
    val bookDate: LiveData<String> = mutableBookDate

    private val mutableRecordDate = MutableLiveData<String>()
    val recordDate: LiveData<String> = mutableRecordDate

    private val mutableDurationText = MutableLiveData<String>()
    val durationText: LiveData<String> = mutableDurationText

    private val mutableMemo = MutableLiveData<String>()
    val memo: LiveData<String> = mutableMemo

    /**
     * Each event is a public FlagLiveData, and the matching Live property exposes the same object
     * typed as LiveData.
     */
    val editBookEvent = FlagLiveData<PrayBookItem>()
    val editBookEventLive : LiveData<PrayBookItem> = editBookEvent

    val editRecordEvent = FlagLiveData<PrayRecordItem>()
    val editRecordEventLive: LiveData<PrayRecordItem> = editRecordEvent

    val newRecordEvent = FlagLiveData<PrayRecordItem>()
    val newRecordEventLive: LiveData<PrayRecordItem> = newRecordEvent

    override fun initialize() {}

    fun invokeGetPrayBook(showloading: Boolean) {
        // An explicit bookId comes first, then the loaded item's id. With neither, the call
        // returns before any loading is shown.
        val bookId = bookId.value ?: bookItem.value?.id ?: return
        // When showloading is true, the setLoading at the end of the coroutine pairs with this
        // call. It runs even when there is no session or no result set.
        if (showloading) showLoading()
        viewModelScope.launch {
            getAuthSession()?.getPrayBook(bookId)?.let { resultSet ->
                val body = resultSet.response?.takeIf { it.isSuccessful }?.body()
                if (body?.isSuccessful() == true) {
                    body.content?.let { content ->
                        val item = PrayBookItem.from(content)
                        // setValue works only on the main thread, so writes from other threads go
                        // through postValue, which delivers them later.
                        mutableBookItem.run { if (isMainThread()) setValue(item) else postValue(item) }
                        (item.title ?: "").let {
                            mutableTitle.run { if (isMainThread()) setValue(it) else postValue(it) }
                        }
                        (item.date?.let {
                            // Book dates keep only the day, as year/month/day with US-locale
                            // digits. A null date gives an empty string.
                            SimpleDateFormat("yyyy/MM/dd", Locale.US).format(it.time)
                        } ?: "").let {
                            mutableBookDate.run { if (isMainThread()) setValue(it) else postValue(it) }
                        }
                        setMemo(item.content)
                    }
                } else {
                    // A failed response posts an error. A null result set skips both branches, and
                    // nothing is posted.
                    postWebServiceError(resultSet.request, resultSet.response, resultSet.throwable)
                }
            }
            if (showloading) setLoading()
        }
    }

    fun invokeGetPrayRecord(showloading: Boolean) {
        // Same order as for books: the explicit recordId first, then the loaded record's id,
        // otherwise an early return.
        val recordId = recordId.value ?: recordItem.value?.id ?: return
        if (showloading) showLoading()
        viewModelScope.launch {
            getAuthSession()?.getPrayRecord(recordId)?.let { resultSet ->
                val body = resultSet.response?.takeIf { it.isSuccessful }?.body()
                if (body?.isSuccessful() == true) {
                    body.content?.let { content ->
                        val item = PrayRecordItem.from(content)
                        mutableRecordItem.run { if (isMainThread()) setValue(item) else postValue(item) }
                        (item.date?.let {
                            // Unlike book dates, record dates keep the time of day down to the
                            // second, on a 24-hour clock.
                            SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(it.time)
                        } ?: "").let {
                            mutableRecordDate.run { if (isMainThread()) setValue(it) else postValue(it) }
                        }
                        // durationText is taken from the item as it is, with no empty-string
                        // fallback like the one used for the title.
                        item.durationText.let {
                            mutableDurationText.run { if (isMainThread()) setValue(it) else postValue(it) }
                        }
                        setMemo(item.memo ?: "")
                    }
                } else {
                    postWebServiceError(resultSet.request, resultSet.response, resultSet.throwable)
                }
            }
            if (showloading) setLoading()
        }
    }

    /**
     * Shared by both loads, so a book's content and a record's memo fill the same memo field. Null
     * is mapped to an empty string on both write paths.
     */
    private fun setMemo(memoText: String?) {
        mutableMemo.run { if (isMainThread()) setValue(memoText ?: "") else postValue(memoText ?: "") }
    }
}
