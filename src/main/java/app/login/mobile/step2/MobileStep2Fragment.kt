/*
 * Runs the second step of mobile login, where the user enters a one-time code for the account
 * chosen in the previous step. onCreate decodes a LoginItem from the JSON argument, then either
 * publishes the reference data's bypass entry for that account or starts the OTP step. The view
 * accepts up to six digits, and each edit updates the view model's otpCode and the button state. A
 * click either sends the OTP or checks the code. Observers registered in onViewCreated turn the
 * view model's LiveData into UI changes.
 */
package app.login.mobile.step2

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.midero.goodtv.pray.model.view.LoginItem
import com.midero.goodtv.pray.model.view.SendOtpStepEnum
import com.midero.goodtv.pray.model.view.ToolbarEnum

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import app.ui.base.BaseFragment
import app.login.ThirdPartyLoginViewModel
import app.church.sheet.EditableChangeListener
import app.ui.binding.OutlineFormBinding
import app.pray.picker.setAllowedChars
import app.pray.picker.setMaxLength
import app.pray.picker.JsonSettingsRelaxed

import tv.goodtv.rpg.R

class MobileStep2Fragment : BaseFragment(), View.OnClickListener, EditableChangeListener, View.OnFocusChangeListener {

    /**
     * viewModel is scoped to this fragment, while sharedViewModel is scoped to the activity, so
     * fragments of the same activity get the same instance. binding exists only after
     * onCreateView, so the click, edit and focus callbacks depend on it being set.
     */
    internal lateinit var viewModel: MobileStep2ViewModel
    internal lateinit var sharedViewModel: ThirdPartyLoginViewModel
    internal lateinit var binding: OutlineFormBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sharedViewModel = ViewModelProvider(requireActivity()).get(ThirdPartyLoginViewModel::class.java)
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)).get(
            MobileStep2ViewModel::class.java)

        // If there are no arguments the whole block is skipped, so neither navigateBack nor any
        // view-model setup runs.
        arguments?.let {
            val loginItemJsonString: String? = it.getString("ARG_LOGIN_ITEM_JSON_STRING")
            // A missing string or a decoding exception both yield null, which sends the user back
            // at the Elvis branch below.
            val loginItem: LoginItem? = if (loginItemJsonString != null) {
                val json = Json(builderAction = JsonSettingsRelaxed)
                try {
                    json.decodeFromString<LoginItem>(loginItemJsonString)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
            loginItem?.let { item ->
                viewModel.loginItem = item
                val byPass = viewModel.getRefData()?.byPass
                // The bypass applies only when its account matches the decoded item's account. A
                // mismatch starts the normal OTP flow instead.
                if (TextUtils.equals(byPass?.account, item.account)) {
                    byPass?.let { pass ->
                        viewModel.postByPass(pass)
                    }
                } else {
                    viewModel.postOtpStep(SendOtpStepEnum.START)
                }
                viewModel.account = item.account
                // Runs on both branches, after the bypass or START step has been posted.
                viewModel.updateOtpStep(item.account)
            } ?: navigateBack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OutlineFormBinding.inflate(inflater, container, false)
        val view = binding.root

        binding.textInput.apply {
            editText.let { textInputEditText ->
                textInputEditText.setAllowedChars("0123456789")
                textInputEditText.setMaxLength(6)
                textInputEditText.inputType = InputType.TYPE_CLASS_NUMBER
            }
            // The listener is set on the outer textInput view, which is why onFocusChange compares
            // ids against binding.textInput.id.
            setOnFocusChangeListener(this@MobileStep2Fragment)
            onTextChangedListener = this@MobileStep2Fragment
        }
        binding.outlineButton.setOnClickListener(this)
        binding.button.setOnClickListener(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.byPass.observe(viewLifecycleOwner, ByPassObserver(this))
        viewModel.errorMessage.observe(viewLifecycleOwner, CodeErrorObserver(this))
        viewModel.autoOtpCode.observe(viewLifecycleOwner, CodeInputObserver(this))
        viewModel.otpStep.observe(viewLifecycleOwner, SendOtpStepObserver(this))
        viewModel.countdown.observe(viewLifecycleOwner, CountdownObserver(this))
        viewModel.buttonEnabled.observe(viewLifecycleOwner, ButtonEnabledObserver(this))
        viewModel.commandResult.observe(viewLifecycleOwner, CommandResultObserver(this))
        // The same observer type handles command results from both the screen's own view model and
        // the activity-shared one.
        sharedViewModel.commandResult.observe(viewLifecycleOwner, CommandResultObserver(this))
        viewModel.loginSuccess.observe(viewLifecycleOwner, LoginSubmitObserver(this))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.outlineButton.id -> {
                if (!viewModel.account.isNullOrEmpty()) {
                    // The second argument is true only while the current step is RESEND_OTP.
                    viewModel.sendOTP(viewModel.account ?: "", viewModel.otpStep.value == SendOtpStepEnum.RESEND_OTP)
                }
            }

            binding.button.id -> {
                if (!viewModel.account.isNullOrEmpty()) {
                    // The format check comes first. Only a code that passes it is compared against
                    // a bypass or sent for verification.
                    val errorMsg: String = if (!viewModel.isValidPassword(viewModel.otpCode)) {
                        viewModel.getString2(R.string.mobile_step2_fragment_error1_message)
                    } else {
                        viewModel.byPass.value?.let { byPass ->
                            if (TextUtils.equals(byPass.code, viewModel.otpCode)) {
                                viewModel.postLoginItem()
                                return
                            } else {
                                viewModel.getString2(R.string.mobile_step2_fragment_error2_message)
                            }
                        } ?: run {
                            // Without a bypass, the code goes to verifyOtp and no error is posted
                            // here. Only a format failure or a bypass mismatch reaches
                            // postErrorMessage.
                            viewModel.verifyOtp(viewModel.otpCode ?: "")
                            return
                        }
                    }
                    viewModel.postErrorMessage(errorMsg)
                }
            }
        }
    }

    override fun onEditableChanged(view: View, editable: Editable?) {
        when (view.id) {
            binding.textInput.id -> {
                viewModel.otpCode = editable.toString()
                // A partial code still enables the button. Full validation waits for the click.
                viewModel.postButtonEnabled(!viewModel.account.isNullOrEmpty() && !viewModel.otpCode.isNullOrEmpty())
            }
        }
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (view?.id == binding.textInput.id && hasFocus) {
            // The small image is shown only while the code field has focus. Any other focus event
            // shows the large one.
            binding.image.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.img_forget_pwd_step_2_small))
        } else {
            binding.image.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.img_forget_pwd_step_2_large))
        }
    }

    override fun onPopBack() {
        super.onPopBack()
        // Reapplies this screen's toolbar after returning from a screen that may have changed it.
        setupToolbar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        setButtonVisibility()
    }

    private fun setupToolbar() {
        setLightStatusBar(true)
        setBackgroundColorRes(R.color.achromatic_color_white)
        setToolbarThemeColor(R.color.achromatic_color_white)
        setToolbarTitle(getString(R.string.mobile_step2_fragment_header))

        sendToolbarButton(ToolbarEnum.BACK)
    }

    override fun onResume() {
        super.onResume()

        // Logs the screen view and restores the toolbar each time the fragment resumes.
        viewModel.logScreenView(getString(R.string.screen_name_mobile_step2))
        setupToolbar()
    }
}
