/*
 * Shows the second registration step, where city, region, church and church roles are chosen for
 * an account carried over as a serialized RegisterItem. onCreate decodes that argument into the
 * fragment-scoped RegisterSelectionViewModel. onCreateView hooks up the click targets and builds
 * the church bottom sheet. onViewCreated attaches one observer object per LiveData, each given
 * this fragment. Clicks and bottom sheet callbacks call into the view model, and the observers
 * receive its changes. The submit click assembles a new RegisterItem from the view model's state
 * and publishes it on registerItemEvent.
 */
package app.login.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.church.sheet.ChurchBottomSheetDialog
import app.login.ThirdPartyLoginViewModel
import app.ui.base.BaseFragment
import app.ui.binding.StepFormBinding
import com.midero.goodtv.pray.model.view.RegisterItem
import com.midero.goodtv.pray.model.view.ToolbarEnum
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import tv.goodtv.rpg.R

class RegisterStep2Fragment : BaseFragment(), View.OnClickListener {

    // Binding
    // ----------------

    lateinit var binding: StepFormBinding

    // Live Data
    // ----------------

    lateinit var viewModel: RegisterSelectionViewModel

    // View
    // ----------------

    lateinit var churchPicker: ChurchBottomSheetDialog

    companion object {
        // Argument key of the serialized register item
        private const val ARG_REGISTER_ITEM_JSON_STRING =
            "ARG_REGISTER_ITEM_JSON_STRING"
    }

    // region INIT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize the ViewModel
        val thirdPartyLoginViewModel = ViewModelProvider(
            this@RegisterStep2Fragment.requireActivity(),
            ViewModelProvider.AndroidViewModelFactory.getInstance(
                this@RegisterStep2Fragment.requireActivity().application
            )
        )[ThirdPartyLoginViewModel::class.java]

        // Scoped to this fragment rather than the activity, so its selections live only as long as
        // this fragment's ViewModelStore.
        val viewModel = ViewModelProvider(
            this@RegisterStep2Fragment,
            ViewModelProvider.AndroidViewModelFactory.getInstance(
                this@RegisterStep2Fragment.requireActivity().application
            )
        )[RegisterSelectionViewModel::class.java]

        // Argument
        // ----------------

        val args = this@RegisterStep2Fragment.arguments
        var hasArguments = false
        if (args != null) {
            // Use the key to retrieve the value
            val jsonString = args.getString(ARG_REGISTER_ITEM_JSON_STRING)
            if (jsonString != null) {
                // ignoreUnknownKeys lets JSON with extra fields still decode, while malformed JSON
                // or a missing required field throws and becomes null below.
                val json = Json { ignoreUnknownKeys = true }
                val registerItem = try {
                    json.decodeFromString<RegisterItem>(jsonString)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (registerItem != null) {
                    hasArguments = true

                    // Pass the register item to the view model
                    viewModel.apply {
                        // On the main thread the item is in registerItemData before
                        // updateAddressText is called; off it, postValue delivers the item later,
                        // possibly after that call.
                        if (viewModel.isMainThread()) {
                            viewModel.registerItemData.value = registerItem
                        } else {
                            viewModel.registerItemData.postValue(registerItem)
                        }
                        updateAddressText()
                    }
                }
            }

            // Reached when a Bundle exists but the key is missing or decoding failed.
            if (!hasArguments) {
                this@RegisterStep2Fragment.navigateBack()
            }
        }

        // Assigned last. This lateinit field is read by onViewCreated, onClick and the listener
        // objects, which would throw if it were still unset.
        this@RegisterStep2Fragment.viewModel = viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Initialize the binding object with the layout file
        binding = StepFormBinding.inflate(inflater, container, false)
        // All three of these clicks go to onClick, which tells them apart by view id; label2 has
        // its own listener.
        binding.dropdown1.setOnClickListener(this@RegisterStep2Fragment)
        binding.dropdown2.setOnClickListener(this@RegisterStep2Fragment)
        binding.button.setOnClickListener(this@RegisterStep2Fragment)
        binding.label2.setOnClickListener(Step2BackToLoginListener(this@RegisterStep2Fragment))

        // Rebuilt on each view creation. Its callbacks go through RegisterStep2Listener, which
        // forwards them to the view model.
        churchPicker = ChurchBottomSheetDialog.create(
            context = requireContext(),
            listener = RegisterStep2Listener(this@RegisterStep2Fragment)
        )

        // Return the root view
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observe the ViewModel
        viewModel.apply {
            // Search Input Location
            addressText.observe(viewLifecycleOwner, LocationObserver(this@RegisterStep2Fragment))

            // City Dropdown
            city.observe(viewLifecycleOwner, CitySelectObserver(this@RegisterStep2Fragment))

            // Region Dropdown
            region.observe(viewLifecycleOwner, RegionSelectObserver(this@RegisterStep2Fragment))

            // Church Dropdown
            church.observe(viewLifecycleOwner, ChurchItemObserver(this@RegisterStep2Fragment))

            // Church List
            churches.observe(viewLifecycleOwner, ChurchListObserver(this@RegisterStep2Fragment))

            // Church Role Dropdown
            churchRoles.observe(viewLifecycleOwner, DropdownValueObserver(this@RegisterStep2Fragment))

            // Bottom Sheet List
            cities.observe(viewLifecycleOwner, CityListObserver(this@RegisterStep2Fragment))
            regions.observe(viewLifecycleOwner, RegionListObserver(this@RegisterStep2Fragment))

            // Bottom Sheet State
            bottomSheet.observe(viewLifecycleOwner, BottomSheetObserver(this@RegisterStep2Fragment))
            churchRoleDropdown.observe(viewLifecycleOwner, ChurchRoleDropdownObserver(this@RegisterStep2Fragment))

            // Email
            email.observe(viewLifecycleOwner, EmailItemFragmentObserver(this@RegisterStep2Fragment))

            // Can Submit
            canSubmit.observe(viewLifecycleOwner, SubmitButtonEnabledObserver(this@RegisterStep2Fragment))

            // Register Item
            registerItemEventLiveData.observe(viewLifecycleOwner, RegisterItemLaunchObserver(this@RegisterStep2Fragment))
        }

    }

