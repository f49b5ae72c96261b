/*
 * First step of mobile-phone sign-in: it collects a phone number, validates it and asks the server
 * whether the account exists. Text edits flow into MobileStep1ViewModel.phoneInput, and the Next
 * button reads phone back, checks it, then calls checkAccount inside the view model's scope. A
 * successful check emits a RegisterItem, an error body with result code 7002 emits a LoginItem,
 * and other failures post a web service error; the observers attached in onViewCreated receive
 * these values. viewModel is set in onCreate and binding in onCreateView, and both must exist
 * before the other callbacks run.
 */
package app.login.mobile.step2

import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.midero.goodtv.pray.model.dto.ContentDTO
import com.midero.goodtv.pray.model.dto.ResponseDTO
import com.midero.goodtv.pray.model.view.LoginItem
import com.midero.goodtv.pray.model.view.LoginTypeEnum
import com.midero.goodtv.pray.model.view.RegisterItem
import com.midero.goodtv.pray.model.view.ToolbarEnum
import app.ui.base.BaseFragment
import app.ui.binding.ButtonFormBinding
import app.church.sheet.EditableChangeListener
import app.login.ThirdPartyLoginViewModel
import app.pray.picker.setAllowedChars
import app.pray.picker.setMaxLength
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import tv.goodtv.rpg.R

class MobileStep1Fragment : BaseFragment(), View.OnClickListener, EditableChangeListener {
    /**
     * Re-applies the same toolbar, background and progress settings as onResume, so the screen
     * looks the same after returning to it.
     */
    override fun onPopBack() {
        super.onPopBack()
        setLightStatusBar(false)
        setBackgroundColorRes(R.color.transparent)
        setToolbarThemeColor(R.color.transparent)
        setToolbarTitle("")
        sendToolbarButton(ToolbarEnum.BACK)
    }

    /**
     * Assigned in onCreate; any access before that throws for an uninitialized lateinit property.
     */
    internal lateinit var viewModel: MobileStep1ViewModel

    /**
     * Assigned in onCreateView; onEditableChanged and onClick compare view ids against its
     * children.
     */
    internal lateinit var binding: ButtonFormBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ButtonFormBinding.inflate(inflater, container, false)
        val view = binding.root
        binding.tivPhone.editText.also {
            // Only digits, at most 10 of them, with a numeric keyboard, so a value like
            // "0912345678" fills the field exactly.
            it.setAllowedChars("0123456789")
            it.setMaxLength(10)
            it.inputType = InputType.TYPE_CLASS_NUMBER
        }
        binding.tivPhone.onTextChangedListener = this
        binding.btnNext.setOnClickListener(this)
        return view
    }

    override fun onEditableChanged(view: View, editable: Editable?) {
        when (view.id) {
            binding.tivPhone.id -> {
                val phone = editable.toString()
                // setValue is only allowed on the main thread, so postValue is used when the
                // callback arrives on another thread.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    viewModel.phoneInput.value = phone
                } else {
                    viewModel.phoneInput.postValue(phone)
                }
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        val screenName = getString(R.string.screen_name_mobile_step1)
        // The screen view is logged on every resume, not just the first display.
        viewModel.logScreenView(screenName)
        setLightStatusBar(false)
        setBackgroundColorRes(R.color.transparent)
        setToolbarThemeColor(R.color.transparent)
        setToolbarTitle("")
        sendToolbarButton(ToolbarEnum.BACK)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they are removed with the view and not
        // added twice when the view is recreated.
        viewModel.phone.observe(viewLifecycleOwner, PhoneInputObserver(this))
        viewModel.error.observe(viewLifecycleOwner, PhoneErrorObserver(this))
        viewModel.loginResult.observe(viewLifecycleOwner, LoginNavigationObserver(this))
        viewModel.registerResult.observe(viewLifecycleOwner, RegisterNavigationObserver(this))
        viewModel.webServiceError.observe(viewLifecycleOwner, ErrorDialogObserver(this))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnNext.id -> {
                // An empty phone shows error1 and a non-empty number failing isTaiwanMobile shows
                // error2; either case returns before any request.
                var isError = false
                val phone = viewModel.phone.value
                if (phone.isNullOrEmpty()) {
                    viewModel.showError(viewModel.getString(R.string.login_activity_account_error1))
                    isError = true
                } else {
                    if (!viewModel.isTaiwanMobile(phone)) {
                        viewModel.showError(viewModel.getString(R.string.login_activity_account_error2))
                        isError = true
                    }
                }
                if (isError) return
                // The value is read and checked again, so the let body runs only for a number that
                // passes isTaiwanMobile.
                viewModel.phone.value?.takeIf { viewModel.isTaiwanMobile(it) }?.let {
                    viewModel.showLoading()
                    viewModel.viewModelScope.launch {
                        val authSession = viewModel.getAuthSession()
                        // Without an auth session it calls setLoading, the same call made when the
                        // request ends, and stops.
                        if (authSession == null) {
                            viewModel.setLoading()
                            return@launch
                        }
                        val resp = authSession.checkAccount(
                            account = it
                        )
                        // A null response posts no result; only the final setLoading runs.
                        if (resp != null) {
                            val res = resp.response
                            if (res != null && res.isSuccessful() && res.body()?.isSuccessful() == true) {
                                val registerItem = RegisterItem(it, LoginTypeEnum.MOBILE_PHONE)
                                if (Looper.myLooper() == Looper.getMainLooper()) {
                                    viewModel.registerInput.value = registerItem
                                } else {
                                    viewModel.registerInput.postValue(registerItem)
                                }
                            } else {
                                // parse a peeked copy of the error body to read the result code, so
                                // postResult can still read the body itself
                                val errorDto = res?.errorBody()?.source()?.peek()?.readUtf8()?.let { body ->
                                    val json = Json { ignoreUnknownKeys = true }
                                    // A body that fails to decode prints its stack trace and gives
                                    // null, which falls through to the generic error branch.
                                    try {
                                        json.decodeFromString<ResponseDTO<ContentDTO>>(body)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        null
                                    }
                                }
                                // Result code 7002 sends the same phone on to login instead of
                                // registration; any other code, a null res or an unreadable body
                                // reports the error.
                                if (errorDto?.rtCode == 7002) {
                                    val loginItem = LoginItem(it, LoginTypeEnum.MOBILE_PHONE)
                                    if (Looper.myLooper() == Looper.getMainLooper()) {
                                        viewModel.loginInput.value = loginItem
                                    } else {
                                        viewModel.loginInput.postValue(loginItem)
                                    }
                                } else {
                                    viewModel.postWebServiceError(resp.request, resp.response, resp.throwable)
                                }
                            }
                        }
                        // Reached on every path except the missing-session return.
                        viewModel.setLoading()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // create the activity-scoped login view model
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        ).get(ThirdPartyLoginViewModel::class.java)

        // Scoped to this fragment, so each fragment instance gets its own MobileStep1ViewModel,
        // unlike the activity-scoped login view model above.
        viewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        ).get(MobileStep1ViewModel::class.java)
    }
}
