/*
 * Keeps the editable fields of a prayer-book entry or a prayer record as LiveData text, and
 * rechecks after every change whether saving is allowed. Each setter writes its value directly on
 * the main thread or posts it from other threads. It then calls updateSaveEnabled, which checks
 * the fields the current mode requires and sets the loading flags. The mode setters fill in
 * defaults, and the item setters copy fields from an existing item. saveRecord parses the stored
 * text back into a calendar and a minute count, then posts the record through the authenticated
 * web service.
 */
package app.pray.editor

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.pray.picker.DateUtils
import app.ui.base.BaseViewModel
import com.midero.goodtv.pray.model.dto.PrayRecordDTO
import com.midero.goodtv.pray.model.view.PrayBookItem
import com.midero.goodtv.pray.model.view.PrayRecordItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import tv.goodtv.rpg.R

class PrayEditorViewModel(application: Application) : BaseViewModel(application) {

    private val recordModeFlag = MutableLiveData<Boolean>()
    val recordMode: LiveData<Boolean>
        get() = recordModeFlag
    /**
     * Copies the item's fields first, so that when value is true the current date, the current
     * time and a 15-minute duration replace the item's values.
     */
    fun setRecordMode(value: Boolean = true, recordItem: PrayRecordItem) {
        if (isMainThread())
            recordModeFlag.value = value
        else
            recordModeFlag.postValue(value)
        setRecordItem(recordItem)
        if (value) {
            setDateText(Calendar.getInstance())
            setTimeText(Calendar.getInstance())
            // 15 minutes gives hour 0 and min 15, so the text is "15分鐘".
            setDurationText(15)
        }
        updateSaveEnabled()
    }

    private val bookModeFlag = MutableLiveData<Boolean>()
    val bookMode: LiveData<Boolean>
        get() = bookModeFlag
    /**
     * Only the date is reset, to today; title and memo keep whatever they held.
     */
    fun setBookMode(value: Boolean = true) {
        if (isMainThread())
            bookModeFlag.value = value
        else
            bookModeFlag.postValue(value)
        setDateText(Calendar.getInstance())
        updateSaveEnabled()
    }

    private val newRecordModeFlag = MutableLiveData<Boolean>()
    val newRecordMode: LiveData<Boolean>
        get() = newRecordModeFlag
    /**
     * Only the new-record-mode flag is set here; like record mode, it starts from now and a 15-minute
     * duration.
     */
    fun setNewRecordMode(value: Boolean = true) {
        if (isMainThread())
            newRecordModeFlag.value = value
        else
            newRecordModeFlag.postValue(value)
        setDateText(Calendar.getInstance())
        setTimeText(Calendar.getInstance())
        setDurationText(15)
        updateSaveEnabled()
    }

    private val bookItemData = MutableLiveData<PrayBookItem>()
    val bookItem: LiveData<PrayBookItem>
        get() = bookItemData

    private val recordItemData = MutableLiveData<PrayRecordItem>()
    val recordItem: LiveData<PrayRecordItem>
        get() = recordItemData

    private val titleData = MutableLiveData<String>()
    val title: LiveData<String>
        get() = titleData
    /**
     * A null title is stored as an empty string, which updateSaveEnabled treats as missing.
     */
    fun setTitle(value: String?) {
        if (isMainThread())
            titleData.value = value ?: ""
        else
            titleData.postValue(value ?: "")
        updateSaveEnabled()
    }

    private val dateData = MutableLiveData<String>()
    val date: LiveData<String>
        get() = dateData
    fun setDateText(calendar: Calendar?) {
        val text = if (calendar != null)
            // saveRecord parses this same pattern back, so changing it here means changing it
            // there too.
            SimpleDateFormat("yyyy/MM/dd", Locale.US).format(calendar.time)
        else ""
        if (isMainThread())
            dateData.value = text
        else
            dateData.postValue(text)
        updateSaveEnabled()
    }

    private val timeData = MutableLiveData<String>()
    val time: LiveData<String>
        get() = timeData
    fun setTimeText(calendar: Calendar?) {
        val text = if (calendar != null)
            // Uses a 24-hour clock, so 2:05 pm becomes "14:05"; saveRecord parses it with the same
            // pattern.
            SimpleDateFormat("HH:mm", Locale.US).format(calendar.time)
        else ""
        if (isMainThread())
            timeData.value = text
        else
            timeData.postValue(text)
        updateSaveEnabled()
    }

