/*
 * Keeps one paged prayer list for a list screen, along with flags for whether books or records are
 * shown and events exposed as read-only LiveData. loadPrayBooks and loadPrayRecords fetch a page
 * through the auth session inside viewModelScope. Page 1 replaces listItem, later pages are merged
 * by appendCells, and failures go to postWebServiceError. Both loaders share listItem and page,
 * and each raises loadingStateEvent before its request and clears it afterwards. The reload
 * functions set a shown flag and then load page 1; reloadShownList repeats this for each flag that
 * is set.
 */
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

    private val booksShownData = MutableLiveData<Boolean>()
    val booksShown: LiveData<Boolean> = booksShownData

    private val recordsShownData = MutableLiveData<Boolean>()
    val recordsShown: LiveData<Boolean> = recordsShownData

    private val listItemData = MutableLiveData<PrayListItem?>()
    val listItem: LiveData<PrayListItem?> = listItemData

    /**
     * The mutable sources are public so callers can fire events, while observers subscribe through
     * the LiveData views.
     */
    val newBookEvent = FlagLiveData<Unit>()
    val newBookEventLive: LiveData<Unit> = newBookEvent

    val newRecordEvent = FlagLiveData<Unit>()
    val newRecordEventLive: LiveData<Unit> = newRecordEvent

    val openBookEvent = FlagLiveData<String>()
    val openBookEventLive: LiveData<String> = openBookEvent

    val openRecordEvent = FlagLiveData<String>()
    val openRecordEventLive: LiveData<String> = openRecordEvent

    /**
     * The page most recently requested by either loader. It is set before the request finishes, so
     * a failed request still changes it.
     */
    var page: Int = 1
        private set

    override fun initialize() {}

    // Adds the cells of a further page to the list already shown
    private fun appendCells(item: PrayListItem) {
        // If nothing is shown yet, the new page is dropped. The total comes from the current list,
        // so appending 100 cells to 100 with total 250 gives 200 cells and total 250.
        listItem.value?.let { current ->
            val total: Int = current.total
            val cell: MutableList<PrayListItem.Cell> = mutableListOf<PrayListItem.Cell>()
            cell.addAll(current.cell)
            cell.addAll(item.cell)
            val merge: PrayListItem = PrayListItem(total, cell.toList())

            // setValue works only on the main thread; postValue is used elsewhere.
            if (isMainThread()) listItemData.value = merge
            else listItemData.postValue(merge)
        }
    }

    fun loadPrayBooks(page: Int = 1, pageSize: Int = 100) {
        // A page below 1 returns at once, with no request and no change to the loading state.
        if (page < 1) {
            return
        }

        this@PrayListViewModel.page = page

        if (isMainThread()) loadingStateEvent.value = true
        else loadingStateEvent.postValue(true)

        viewModelScope.launch {
            // A null session or null response posts neither data nor an error; only the loading
            // flag is cleared below.
            getAuthSession()?.getPrayBooks(page, pageSize)?.let { response ->
                if (response.response?.isSuccessful == true && response.response?.body()?.isSuccessful() == true) {
                    response.response?.body()?.content?.let { dto ->
                        PrayListItem.from(dto).let { item ->
                            if (page > 1) {
                                appendCells(item)
                            } else if (isMainThread()) {
                                listItemData.value = item
                            } else {
                                listItemData.postValue(item)
                            }
                        }
                    }
                } else {
                    postWebServiceError(response.request, response.response, response.throwable)
                }
            }

            // Cleared after every path through the block above that completes without throwing,
            // whether it succeeded or failed.
            if (isMainThread()) loadingStateEvent.value = false
            else loadingStateEvent.postValue(false)
        }
    }

    /**
     * Records are written to the same listItem as books, so the list shows whichever load finished
     * last.
     */
    fun loadPrayRecords(page: Int = 1, pageSize: Int = 100) {
        // Same flow and rules as loadPrayBooks, but for the records endpoint.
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
                                listItemData.value = item
                            } else {
                                listItemData.postValue(item)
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
     * The flag is set before the load starts, so observers see the list as shown even while it is
     * loading.
     */
    fun reloadPrayBooks(visibility: Boolean = true) {
        if (isMainThread()) booksShownData.value = visibility
        else booksShownData.postValue(visibility)

        loadPrayBooks()
    }

    fun reloadPrayRecords(visibility: Boolean = true) {
        if (isMainThread()) recordsShownData.value = visibility
        else recordsShownData.postValue(visibility)

        loadPrayRecords()
    }

    /**
     * An unset flag counts as not shown.
     */
    fun isBooksShown(): Boolean =
        booksShown.value ?: false

    fun isRecordsShown(): Boolean =
        recordsShown.value ?: false

    /**
     * Reloads whichever list is shown; its flag stays set.
     */
    fun reloadShownList() {
        // The checks are independent: with both flags true, two requests start, and each resets
        // page to 1.
        if (isBooksShown()) {
            reloadPrayBooks()
        }
        if (isRecordsShown()) {
            reloadPrayRecords()
        }
    }
}
