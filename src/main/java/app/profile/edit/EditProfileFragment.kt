/*
 * Shows a profile edit form and connects its image, two text inputs and two dropdowns to an
 * EditProfileViewModel that belongs to this fragment. User input reaches the view model through
 * setters and commands. State comes back through LiveData observers registered in onViewCreated,
 * and each observer is handed this fragment. A saving flag is read from the arguments in onCreate
 * and kept across recreation in the saved-state bundle. That flag chooses the toolbar buttons and
 * decides whether dismiss and confirm events leave the screen. onCreate must run before
 * onCreateView, onViewCreated and setupToolbar, because all of them use the view model it assigns.
 */
package app.profile.edit

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.church.sheet.ChurchBottomSheetDialog
import app.church.sheet.EditableChangeListener
import app.church.sheet.MoreChoiceBottomSheetDialog
import app.home.MainViewModel
import app.login.ThirdPartyLoginViewModel
import app.ui.base.BaseActivity
import app.ui.base.BaseFragment
import app.ui.binding.DropdownFormBinding
import com.midero.goodtv.pray.model.view.MoreChoiceEnum
import com.midero.goodtv.pray.model.view.ToolbarEnum
import tv.goodtv.rpg.R

/**
 * Implements EditableChangeListener so both text inputs send their edits to onEditableChanged, and
 * View.OnClickListener for the image and dropdown taps.
 */
