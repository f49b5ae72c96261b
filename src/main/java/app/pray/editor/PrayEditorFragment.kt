/*
 * Edits either a book entry or a prayer record in one shared form, choosing the mode from a target
 * string and a JSON payload in the fragment arguments and passing it to PrayEditorViewModel. An
 * empty payload selects a blank "new" mode, a payload that decodes loads that item, and an unknown
 * target or a payload that fails to decode navigates back. onViewCreated connects each view-model
 * LiveData to an observer class that fills the form, while text edits and picker dialogs send
 * values back through the view model. onSaveInstanceState writes the target, payload and flag
 * under its own keys, and onViewStateRestored passes them to the same view-model setters.
 */
package app.pray.editor

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.contract.KeyboardVisibilityLiveData
import app.church.sheet.EditableChangeListener
import app.home.MainViewModel
import app.pray.picker.DateUtils
import app.pray.picker.DateSetListener
import app.pray.picker.GuardedDatePickerDialog
import app.pray.picker.TimeCalendarSetListener
import app.pray.picker.TimeSetListener
import app.pray.picker.TodayDateClickListener
import app.pray.picker.decodeDTO
import app.pray.picker.encodeDTO
import app.ui.base.BaseActivity
import app.ui.base.BaseFragment
import app.ui.binding.FormBinding
import com.midero.goodtv.pray.model.view.PrayBookItem
import com.midero.goodtv.pray.model.view.PrayRecordItem
import com.midero.goodtv.pray.model.view.ToolbarEnum
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.Json
import tv.goodtv.rpg.R

/**
 * Acts as the click listener for the three dropdowns and the text-change listener for both text
 * fields, and registers itself as the activity's dismiss and confirm listener.
 */
class PrayEditorFragment : BaseFragment(), View.OnClickListener, EditableChangeListener {

	/**
	 * Assigned only at the end of onCreate, so reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var viewModel: PrayEditorViewModel
	/**
	 * Set in onCreateView; every binding access in this class assumes that has already run.
	 */
	lateinit var binding: FormBinding
	/**
	 * Scoped to the PrayListFragment instance, so it is the same PrayListViewModel that fragment
	 * uses; it stays null when findFragment finds no such fragment.
	 */
	var parentViewModel: PrayListViewModel? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		(requireActivity() as BaseActivity).dismissListener = this
		(requireActivity() as BaseActivity).confirmListener = this
		val mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
		parentViewModel = findFragment(PrayListFragment::class.java)?.let {
			ViewModelProvider(it)[PrayListViewModel::class.java]
		}
		val viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
		// This local shadows the property, so the argument handling below configures the instance
		// before the property is set; being scoped to this fragment, it outlives configuration
		// changes.
		val viewModel = ViewModelProvider(this, viewModelFactory)[PrayEditorViewModel::class.java]

		// With no arguments, no mode setter runs, but the view model is still assigned below.
		arguments?.let { args ->
			val target = args.getString("ARG_PRAY_CONTENT_TARGET") ?: ""
			val json = args.getString("ARG_PRAY_CONTENT_JSON_STRING") ?: ""
			val isFromPrayBook = args.getBoolean("ARG_IS_FROM_PRAY_BOOK")

			when (target) {
				"sP8sSqdh" -> {
					if (json.isEmpty()) {
						viewModel.setBookMode()
					} else {
						// The elvis branch runs when decoding yields null, which closes the editor
						// instead of showing an empty form.
						Json.decodeDTO<PrayBookItem>(json)?.let {
							viewModel.setBookItem(it)
						} ?: navigateBack()
					}
				}
				"Nvrv9u7A" -> {
					if (json.isEmpty()) {
						viewModel.setNewRecordMode()
					} else {
						Json.decodeDTO<PrayRecordItem>(json)?.let {
							// The same decoded record goes to setRecordMode when the flag is set
							// and to setRecordItem otherwise; the onResume screen-name check
							// depends on that choice.
							if (isFromPrayBook) {
								viewModel.setRecordMode(recordItem = it)
							} else {
								viewModel.setRecordItem(it)
							}
						} ?: navigateBack()
					}
				}
				else -> navigateBack()
			}
		}
		this.viewModel = viewModel
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = FormBinding.inflate(inflater, container, false)
		val view = binding.root

