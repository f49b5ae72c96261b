/*
 * Runs the first registration step: the user gets an OTP code for a phone account, enters it, and
 * agrees to terms and privacy before verifying. onCreate decodes a RegisterItem from the arguments
 * and seeds a fragment-scoped RegisterStep1ViewModel. onCreateView then wires the inputs,
 * checkboxes, labels and buttons back to this fragment. Each UI event writes into the view model,
 * which recomputes whether the user may proceed. onViewCreated observes the view model's LiveData
 * through observer classes that are handed this fragment, so results flow back to the screen only
 * after both earlier callbacks have run.
 */
package app.login.register

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import app.church.sheet.EditableChangeListener
import app.login.ThirdPartyLoginViewModel
import app.pray.picker.JsonSettingsRelaxed
import app.pray.picker.setAllowedChars
import app.pray.picker.setMaxLength
import app.ui.base.BaseFragment
import app.ui.binding.CheckFormBinding
import com.midero.goodtv.pray.model.view.RegisterItem
import com.midero.goodtv.pray.model.view.SendOtpStepEnum
import com.midero.goodtv.pray.model.view.ToolbarEnum
import com.midero.goodtv.pray.model.view.WebViewEventEnum
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import tv.goodtv.rpg.R

class RegisterStep1Fragment : BaseFragment(), View.OnClickListener, EditableChangeListener,
    CompoundButton.OnCheckedChangeListener {

  /**
   * Scoped to this fragment and assigned in onCreate, before any view callback reads it.
   */
  lateinit var viewModel: RegisterStep1ViewModel

  companion object {
    /**
     * Fallback id used when a callback's view is null, so the id dispatch in onClick and
     * onCheckedChanged falls through.
     */
    const val NO_VALUE = 0
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val thirdPartyLoginViewModel = ViewModelProvider(requireActivity(), ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)).get(ThirdPartyLoginViewModel::class.java)
    viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)).get(RegisterStep1ViewModel::class.java)

    // With a null arguments bundle this block is skipped entirely, so the screen neither loads an
    // item nor navigates back.
    arguments?.let {
      // Leave the screen when the register item is missing or unreadable
      it.getString("ARG_REGISTER_ITEM_JSON_STRING")?.let {
        val item = try {
          Json(builderAction = JsonSettingsRelaxed).decodeFromString<RegisterItem>(it)
        } catch (e: Exception) {
          e.printStackTrace()
          null
        }
        item?.let {
          viewModel.registerItem = it
          // Starts the OTP flow for this item; its account is pushed through onAccountTextChanged
          // so the phone field is filled once account is observed in onViewCreated.
          viewModel.postOtpStep(SendOtpStepEnum.START)
          viewModel.onAccountTextChanged(it.account)
        }
      } ?: navigateBack()
    }
  }

  /**
   * Shared by onResume and onPopBack so the transparent toolbar with a back button is applied
   * whenever the screen shows again.
   */
  fun setupToolbar() {
    setLightStatusBar(false)
    setBackgroundColorRes(R.color.transparent)
    setToolbarThemeColor(R.color.transparent)
    val title = getString(R.string.register_fragment_header)
    setToolbarTitle(title)
    sendToolbarButton(ToolbarEnum.BACK)
  }

  lateinit var binding: CheckFormBinding

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = CheckFormBinding.inflate(inflater, container, false)

    // Phone account field: disabled for direct editing, digits only, at most 10 characters.
    with(binding.textInput2) {
      isEnabled = false
      editText.let {
        it.setAllowedChars("0123456789")
        it.setMaxLength(10)
        it.inputType = InputType.TYPE_CLASS_NUMBER
      }
    }

    // OTP code field: digits only, at most 6 characters.
    with(binding.textInput1) {
      editText.let {
        it.setAllowedChars("0123456789")
        it.setMaxLength(6)
        it.inputType = InputType.TYPE_CLASS_NUMBER
      }
    }

    // Both fields report to onEditableChanged, which tells them apart by view id.
    binding.textInput2.onTextChangedListener = this
    binding.textInput1.onTextChangedListener = this

    binding.checkBox1.setOnCheckedChangeListener(this)
    binding.checkBox2.setOnCheckedChangeListener(this)

    binding.label1.setOnClickListener(this)
    binding.label2.setOnClickListener(this)
    binding.label1.isClickable = true
    binding.label2.isClickable = true

    with(binding.outlineButton) {
      setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
      setPaddingRelative(0, 0, 0, 0)
    }
    binding.outlineButton.setOnClickListener(this)
    binding.button.setOnClickListener(this)

    // The back-to-login label uses its own listener rather than onClick.
    val labelListener = Step1BackToLoginListener(this)
    binding.label3.setOnClickListener(labelListener)

    return binding.root
  }

  override fun onEditableChanged(v: View, s: Editable?) {
    when (v.id) {
      binding.textInput2.id -> {
        // Account edits go through the view model, which updates the observed account value.
        viewModel.onAccountTextChanged(s.toString())
      }
      binding.textInput1.id -> {
        // The code is stored before updateCanProceed so the check sees the new text.
        viewModel.typedText = s.toString()
        viewModel.updateCanProceed()
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Bound to viewLifecycleOwner, so updates stop when the view is destroyed; a value already
    // set, such as the account from onCreate, is delivered on registration.
    viewModel.account.observe(viewLifecycleOwner, PhoneInputObserver(this))
    viewModel.accountError.observe(viewLifecycleOwner, PhoneErrorObserver(this))
    viewModel.codeError.observe(viewLifecycleOwner, ErrorMessageObserver(this))
    viewModel.autoOtpCode.observe(viewLifecycleOwner, CodeInputObserver(this))
    viewModel.otpStep.observe(viewLifecycleOwner, SendOtpStepObserver(this))
    viewModel.countdown.observe(viewLifecycleOwner, CountdownObserver(this))
    viewModel.canProceed.observe(viewLifecycleOwner, ButtonEnabledObserver(this))
    viewModel.registerEventLive.observe(viewLifecycleOwner, RegisterItemObserver(this))
    viewModel.commandResult.observe(viewLifecycleOwner, CommandResultObserver(this))
    viewModel.webServiceError.observe(viewLifecycleOwner, ServiceErrorObserver(this))
    viewModel.webViewEvents.observe(viewLifecycleOwner, WebViewEventObserver(this))
  }

  override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
    when (buttonView?.id ?: NO_VALUE) {
      binding.checkBox1.id -> {
        // Sets the flag directly on the main thread and posts it otherwise; updateCanProceed then
        // re-evaluates the button state.
        if (viewModel.isMainThread()) {
          viewModel.isTermsAgreedData.value = isChecked
        } else {
          viewModel.isTermsAgreedData.postValue(isChecked)
        }

        viewModel.updateCanProceed()
      }

      binding.checkBox2.id -> {
        if (viewModel.isMainThread()) {
          viewModel.isPrivacyAgreedData.value = isChecked
        } else {
          viewModel.isPrivacyAgreedData.postValue(isChecked)
        }
        viewModel.updateCanProceed()
      }
    }
  }

  override fun onClick(v: View?) {
    when (v?.id ?: NO_VALUE) {
      // Sends the OTP only for an account that passes isTaiwanMobile, otherwise shows the account
      // error. The resend flag is true only while otpStep is RESEND_OTP.
      binding.outlineButton.id -> {
        if (!viewModel.isTaiwanMobile(viewModel.account.value)) {
          val message = viewModel.getString2(R.string.register_step1_fragment_error1_message)
          if (viewModel.isMainThread()) {
            viewModel.accountErrorData.value = message
          } else {
            viewModel.accountErrorData.postValue(message)
          }
        } else {
          viewModel.sendOTP(viewModel.account.value ?: "", viewModel.otpStep.value == SendOtpStepEnum.RESEND_OTP)
        }
      }

      binding.button.id -> {
        // Both checks run before stopping, so an invalid account and an invalid code each show
        // their message at the same time. verifyOtp runs only when neither check failed.
        var hasError = false
        if (!viewModel.isTaiwanMobile(viewModel.account.value)) {
          val message = viewModel.getString(R.string.register_step1_fragment_error1_message)
          if (viewModel.isMainThread()) {
            viewModel.accountErrorData.value = message
          } else {
            viewModel.accountErrorData.postValue(message)
          }
          hasError = true
        }
        if (!viewModel.isValidPassword(viewModel.typedText)) {
          val message = viewModel.getString(R.string.register_step1_fragment_error2_message)
          if (viewModel.isMainThread()) {
            viewModel.codeErrorData.value = message
          } else {
            viewModel.codeErrorData.postValue(message)
          }
          hasError = true
        }
        if (!hasError) {
          viewModel.verifyOtp(viewModel.typedText ?: "")
        }
      }

      binding.label1.id -> {
        // Opens the terms page from the reference data. With no reference data nothing happens,
        // and a parse failure is printed and ignored.
        viewModel.getRefData()?.let {
          try {
            val url = Uri.parse(it.appTermUrl)
            viewModel.postWebViewEvent(url, WebViewEventEnum.None, "")
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
      }

      binding.label2.id -> {
        // Same flow as the terms label, using the privacy URL.
        viewModel.getRefData()?.let {
          try {
            val url = Uri.parse(it.privacyUrl)
            viewModel.postWebViewEvent(url, WebViewEventEnum.None, "")
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
      }
    }
  }

  override fun onResume() {
    super.onResume()

    // Logs a screen view on every resume, including returns from other screens.
    val screenName = getString(R.string.screen_name_register_step1)
    viewModel.logScreenView(screenName)
    setupToolbar()
  }

  override fun onPopBack() {
    // Re-applies the same toolbar setup as onResume.
    super.onPopBack()
    setupToolbar()
  }
}