class EditProfileFragment : BaseFragment(), View.OnClickListener,
    EditableChangeListener {

    lateinit var sharedViewModel: MainViewModel

    lateinit var sharedLoginViewModel: ThirdPartyLoginViewModel

    lateinit var viewModel: EditProfileViewModel

    lateinit var binding: DropdownFormBinding

    /**
     * Created in onCreateView with an EditProfileListener wrapping this fragment, so it stays null
     * until the first view is built and is replaced each time the view is rebuilt.
     */
    @JvmField var churchSheet: ChurchBottomSheetDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The host activity must be a BaseActivity, or the casts below throw. They route the
        // activity's dismiss and confirm events to onDismiss and onConfirm here.
        super.onCreate(savedInstanceState)

        (requireActivity() as BaseActivity).dismissListener = this
        (requireActivity() as BaseActivity).confirmListener = this

        // Both shared models come from the activity's ViewModelProvider, so every fragment of the
        // same activity gets the same instances.
        sharedViewModel = requireActivity().run {
            ViewModelProvider(this).get(MainViewModel::class.java)
        }

        sharedLoginViewModel = requireActivity().run {
            ViewModelProvider(this).get(ThirdPartyLoginViewModel::class.java)
        }

        val factory =
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        // The edit model is scoped to this fragment and built with the application-aware factory.
        // initialize runs before the argument flags are applied.
        viewModel = ViewModelProvider(this, factory).get(EditProfileViewModel::class.java).apply {
            initialize()

            // Without arguments both flags are left as initialize set them. With arguments, a
            // missing key reads as false.
            arguments?.run {
                val saving = getBoolean("ARG_IS_NEW_COMER")
                setSaving(saving)

                val editable = getBoolean("ARG_IS_DELETABLE")
                setEditMode(editable)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // All five views report to this fragment: the image and dropdowns through onClick, the
        // text inputs through onEditableChanged.
        binding = DropdownFormBinding.inflate(inflater, container, false).also {
            it.image1.setOnClickListener(this)
            it.textInput1.onTextChangedListener = this
            it.textInput2.onTextChangedListener = this
            it.dropdown1.setOnClickListener(this)
            it.dropdown2.setOnClickListener(this)
        }

        churchSheet = ChurchBottomSheetDialog.create(
            requireContext(),
            EditProfileListener(this)
        )

        return binding.root
    }

    fun setupToolbar() {
        setLightStatusBar(false)
        setBackgroundColorRes(R.color.good_tv_primary)
        setToolbarThemeColor(R.color.good_tv_primary)
        setToolbarTitle(getString(R.string.edit_profile_fragment_header))
        // In saving mode no back button is sent. CANCEL is shown only when the saving LiveData
        // holds true, so a null value counts as false.
        sendToolbarButton(if (viewModel.isSaving()) ToolbarEnum.NONE else ToolbarEnum.BACK)
        setToolbarButtons(ToolbarEnum.SAVE)
        setToolbarVisible(false)
        showToolbarButton(if (viewModel.saving.value == true) ToolbarEnum.CANCEL else ToolbarEnum.NONE)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The flag is written only when the value is non-null. onViewStateRestored reads it back
        // under the same key.
        viewModel.saving.value?.let {
            outState.putBoolean("84yWb9ZdzBWDfLKB", it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every observer is bound to viewLifecycleOwner, so it detaches when the view is destroyed
        // and is added again when the view is rebuilt, with no duplicates.
        viewModel.photoUriData.observe(viewLifecycleOwner, PhotoUriObserver(this))
        viewModel.nameData.observe(viewLifecycleOwner, NameInputObserver(this))
        viewModel.nicknameData.observe(viewLifecycleOwner, NicknameObserver(this))
        viewModel.addressText.observe(viewLifecycleOwner, LocationObserver(this))
        viewModel.city.observe(viewLifecycleOwner, CitySelectObserver(this))
        viewModel.region.observe(viewLifecycleOwner, RegionObserver(this))
        viewModel.church.observe(viewLifecycleOwner, ChurchSelectObserver(this))
        viewModel.churches.observe(viewLifecycleOwner, ChurchListObserver(this))
        viewModel.churchRoles.observe(viewLifecycleOwner, DropdownValueObserver(this))
        viewModel.cities.observe(viewLifecycleOwner, CityMenuObserver(this))
        viewModel.regions.observe(viewLifecycleOwner, RegionMenuObserver(this))
        viewModel.bottomSheet.observe(viewLifecycleOwner, BottomSheetItemObserver(this))
        viewModel.churchRoleDropdown.observe(viewLifecycleOwner, RoleDropdownObserver(this))
        viewModel.email.observe(viewLifecycleOwner, EmailItemObserver(this))
        viewModel.loadingFlags.observe(viewLifecycleOwner, SubmitResultObserver(this))
        viewModel.commandResult.observe(viewLifecycleOwner, CommandResultObserver(this))
        viewModel.webServiceError.observe(viewLifecycleOwner, EditProfileErrorMessageObserver(this))
        viewModel.saving.observe(viewLifecycleOwner, ToolbarVisibilityObserver(this))
        viewModel.editMode.observe(viewLifecycleOwner, EditModeObserver(this))

        toolbarLiveData.observe(viewLifecycleOwner, ToolbarActionObserver(this))
    }

    override fun onClick(view: View?) {
        // A null view matches no branch and nothing happens.
        when (view?.id) {
            // The photo dialog offers camera, album and cancel in that order, and
            // ChoiceDialogClickListener receives the selection.
            binding.image1.id -> MoreChoiceBottomSheetDialog.newInstance(
                requireContext(),
                getString(R.string.more_choice_dialog_title_photo_selection),
                ArrayList<MoreChoiceEnum>().also {
                    it.add(MoreChoiceEnum.CAMERA)
                    it.add(MoreChoiceEnum.ALBUM)
                    it.add(MoreChoiceEnum.CANCEL)
                },
                ChoiceDialogClickListener(this)
            ).show()

            binding.dropdown1.id -> {
                viewModel.openChurchBottomSheet()
            }

            binding.dropdown2.id -> {
                viewModel.loadChurchRoles()
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        savedInstanceState?.run {
            // Bundle.getBoolean returns false for a key that was never stored. So if saving was
            // null when state was saved, the fragment restores as not saving.
            getBoolean("84yWb9ZdzBWDfLKB").apply {
                viewModel.setSaving(this)
            }
        }
    }

    override fun onPopBack() {
        super.onPopBack()
        // The toolbar is rebuilt after a back-stack pop and on every resume, so it shows this
        // screen's buttons again once another screen has been on top.
        setupToolbar()
    }

    override fun onResume() {
        super.onResume()

        setupToolbar()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        setButtonVisibility()
    }

    override fun onEditableChanged(view: View, editable: Editable?) {
        when (view.id) {
            // Edits are routed by view id: textInput1 feeds the name, textInput2 the nickname.
            binding.textInput1.id -> viewModel.setName(editable.toString())
            binding.textInput2.id -> viewModel.setNickname(editable.toString())
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // While saving, leaving is suppressed and only the base handling runs. onConfirm below
        // follows the same rule.
        if (viewModel.isSaving().not()) {
            navigateBack()
        }
    }

    override fun onConfirm() {
        super.onConfirm()
        if (viewModel.isSaving().not()) {
            navigateBack()
        }
    }
}