    // endregion

    // region ON CLICK

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        val id = v?.id
        if (id == binding.dropdown1.id) {
            viewModel.openChurchBottomSheet()
        } else if (id == binding.dropdown2.id) {
            viewModel.loadChurchRoles()
        } else if (id == binding.button.id) {
            // Account and type come from the item passed in from step one; the rest comes from the
            // current selections.
            val registerItem = viewModel.registerItem.value
            val account = registerItem?.account
            val type = registerItem?.type
            val city = viewModel.city.value
            val region = viewModel.region.value
            val church = viewModel.church.value
            val churchRoles = viewModel.churchRoles.value
            // Every value must be non-null, city, region and church must each pass isValid, and at
            // least one role must be chosen; otherwise the click emits nothing.
            if (account != null
                && type != null
                && city != null
                && region != null
                && church != null
                && churchRoles != null
                && city.isValid()
                && region.isValid()
                && church.isValid()
                && churchRoles.isNotEmpty()
            ) {
                // The whole role list is passed as churchRole, and any other fields of the
                // incoming item are not copied over.
                val updatedRegisterItem = RegisterItem(
                    account = account,
                    type = type,
                    city = city,
                    region = region,
                    church = church,
                    churchRole = churchRoles
                )
                if (viewModel.isMainThread()) {
                    viewModel.registerItemEvent.value = updatedRegisterItem
                } else {
                    viewModel.registerItemEvent.postValue(updatedRegisterItem)
                }
            }
        }
    }

    // endregion

    override fun onPopBack() {
        super.onPopBack()

        // Reapplied here and in onResume, so the toolbar matches this screen whether it is
        // resumed or returned to from the back stack.
        setupToolbar()
    }


    private fun setupToolbar() {
        // Toolbar configuration
        setLightStatusBar(false)
        setBackgroundColorRes(R.color.transparent)
        setToolbarThemeColor(R.color.transparent)
        setToolbarTitle(getString(R.string.register_fragment_header))
        sendToolbarButton(ToolbarEnum.BACK)
    }

    override fun onResume() {
        super.onResume()

        // Logged on every resume, so coming back to this screen logs it again.
        viewModel.logScreenView(getString(R.string.screen_name_register_step2))

        setupToolbar()
    }
}
