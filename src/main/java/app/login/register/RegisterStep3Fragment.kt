/*
 * Runs the third sign-up screen, where the user enters a name and nickname and picks a photo
 * before registering. onCreate decodes a register item from the arguments into the view model's
 * event, and onViewCreated binds view model LiveData to observer classes. Text edits push values
 * into the view model and recompute whether registering is allowed. Pressing the button checks the
 * required fields, encrypts the account and launches the register call in the view model's scope.
 */
package app.login.register

import android.os.Bundle
import android.text.Editable
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import androidx.lifecycle.viewModelScope
import app.church.sheet.EditableChangeListener
import app.church.sheet.MoreChoiceBottomSheetDialog
import app.login.ThirdPartyLoginViewModel
import app.pray.picker.JsonSettingsRelaxed
import app.ui.attrs.AppConfig
import app.ui.base.BaseFragment
import app.ui.binding.CardFormBinding
import com.midero.goodtv.pray.model.view.MoreChoiceEnum
import com.midero.goodtv.pray.model.view.RegisterItem
import com.midero.goodtv.pray.model.view.ToolbarEnum
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import java.io.File
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import tv.goodtv.rpg.R

class RegisterStep3Fragment : BaseFragment(), EditableChangeListener, View.OnClickListener {
    lateinit var binding: CardFormBinding
    lateinit var viewModel: RegisterStep3ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val thirdPartyLoginViewModel = ViewModelProvider(
            requireActivity(),
            AndroidViewModelFactory.getInstance(requireActivity().application)
        ).get(ThirdPartyLoginViewModel::class.java)

        val factory = AndroidViewModelFactory.getInstance(requireActivity().application)
        // Scoped to this fragment, so the view model outlives configuration changes but is not
        // shared with the activity.
        val viewModel = ViewModelProvider(this, factory)
            .get(RegisterStep3ViewModel::class.java)
        // When arguments itself is null, neither branch below runs, so the screen stays open with
        // no register item.
        arguments?.let {
            // leave the screen when the register item is missing or cannot be parsed
            it.getString("ARG_REGISTER_ITEM_JSON_STRING")?.let { text ->
                Json(builderAction = JsonSettingsRelaxed).run {
                    try {
                        decodeFromString<RegisterItem>(text)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Null here makes the outer let yield null and triggers navigateBack. A
                        // successful decode ends in an assignment, so the let yields Unit and
                        // navigation is skipped.
                        null
                    }
                }?.let {
                    viewModel.registerItemEvent.value = it
                }
            } ?: run {
                navigateBack()
            }
        }

