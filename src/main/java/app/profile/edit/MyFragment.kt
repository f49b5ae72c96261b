/*
 * Member screen fragment with a header sized from the activity's hitRect, the app version, and
 * edit and unregister actions. onCreate gets an activity-scoped MainViewModel and a
 * fragment-scoped MyViewModel. That order matters because onViewCreated observes both. Clicking
 * edit emits on MyViewModel.editProfileEvent, and NewFragmentObserver receives it through
 * editProfileEventData. Unregister opens a confirmation dialog whose confirm button goes to
 * DeleteAccountClickListener. The toolbar is reconfigured on resume and when popping back to this
 * screen.
 */
package app.profile.edit

import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import app.home.MainViewModel
import app.pray.picker.DialogUtils
import app.ui.base.BaseFragment
import app.ui.binding.FragmentMyBinding
import com.midero.goodtv.pray.model.view.ToolbarEnum
import com.midero.goodtv.pray.ui.main.MainActivity
import kotlin.math.abs
import tv.goodtv.rpg.R

class MyFragment : BaseFragment(), View.OnClickListener {
    lateinit var binding: FragmentMyBinding
    lateinit var mainViewModel: MainViewModel
    lateinit var viewModel: MyViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMyBinding.inflate(inflater, container, false)
        val view = binding.root
        // The header height depends on the activity's hitRect, so it is set only after a layout
        // pass.
        binding.llHeader.viewTreeObserver.addOnGlobalLayoutListener(object :
        ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                val mainActivity = requireActivity() as? MainActivity
                val hitRect = mainActivity?.hitRect
                // The height is the absolute hitRect height, since abs makes it non-negative.
                binding.llHeader.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, abs(
                        hitRect?.height() ?: LinearLayout.LayoutParams.WRAP_CONTENT))
                // Removing the listener makes it run once, because changing layoutParams triggers
                // another layout pass that would call it again.
                binding.llHeader.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        binding.tvEdit.setOnClickListener(this)
        binding.tvUnregister.setOnClickListener(this)
        val appVersion: String
        // A lookup failure yields an empty version so the format call below still has an argument.
        appVersion = try {
            val packageInfo: PackageInfo =  requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            packageInfo.versionName
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        binding.tvVersion.text = String.format(getString(R.string.my_fragment_app_version), appVersion)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity-scoped provider shares one MainViewModel with the host activity.
        // MyViewModel needs an Application, so it uses AndroidViewModelFactory and lives with this
        // fragment.
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        viewModel = ViewModelProvider(this, factory).get(MyViewModel::class.java)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding each observer to viewLifecycleOwner detaches it when the view is destroyed, so a
        // re-created view after back navigation does not register duplicates.
        mainViewModel.profile.observe(viewLifecycleOwner, ProfileObserver(this))

        viewModel.editProfileEventData.observe(viewLifecycleOwner, NewFragmentObserver(this))

        viewModel.commandResult.observe(viewLifecycleOwner, MainCommandObserver(this))
        viewModel.webServiceError.observe(viewLifecycleOwner, ErrorMessageObserver(this))

        // configureToolbar installs the LOGOUT buttons, and LogoutObserver handles what this live
        // data emits.
        toolbarLiveData.observe(viewLifecycleOwner, LogoutObserver(this))
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
    }

    /**
     * Another fragment may have changed the shared toolbar, so returning here applies this
     * screen's settings again.
     */
    override fun onPopBack() {
        super.onPopBack()
        configureToolbar()
    }

    /*
     * OnClickListener
     */

    override fun onClick(v: View?) {
        // The branches match against the binding's view ids, and a null view matches none.
        when (v?.id) {

            binding.tvEdit.id -> {
                val editProfileEvent = viewModel.editProfileEvent
                // LiveData allows setting a value only on the main thread, so other threads must
                // post it.
                if (viewModel.isMainThread()) {
                    editProfileEvent.value = Unit
                } else {
                    editProfileEvent.postValue(Unit)
                }
            }
            binding.tvUnregister.id -> {
                // The alternate button gets an empty label and only dismisses the dialog.
                DialogUtils.showDialog(requireActivity(), getString(R.string.my_fragment_unregister_alert_dialog_title), getString(R.string.my_fragment_unregister_alert_dialog_message), getString(R.string.my_fragment_unregister_alert_dialog_confirm), DeleteAccountClickListener(this), "", DismissDialogClickListener.INSTANCE)
            }
        }
    }

    /*
     * Fragment operations.
     */

    private fun configureToolbar() {
        setLightStatusBar(false)
        setBackgroundColorRes(R.color.transparent)
        setToolbarThemeColor(R.color.transparent)
        setToolbarTitle("")
        sendToolbarButton(ToolbarEnum.NONE)
        // This runs after the buttons are cleared to NONE, so the LOGOUT defaults are what remain.
        setToolbarButtonsDefault(ToolbarEnum.LOGOUT)
    }

    /*
     * Fragment lifecycle.
     */
    override fun onResume() {
        super.onResume()
        // The screen name comes from a string resource, so the logged name follows that resource.
        viewModel.logScreenView(getString(R.string.screen_name_tab_member))
        configureToolbar()
    }
}