		// Both text fields report through onEditableChanged, which tells them apart by view id.
		binding.textInput.onTextChangedListener = this
		binding.dropdown1.setOnClickListener(this)
		binding.dropdown3.setOnClickListener(this)
		binding.dropdown2.setOnClickListener(this)
		binding.editText.onTextChangedListener = this
		KeyboardVisibilityLiveData(requireActivity()).observe(viewLifecycleOwner, ToolbarVisibilityObserver(this))
		return view
	}

	/**
	 * 切換到書籤模式的欄位
	 */
	fun bindBookFields() {
		binding.label4.text = getString(R.string.pray_editor_fragment_book_field_title)
		binding.textInput.setHint(getString(R.string.pray_editor_fragment_book_field_title_hint))
		binding.label2.text = getString(R.string.pray_editor_fragment_book_field_date)
		binding.label1.text = getString(R.string.pray_editor_fragment_book_field_content)
		binding.editText.hint = getString(R.string.pray_editor_fragment_book_field_content_hint)
		// Appends a 1000-character LengthFilter to the existing filters instead of replacing them.
		binding.editText.filters = binding.editText.filters.toMutableList().also {
			it.add(InputFilter.LengthFilter(1000))
		}.toTypedArray()
		// Book mode hides the spacer and the time and duration rows, leaving title, date and
		// content.
		binding.spacer.visibility = View.GONE
		binding.dropdown3.visibility = View.GONE
		binding.label3.visibility = View.GONE
		binding.dropdown2.visibility = View.GONE
	}

	/**
	 * 切換到祈禱模式的欄位
	 */
	fun bindRecordFields() {
		binding.label2.text = getString(R.string.pray_editor_fragment_pray_field_date)
		binding.label3.text = getString(R.string.pray_editor_fragment_pray_field_duration)
		binding.label1.text = getString(R.string.pray_editor_fragment_pray_field_memo)
		binding.editText.hint = getString(R.string.pray_editor_fragment_pray_field_memo_hint)
		// Record mode limits the memo to 500 characters in the same appending way.
		binding.editText.filters = binding.editText.filters.toMutableList().also {
			it.add(InputFilter.LengthFilter(500))
		}.toTypedArray()
		// Record mode hides the title row instead; the time and duration rows stay visible.
		binding.label4.visibility = View.GONE
		binding.textInput.visibility = View.GONE
	}

	override fun onResume() {
		super.onResume()
		val screenNameNew = getString(R.string.screen_name_tab_pray_editor_new)
		val screenNameEdit = getString(R.string.screen_name_tab_pray_editor_old)

		// Any of the three mode flags being true logs the "new" screen name; when all are false or
		// unset, the "edit" name is logged.
		if (viewModel.bookMode.value == true || viewModel.recordMode.value == true || viewModel.newRecordMode.value == true) {
			viewModel.logScreenView(screenNameNew)
		} else  {
			viewModel.logScreenView(screenNameEdit)
		}

		// Applied on every resume so the toolbar matches this screen after returning from another
		// one.
		setupToolbar()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		viewModel.run {
			// Later puts to the same key overwrite earlier ones, so a loaded item's target and
			// payload take precedence over the bare mode checks.
			if (bookMode.value != null) {
				outState.putString("Kn9QsRzOC9B6j2DN", "sP8sSqdh")
			}
			if (recordMode.value != null) {
				outState.putString("Kn9QsRzOC9B6j2DN", "Nvrv9u7A")
			}
			bookItem.value?.let { book ->
				outState.putString("Kn9QsRzOC9B6j2DN", "sP8sSqdh")
				outState.putString("3ouSxpG7rE4sSx3f", Json.encodeDTO(book))
			}
			recordItem.value?.let { record ->
				outState.putString("Kn9QsRzOC9B6j2DN", "Nvrv9u7A")
				outState.putString("3ouSxpG7rE4sSx3f", Json.encodeDTO(record))
			}
			// The flag is written only when recordMode has a value; on restore, a missing flag
			// reads as false.
			recordMode.value?.let { recordMode ->
				outState.putBoolean("zkIOyhKvew8ILn8O", recordMode)
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		viewModel.run {
			// Each observer is handed the fragment so it can update the binding; the observers are
			// tied to viewLifecycleOwner and stop when the view is destroyed.
			bookMode.observe(viewLifecycleOwner, TitleObserver(this@PrayEditorFragment))
			recordMode.observe(viewLifecycleOwner, NewHeaderObserver(this@PrayEditorFragment))
			newRecordMode.observe(viewLifecycleOwner, NewHeaderObserver(this@PrayEditorFragment))
			bookItem.observe(viewLifecycleOwner, EditBookHeaderObserver(this@PrayEditorFragment))
			recordItem.observe(viewLifecycleOwner, EditHeaderObserver(this@PrayEditorFragment))
			title.observe(viewLifecycleOwner, TitleInputObserver(this@PrayEditorFragment))
			date.observe(viewLifecycleOwner, SecondaryValueObserver(this@PrayEditorFragment))
			time.observe(viewLifecycleOwner, ContentValueObserver(this@PrayEditorFragment))
			duration.observe(viewLifecycleOwner, CurrentValueObserver(this@PrayEditorFragment))
			memo.observe(viewLifecycleOwner, TextEditObserver(this@PrayEditorFragment))
		}
		viewModel.run {
			loadingFlags.observe(viewLifecycleOwner, ToolbarButtonsEnabledObserver(this@PrayEditorFragment))
			commandResult.observe(viewLifecycleOwner, EditorCommandResultObserver(this@PrayEditorFragment))
			webServiceError.observe(viewLifecycleOwner, EditorErrorMessageObserver(this@PrayEditorFragment))
		}

		// Save presses from the toolbar reach this screen through ToolbarSaveObserver.
		toolbarLiveData.observe(viewLifecycleOwner, ToolbarSaveObserver(this))
	}

	override fun onClick(v: View?) {
		when (v?.id) {
			binding.dropdown1.id -> {
				// 帶出日期選擇器。
				var calendar: Calendar? = null
				// The shown text must match SDF_FORMAT_DATE_PICKER; blank text or text that fails
				// to parse leaves calendar null, so the picker opens on the current date.
				val rawDate = binding.dropdown1.getValue()
				if (rawDate.isNotBlank()) {
					val parsedDate = try {
						SimpleDateFormat(SDF_FORMAT_DATE_PICKER, Locale.US).parse(rawDate)
					} catch (error: Exception) {
						error.printStackTrace()
						null
					}
					if (parsedDate != null) {
						calendar = Calendar.getInstance()
						calendar.time = parsedDate
					}
				}
				if (calendar == null) {
					calendar = Calendar.getInstance()
				}
				val context = requireContext()
				val selectHandler = EditorCalendarSelectHandler(this)
				// Calendar.MONTH is zero-based, which is the form the date picker dialog takes, so
				// no offset is applied.
				val startYear = calendar.get(Calendar.YEAR)
				val startMonth = calendar.get(Calendar.MONTH)
				val startDay = calendar.get(Calendar.DAY_OF_MONTH)
				// 記錄是否按下「今天」按鈕，由對話框與按鈕共用。
				val todaySelected = Ref.BooleanRef()
				GuardedDatePickerDialog(
					context,
					startYear,
					startMonth,
					startDay,
					todaySelected,
					DateSetListener(calendar, selectHandler)
				).also { dialog ->
					dialog.setButton(
						DialogInterface.BUTTON_NEUTRAL,
						context.getString(R.string.date_picker_dialog_today),
						TodayDateClickListener(todaySelected)
					)
					dialog.show()
				}
			}
			binding.dropdown3.id -> {
				// 帶出時間選擇器。
				var calendar: Calendar? = null
				val rawTime = binding.dropdown3.getValue()
				if (rawTime.isNotBlank()) {
					val parsedTime = try {
						// Parsing "HH:mm" fills only hour and minute, which are the only fields
						// read from the calendar below.
						SimpleDateFormat(SDF_FORMAT_TIME_PICKER, Locale.US).parse(rawTime)
					} catch (error: Exception) {
						error.printStackTrace()
						null
					}
					if (parsedTime != null) {
						calendar = Calendar.getInstance()
						calendar.time = parsedTime
					}
				}
				if (calendar == null) {
					calendar = Calendar.getInstance()
				}
				val context = requireContext()
				val timeHandler = EditorTimeSelectHandler(this)
				val hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
				val minute: Int = calendar.get(Calendar.MINUTE)
				TimePickerDialog(
					context,
					R.style.Widget_Theme_GoodTv_Pray_TimePickerDialog,
					TimeCalendarSetListener(timeHandler, calendar),
					hour,
					minute,
					true
				).show()
			}
			binding.dropdown2.id -> {
				// 帶出時段選擇器。
				val progress = with(DateUtils) { binding.dropdown2.getValue().parseDurationMinutes() }
				val context = requireContext()
				val integerHandler = EditorIntegerSelectHandler(this)
				val hour = progress / 60
				val minute = progress % 60
				TimePickerDialog(
					context,
					R.style.Widget_Theme_GoodTv_Pray_TimePickerDialog,
					TimeSetListener(integerHandler),
					hour,
					minute,
					true
				).show()
			}
		}
	}

	/**
	 * Unlike onCreate, an unknown target or a payload that fails to decode is ignored here rather
	 * than navigating back.
	 */
	override fun onViewStateRestored(savedInstanceState: Bundle?) {
		super.onViewStateRestored(savedInstanceState)
		viewModel.run {
			savedInstanceState?.let { state ->
				val target = state.getString("Kn9QsRzOC9B6j2DN")
				val json = state.getString("3ouSxpG7rE4sSx3f") ?: ""
				val isFromPrayBook = state.getBoolean("zkIOyhKvew8ILn8O")
				when (target) {
					"sP8sSqdh" -> {
						if (json.isEmpty()) {
							setBookMode()
						} else {
							val content = Json.decodeDTO<PrayBookItem>(json)
							content?.let {
								setBookItem(it)
							}
						}
					}
					"Nvrv9u7A" -> {
						if (json.isEmpty()) {
							setNewRecordMode()
						} else {
							val content = Json.decodeDTO<PrayRecordItem>(json)
							content?.let {
								if (isFromPrayBook) {
									setRecordMode(recordItem = it)
								} else {
									setRecordItem(it)
								}
							}
						}
					}
				}
			}
		}
	}

	override fun onPopBack() {
		super.onPopBack()
		// Puts the toolbar back in this screen's state after a pop returns to it.
		setupToolbar()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Runs setButtonVisibility once the view is gone, so the toolbar does not keep this
		// screen's buttons.
		setButtonVisibility()
	}

	fun setupToolbar() {
		setLightStatusBar(true)
		setBackgroundColorRes(R.color.achromatic_color_white)
		setToolbarThemeColor(R.color.achromatic_color_white)
		sendToolbarButton(ToolbarEnum.CLOSE)
		setToolbarButtons(ToolbarEnum.SAVE)
	}

	override fun onEditableChanged(view: View, editable: Editable?) {
		when (view.id) {
			// Each keystroke pushes the full text to the view model, which then holds the current
			// title or memo.
			binding.textInput.id -> viewModel.setTitle(editable.toString())
			binding.editText.id -> viewModel.setMemo(editable.toString())
		}
	}

	override fun onDismiss() {
		super.onDismiss()
		// Dismissing and confirming both close the editor through navigateBack.
		navigateBack()
	}

	override fun onConfirm() {
		super.onConfirm()
		navigateBack()
	}

	companion object {

		/**
		 * Locale.US keeps parsing independent of the device locale; these patterns must match the
		 * text the dropdowns show for parsing to succeed.
		 */
		private const val SDF_FORMAT_DATE_PICKER = "yyyy/MM/dd"
		private const val SDF_FORMAT_TIME_PICKER = "HH:mm"
	}
}