        // The field is set only after the arguments are handled; the block above uses the local
        // value.
        this.viewModel = viewModel
    }

    override fun onResume() {
        super.onResume()

        viewModel.logScreenView(getString(R.string.screen_name_register_step3))

        setupToolbar()
    }

    override fun onPopBack() {
        super.onPopBack()

        // Reapplies the toolbar when this screen is shown again after back navigation, as onResume
        // does on each resume.
        setupToolbar()
    }

    fun setupToolbar() {
        setLightStatusBar(false)
        setBackgroundColorRes(R.color.transparent) // transparent toolbar
        setToolbarThemeColor(R.color.transparent) // transparent toolbar
        setToolbarTitle(getString(R.string.register_fragment_header))
        sendToolbarButton(ToolbarEnum.BACK)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_register_step3, container, false)
        binding = CardFormBinding.bind(view)
        // Both inputs report to onEditableChanged, which tells them apart by view id.
        binding.textInput1.onTextChangedListener = this
        binding.textInput2.onTextChangedListener = this
        binding.image1.setOnClickListener(this)
        binding.button.setOnClickListener(this)
        binding.label.setOnClickListener(Step3BackToLoginListener(this))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner detaches these observers when the view is destroyed,
        // so they never touch a released binding.
        viewModel.nameLive.observe(viewLifecycleOwner, NameInputObserver(this))
        viewModel.nicknameLive.observe(viewLifecycleOwner, NicknameInputObserver(this))
        viewModel.photoUriLive.observe(
            viewLifecycleOwner,
            AvatarUriObserver(this)
        )
        viewModel.canRegisterLive.observe(
            viewLifecycleOwner,
            ProfileButtonObserver(this)
        )
        viewModel.commandResult.observe(viewLifecycleOwner, NoOpCommandResultObserver.INSTANCE)
        viewModel.loginTypeLive.observe(
            viewLifecycleOwner,
            LoginTypeObserver(this)
        )
        viewModel.webServiceError.observe(
            viewLifecycleOwner,
            ProfileServiceErrorObserver(
                this
            )
        )
    }

    override fun onEditableChanged(
        view: View,
        text: Editable?
    ) {
        // Edits from any other view are ignored.
        when (view.id) {
            binding.textInput1.id -> {
                val text = text.toString()
                viewModel.setName(text)
                // Each edit reruns updateCanRegister so the button state follows the latest name.
                viewModel.updateCanRegister()
            }
            binding.textInput2.id -> {
                val text = text.toString()
                viewModel.setNickname(text)
                // Each edit reruns updateCanRegister so the button state follows the latest
                // nickname.
                viewModel.updateCanRegister()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.image1.id -> {
                // DialogChoiceListener receives whichever of the three options the user picks.
                MoreChoiceBottomSheetDialog.newInstance(requireContext(),
                    getString(R.string.more_choice_dialog_title_photo_selection),
                    arrayListOf<MoreChoiceEnum>().apply {
                        add(MoreChoiceEnum.CAMERA)
                        add(MoreChoiceEnum.ALBUM)
                        add(MoreChoiceEnum.CANCEL)
                    },
                    DialogChoiceListener(this)).show()
            }
            binding.button.id -> {
                val registerItem = viewModel.registerItemLive
                // Each required value is checked in turn, and any missing, empty or invalid one
                // returns with no feedback and no loading shown. For example, an empty account
                // stops here before the name is read.
                val account = registerItem.value?.account?.takeIf { it.isNotEmpty() } ?: return
                val type = registerItem.value?.type ?: return
                val city = registerItem.value?.city?.takeIf { it.isValid() } ?: return
                val region = registerItem.value?.region?.takeIf { it.isValid() } ?: return
                val church = registerItem.value?.church?.takeIf { it.isValid() } ?: return
                val churchRoleItems = registerItem.value?.churchRole?.takeIf { it.isNotEmpty() } ?: return
                val name = viewModel.nameLive.value?.takeIf { it.isNotEmpty() } ?: return
                // The nickname is optional and may be null.
                val nickname = viewModel.nicknameLive.value
                // The photo file comes from the URI path; with no URI, or if building the file
                // throws, registering goes on without a photo.
                val photo: File? = try {
                    viewModel.photoUriLive.value?.path?.let { File(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                val cityId = city.id
                val regionId = region.id
                val churchId = church.id
                val churchRoleIds = churchRoleItems.map { it.id }

                // encrypt the account with AES/CBC
                val encrypted = try {
                    // Key and IV are the UTF-8 bytes of the AppConfig strings. AES needs a 16, 24
                    // or 32 byte key and CBC a 16 byte IV, otherwise init throws and the catch
                    // yields an empty string.
                    val key = AppConfig.aesKey.toByteArray()
                    val iv = AppConfig.aesIv.toByteArray()
                    val keySpec = SecretKeySpec(key, "AES")
                    val ivSpec = IvParameterSpec(iv)
                    val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                    cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
                    val result = cipher.doFinal(account.toByteArray())
                    // NO_WRAP keeps the output on one line. An empty result from this or from the
                    // catch makes the takeIf return early, so no request is sent.
                    Base64.encodeToString(result, Base64.NO_WRAP) ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }.takeIf { it.isNotEmpty() } ?: return

                // The loading indicator is shown only after every check and the encryption have
                // passed.
                viewModel.showLoading()
                viewModel.viewModelScope.launch {
                    // Builds the register call from the collected values and invokes it at once
                    // inside the coroutine; the encrypted account is passed as the password and
                    // the city id as countyId.
                    InvokePostRegister(
                        viewModel = viewModel,
                        userId = account,
                        password = encrypted,
                        countyId = cityId,
                        regionId = regionId,
                        churchId = churchId,
                        roleIds = churchRoleIds,
                        name = name,
                        nickname = nickname,
                        photoFile = photo,
                        loginType = type
                    )()
                }
            }
        }
    }
}
