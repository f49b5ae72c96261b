package app.pray.editor

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.contract.FlagLiveData
import app.ui.base.BaseViewModel
import com.midero.goodtv.pray.model.view.PrayListItem
import kotlinx.coroutines.launch

class PrayListViewModel(application: Application) : BaseViewModel(application) {

    private val booksLoadingData = MutableLiveData<Boolean>()
    private val booksLoading: LiveData<Boolean> = booksLoadingData

    private val recordsLoadingData = MutableLiveData<Boolean>()
    private val recordsLoading: LiveData<Boolean> = recordsLoadingData

    private val bookItemData = MutableLiveData<PrayListItem?>()
    val bookItem: LiveData<PrayListItem?> = bookItemData

    private val reloadBooksEvent = FlagLiveData<Unit>()
    private val reloadBooksEventLive: LiveData<Unit> = reloadBooksEvent

    private val reloadRecordsEvent = FlagLiveData<Unit>()
    private val reloadRecordsEventLive: LiveData<Unit> = reloadRecordsEvent

    private val toastMessage = FlagLiveData<String>()
    private val toastMessageLive: LiveData<String> = toastMessage

    private val titleEvent = FlagLiveData<String>()
    private val titleEventLive: LiveData<String> = titleEvent

    private var page: Int = 1

    override fun initialize() {}

    // Adds the cells of a further page to the list already shown
    private fun appendCells(item: PrayListItem) {
        // Does nothing until a first page has been shown. The merged list keeps the total of the
        // list already shown, not the total of the new page.
        bookItem.value?.let { current ->
            val total: Int = current.total
            val cell: MutableList<PrayListItem.Cell> = mutableListOf<PrayListItem.Cell>()
            cell.addAll(current.cell)
            cell.addAll(item.cell)
            val merge: PrayListItem = PrayListItem(total, cell.toList())

            // setValue is only allowed on the main thread, so other threads use postValue.
            if (isMainThread) bookItemData.value = merge
            else bookItemData.postValue(merge)
        }
    }

    /**
     * Pages below 1 are ignored. Page 1 replaces the shown list and later pages are appended to
     * it.
     */
    fun loadPrayBooks(page: Int = 1, pageSize: Int = 100) {
        if (page < 1) {
            return
        }

        this@PrayListViewModel.page = page

        if (isMainThread) loadingStateEvent.value = true
        else loadingStateEvent.postValue(true)

        viewModelScope.launch {
            // Without an auth session nothing is requested, but the loading flag below is still
            // cleared.
            getAuthSession()?.getPrayBooks(page, pageSize)?.let { response ->
                if (response.response?.isSuccessful == true && response.response?.body()?.isSuccessful() == true) {
                    // A successful response with no content leaves the shown list unchanged.
                    response.response?.body()?.content?.let { dto ->
                        PrayListItem.from(dto).let { item ->
                            if (page > 1) {
                                appendCells(item)
                            } else if (isMainThread) {
                                bookItemData.value = item
                            } else {
                                bookItemData.postValue(item)
                            }
                        }
                    }
                } else {
                    postWebServiceError(response.request, response.response, response.throwable)
                }
            }

            if (isMainThread) loadingStateEvent.value = false
            else loadingStateEvent.postValue(false)
        }
    }

    /**
     * Records are written to the same bookItem as books, so the list shows whichever load finished
     * last.
     */
    fun loadPrayRecords(page: Int = 1, pageSize: Int = 100) {
        if (page < 1) {
            return
        }

        this@PrayListViewModel.page = page

        if (isMainThread) loadingStateEvent.value = true
        else loadingStateEvent.postValue(true)

        viewModelScope.launch {
            getAuthSession()?.getPrayRecords(page, pageSize)?.let { response ->
                if (response.response?.isSuccessful == true && response.response?.body()?.isSuccessful() == true) {
                    response.response?.body()?.content?.let { dto ->
                        PrayListItem.from(dto).let { item ->
                            if (page > 1) {
                                appendCells(item)
                            } else if (isMainThread) {
                                bookItemData.value = item
                            } else {
                                bookItemData.postValue(item)
                            }
                        }
                    }
                } else {
                    postWebServiceError(response.request, response.response, response.throwable)
                }
            }

            if (isMainThread) loadingStateEvent.value = false
            else loadingStateEvent.postValue(false)
        }
    }

    /**
     * Always reloads from page 1. The flag is written before the request starts.
     */
    private fun reloadPrayBooks(visibility: Boolean = true) {
        if (isMainThread) booksLoadingData.value = visibility
        else booksLoadingData.postValue(visibility)

        loadPrayBooks()
    }

    private fun reloadPrayRecords(visibility: Boolean = true) {
        if (isMainThread) recordsLoadingData.value = visibility
        else recordsLoadingData.postValue(visibility)

        loadPrayRecords()
    }

    fun isBooksLoading(): Boolean =
        booksLoading.value ?: false

    fun isRecordsLoading(): Boolean =
        recordsLoading.value ?: false

    /**
     * Each reload passes false, which clears its flag, so a second call does not reload again
     * until a flag is set to true.
     */
    fun reloadIfLoading() {
        if (isBooksLoading()) {
            reloadPrayBooks(false)
        }
        if (isRecordsLoading()) {
            reloadPrayRecords(false)
        }
    }
}