    private val durationData = MutableLiveData<String>()
    val duration: LiveData<String>
        get() = durationData
    /**
     * 135 minutes gives "2小時15分鐘", and 120 gives "2小時0分鐘". Zero or a negative count gives min ≤ 0
     * and hour 0, so the text is empty, which blocks saving a record.
     */
    fun setDurationText(minute: Int?) {
        val text = if (minute != null) {
            val hour: Int = minute / 60
            val min: Int = minute % 60
            if (hour > 0)
                "$hour" + "小時" + "$min" + "分鐘"
            else if (min > 0)
                "$min" + "分鐘"
            else ""
        } else ""
        if (isMainThread())
            durationData.value = text
        else
            durationData.postValue(text)
        updateSaveEnabled()
    }

    private val memoData = MutableLiveData<String>()
    val memo: LiveData<String>
        get() = memoData
    fun setMemo(value: String?) {
        if (isMainThread())
            memoData.value = value ?: ""
        else
            memoData.postValue(value ?: "")
        updateSaveEnabled()
    }

    override fun initialize() {

    }

    /**
     * A null date on the item leaves the date text empty.
     */
    fun setBookItem(value: PrayBookItem) {
        if (isMainThread())
            bookItemData.value = value
        else
            bookItemData.postValue(value)
        setTitle(value.title)
        setDateText(value.date)
        setMemo(value.content)
        updateSaveEnabled()
    }

    /**
     * Date and time both come from the item's single date. The duration text is copied as is
     * rather than built by setDurationText.
     */
    fun setRecordItem(value: PrayRecordItem) {
        if (isMainThread())
            recordItemData.value = value
        else
            recordItemData.postValue(value)
        setDateText(value.date)
        setTimeText(value.date)
        val text = value.durationText
        if (isMainThread())
            durationData.value = text
        else
            durationData.postValue(text)
        updateSaveEnabled()
        setMemo(value.memo)
        updateSaveEnabled()
    }

    /**
     * Checked before record editing in updateSaveEnabled, so a book item or book mode takes
     * precedence.
     */
    fun isBookEditing(): Boolean {
        return bookItem.value != null || bookMode.value == true
    }

    fun isRecordEditing(): Boolean {
        return recordItem.value != null || newRecordMode.value == true
    }

    /**
     * Book editing needs title, date and memo, while record editing needs date, time and duration,
     * so a record's memo is optional. A missing field calls setLoadingFlags(false), a complete
     * form calls it with its default, and with neither mode active nothing is called.
     */
    fun updateSaveEnabled() {
        if (isBookEditing()) {
            if (title.value.isNullOrEmpty())
                setLoadingFlags(false)
            else if (date.value.isNullOrEmpty())
                setLoadingFlags(false)
            else if (memo.value.isNullOrEmpty())
                setLoadingFlags(false)
            else
                setLoadingFlags()
        } else if (isRecordEditing()) {
            if (date.value.isNullOrEmpty())
                setLoadingFlags(false)
            else if (time.value.isNullOrEmpty())
                setLoadingFlags(false)
            else if (duration.value.isNullOrEmpty())
                setLoadingFlags(false)
            else
                setLoadingFlags()
        }
    }

    fun saveRecord() {
        // a new record is posted without an id
        val id: String? = if (newRecordMode.value == true || recordMode.value == true)
            null
        else
            recordItem.value?.id ?: return
        val date: String = date.value ?: return
        // A date or time that fails to parse also aborts quietly, with nothing posted.
        val dateCalendar = with(DateUtils) { date.parseCalendar("yyyy/MM/dd") } ?: return
        val time: String = time.value ?: return
        val timeCalendar = with(DateUtils) { time.parseCalendar("HH:mm") } ?: return
        val duration: String = duration.value ?: return
        // The display text is turned back into minutes, the inverse of setDurationText.
        val minute: Int = with(DateUtils) { duration.parseDurationMinutes() }
        val memo: String? = memo.value
        // Copies hour and minute onto the date, so a day D with time "14:05" is sent as D at
        // 14:05.
        dateCalendar[Calendar.HOUR_OF_DAY] = timeCalendar[Calendar.HOUR_OF_DAY]
        dateCalendar[Calendar.MINUTE] = timeCalendar[Calendar.MINUTE]
        // Every path inside the coroutine ends in setLoading, which balances this call.
        showLoading()
        viewModelScope.launch {
            val webService = getAuthSession()
            // Without a session, loading is cleared and no error is posted.
            if (webService == null)
                setLoading()
            else {
                val dto = PrayRecordDTO(id, dateCalendar, minute, memo)
                val result = webService.postPrayRecord(dto)
                // A null result posts neither a result nor an error; only loading is cleared.
                if (result != null) {
                    // Success needs both an HTTP success and the body's own success flag;
                    // otherwise the request, response and throwable go to postWebServiceError.
                    if (result.response?.isSuccessful == true && result.response?.body()?.isSuccessful() == true) {
                        postResult(result.request, true, getString2(R.string.alert_dialog_title_saved))
                    } else
                        postWebServiceError(result.request, result.response, result.throwable)
                }
                setLoading()
            }
        }
    }

}
