/*
 * Loads the home screen's banners, quick links and latest news through the authenticated session
 * and publishes them as LiveData for observers. Each invoke method first checks the HTTP response
 * and then the body's own success flag, reporting failure through postResult and returning early;
 * on success it maps the DTO content to view items, publishes them, and reports success. Quick
 * links and news also carry a selection: the current fields are saved to and restored from a
 * Bundle as JSON, and after each load the position and selected-item LiveData are set from that
 * selection or from the first item. The setters write directly on the main looper and use
 * postValue otherwise.
 */
package app.home.listener

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.pray.picker.JsonSettingsLenient
import app.ui.base.BaseViewModel
import com.midero.goodtv.pray.model.dto.BannerDTO
import com.midero.goodtv.pray.model.dto.NewsDTO
import com.midero.goodtv.pray.model.dto.QuickLinkDTO
import com.midero.goodtv.pray.model.view.HomeBannerItem
import com.midero.goodtv.pray.model.view.LatestNewsItem
import com.midero.goodtv.pray.model.view.QuickLinkItem
import com.midero.goodtv.pray.model.view.ReadNewsItem
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class HomeViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Each private MutableLiveData is exposed read-only through the LiveData property declared
     * after it, so only this class writes them.
     */
    private val bannerSource = MutableLiveData<List<HomeBannerItem>>()
    val banners: LiveData<List<HomeBannerItem>> = bannerSource

    private val quickLinkSource = MutableLiveData<List<QuickLinkItem>>()
    val quickLinks: LiveData<List<QuickLinkItem>> = quickLinkSource

    private val quickLinkPositionSource = MutableLiveData<Int>()
    val quickLinkPosition: LiveData<Int> = quickLinkPositionSource

    private val selectedQuickLinkSource = MutableLiveData<QuickLinkItem>()
    val selectedQuickLink: LiveData<QuickLinkItem> = selectedQuickLinkSource

    private val latestNewsSource = MutableLiveData<List<LatestNewsItem>>()
    val latestNews: LiveData<List<LatestNewsItem>> = latestNewsSource

    private val latestNewsPositionSource = MutableLiveData<Int>()
    val latestNewsPosition: LiveData<Int> = latestNewsPositionSource

    private val selectedLatestNewsSource = MutableLiveData<LatestNewsItem>()
    val selectedLatestNews: LiveData<LatestNewsItem> = selectedLatestNewsSource

    /**
     * Selections kept outside LiveData: saveInstanceState writes them, viewStateRestored fills
     * them, and the quick link and news loads use them to choose which item to reselect.
     */
    var currentQuickLink: QuickLinkItem? = null
    var currentLatestNews: LatestNewsItem? = null

    /**
     * Nothing to prepare here; data arrives only through the invoke methods.
     */
    override fun initialize() {
    }

    /**
     * Only forwards the screen name to logScreenView.
     */
    fun onResume(screenName: String) = logScreenView(screenName)

    // The selected categories are kept as JSON, so the same tabs are selected after recreation.
    fun saveInstanceState(outState: Bundle) {
        // Built with the same JsonSettingsLenient settings as in viewStateRestored, so the saved
        // strings decode back. A null selection writes no key.
        val json = Json(builderAction = JsonSettingsLenient)
        currentQuickLink?.let { outState.putString("CURRENT_QUICK_LINK", json.encodeToString(it)) }
        currentLatestNews?.let { outState.putString("CURRENT_LATEST_NEWS", json.encodeToString(it)) }
    }

    /**
     * A null bundle or a missing key leaves the field as it was. This must run before the next
     * quick link or news load for the restored selection to be looked up in the new list.
     */
    fun viewStateRestored(savedInstanceState: Bundle?) {
        val json = Json(builderAction = JsonSettingsLenient)
        savedInstanceState?.getString("CURRENT_QUICK_LINK")?.let { currentQuickLink = json.decodeFromString<QuickLinkItem>(it) }
        savedInstanceState?.getString("CURRENT_LATEST_NEWS")?.let { currentLatestNews = json.decodeFromString<LatestNewsItem>(it) }
    }

    /**
     * A null auth session or a null session result reports nothing at all. Otherwise the outcome
     * of the request is always reported once through postResult.
     */
    suspend fun invokeGetBanner() {
        getAuthSession()?.let {
            val getBannerSession = it.getBanner()
            getBannerSession?.let { bannerSession ->
                if (bannerSession.response?.isSuccessful != true) {
                    postResult(bannerSession.request, false, "")
                    return
                }
                if (bannerSession.response?.body()?.isSuccessful() != true) {
                    postResult(bannerSession.request, false, "")
                    return
                }
                // A null content still reports success below and leaves the previous banners
                // published.
                bannerSession.response?.body()?.content?.let { data ->
                    if (isMainLooperThread()) {
                        bannerSource.value = HomeBannerItem.from(data)
                    } else {
                        bannerSource.postValue(HomeBannerItem.from(data))
                    }
                }
                postResult(bannerSession.request, true, "")
            }
        }
    }

    /**
     * Same checks and reporting as invokeGetBanner; on success it also publishes the quick link
     * position and selection.
     */
    suspend fun invokeGetQuickLink() {
        getAuthSession()?.let { authSession ->
            val getQuickLinkSession = authSession.getQuickLink()
            getQuickLinkSession?.let {
                if (getQuickLinkSession.response?.isSuccessful != true) {
                    postResult(getQuickLinkSession.request, false, "")
                    return
                }
                if (getQuickLinkSession.response?.body()?.isSuccessful() != true) {
                    postResult(getQuickLinkSession.request, false, "")
                    return
                }
                getQuickLinkSession.response?.body()?.content?.let { data ->
                    val quickLinkItems = QuickLinkItem.from(data)
                    // Captured before the list is published, so the selection restored below is
                    // the one that was current when the response arrived, looked up by id in the
                    // new list; when it is gone, the first item is selected as on the first load.
                    val quickLink = currentQuickLink?.let { current -> quickLinkItems.firstOrNull { it.id == current.id } }
                    if (isMainThread()) {
                        quickLinkSource.value = quickLinkItems
                    } else {
                        quickLinkSource.postValue(quickLinkItems)
                    }
                    // Example: if the saved link has id 7 and the new list holds it at index 2,
                    // position 2 and that item are published. Position cannot stay -1 here,
                    // because quickLink was taken from this list.
                    quickLink?.let {
                        var position = -1
                        for (i in quickLinkItems.indices) {
                            if (quickLinkItems[i].id == quickLink.id) {
                                position = i
                                break
                            }
                        }
                        currentQuickLink = quickLink
                        setQuickLinkPosition(position)
                        setSelectedQuickLink(quickLink)
                    } ?: kotlin.run {
                        setQuickLinkPosition(0)
                        quickLinkItems.firstOrNull()?.let { item ->
                            setSelectedQuickLink(item)
                        }
                    }
                }
                postResult(getQuickLinkSession.request, true, "")
            }
        }
    }

    /**
     * Same flow as invokeGetQuickLink, except that the signed-in member's read-news record is
     * passed into the item mapping.
     */
    suspend fun invokeGetLatestNews() {
        getAuthSession()?.let { authSession ->
            val getNewsSession = authSession.getNews()
            getNewsSession?.let {
                if (getNewsSession.response?.isSuccessful != true) {
                    postResult(getNewsSession.request, false, "")
                    return
                }
                if (getNewsSession.response?.body()?.isSuccessful() != true) {
                    postResult(getNewsSession.request, false, "")
                    return
                }
                getNewsSession.response?.body()?.content?.let { data ->
                    val readNews = getProfile()?.memberId?.run {
                        getLocalStorage()?.getReadNews(this) ?: ReadNewsItem.empty()
                    } ?: kotlin.run {
                        ReadNewsItem.empty()
                    }
                    val latestNewsItems = LatestNewsItem.from(data, readNews)
                    // Same snapshot-then-restore rule as for quick links, including the first
                    // item when the previous one is gone.
                    val latestNews = currentLatestNews?.let { current -> latestNewsItems.firstOrNull { it.id == current.id } }
                    if (isMainLooperThread()) {
                        latestNewsSource.value = latestNewsItems
                    } else {
                        latestNewsSource.postValue(latestNewsItems)
                    }
                    // Example: a saved item found at index 4 publishes position 4 and becomes
                    // currentLatestNews.
                    latestNews?.let {
                        var position = -1
                        for (i in latestNewsItems.indices) {
                            if (latestNewsItems[i].id == latestNews.id) {
                                position = i
                                break
                            }
                        }
                        currentLatestNews = latestNews
                        setLatestNewsPosition(position)
                        setSelectedLatestNews(latestNews)
                    } ?: kotlin.run {
                        setLatestNewsPosition(0)
                        latestNewsItems.firstOrNull()?.let { item ->
                            setSelectedLatestNews(item)
                        }
                    }
                }
                postResult(getNewsSession.request, true, "")
            }
        }
    }

    /**
     * Unlike the loads, this does not change currentQuickLink, so a selection made only through
     * this call is not saved to the bundle.
     */
    fun setSelectedQuickLink(quickLink: QuickLinkItem) {
        if (isMainLooperThread()) {
            selectedQuickLinkSource.value = quickLink
        } else {
            selectedQuickLinkSource.postValue(quickLink)
        }
    }

    /**
     * Negative positions are dropped, so an id lookup that found nothing never publishes -1 to
     * observers.
     */
    fun setQuickLinkPosition(position: Int) {
        if (position >= 0) {
            if (isMainLooperThread()) {
                quickLinkPositionSource.value = position
            } else {
                quickLinkPositionSource.postValue(position)
            }
        }
    }

    /**
     * Does not change currentLatestNews; only the LiveData observers see the new item.
     */
    fun setSelectedLatestNews(item: LatestNewsItem) {
        if (isMainLooperThread()) {
            selectedLatestNewsSource.value = item
        } else {
            selectedLatestNewsSource.postValue(item)
        }
    }

    /**
     * Same rule as setQuickLinkPosition: a negative position is ignored and the last published
     * position stays.
     */
    fun setLatestNewsPosition(position: Int) {
        if (position >= 0) {
            if (isMainLooperThread()) {
                latestNewsPositionSource.value = position
            } else {
                latestNewsPositionSource.postValue(position)
            }
        }
    }
}
