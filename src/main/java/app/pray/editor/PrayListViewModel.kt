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
    val booksLoading: LiveData<Boolean> = booksLoadingData

    private val recordsLoadingData = MutableLiveData<Boolean>()
    val recordsLoading: LiveData<Boolean> = recordsLoadingData

    private val bookItemData = MutableLiveData<PrayListItem?>()
    val bookItem: LiveData<PrayListItem?> = bookItemData

    val reloadBooksEvent = FlagLiveData<Unit>()
    val reloadBooksEventLive: LiveData<Unit> = reloadBooksEvent

    val reloadRecordsEvent = FlagLiveData<Unit>()
    val reloadRecordsEventLive: LiveData<Unit> = reloadRecordsEvent

    val toastMessage = FlagLiveData<String>()
    val toastMessageLive: LiveData<String> = toastMessage

    val titleEvent = FlagLiveData<String>()
    val titleEventLive: LiveData<String> = titleEvent

    var page: Int = 1
        private set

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
            if (isMainThread()) bookItemData.value = merge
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

        if (isMainThread()) loadingStateEvent.value = true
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
                            } else if (isMainThread()) {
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

            if (isMainThread()) loadingStateEvent.value = false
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

        if (isMainThread()) loadingStateEvent.value = true
        else loadingStateEvent.postValue(true)

        viewModelScope.launch {
            getAuthSession()?.getPrayRecords(page, pageSize)?.let { response ->
                if (response.response?.isSuccessful == true && response.response?.body()?.isSuccessful() == true) {
                    response.response?.body()?.content?.let { dto ->
                        PrayListItem.from(dto).let { item ->
                            if (page > 1) {
                                appendCells(item)
                            } else if (isMainThread()) {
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

            if (isMainThread()) loadingStateEvent.value = false
            else loadingStateEvent.postValue(false)
        }
    }

    /**
     * Always reloads from page 1. The flag is written before the request starts.
     */
    fun reloadPrayBooks(visibility: Boolean = true) {
        if (isMainThread()) booksLoadingData.value = visibility
        else booksLoadingData.postValue(visibility)

        loadPrayBooks()
    }

    fun reloadPrayRecords(visibility: Boolean = true) {
        if (isMainThread()) recordsLoadingData.value = visibility
        else recordsLoadingData.postValue(visibility)

        loadPrayRecords()
    }

    fun isBooksLoading(): Boolean =
        booksLoading.value ?: false

    fun isRecordsLoading(): Boolean =
        recordsLoading.value ?: false

    /**
     * Reloads whichever list is shown; its flag stays set.
     */
    fun reloadIfLoading() {
        if (isBooksLoading()) {
            reloadPrayBooks()
        }
        if (isRecordsLoading()) {
            reloadPrayRecords()
        }
    }
}
