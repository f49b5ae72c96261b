/*
 * Shows one prayer book or one prayer record, chosen by which of two ids is set on a
 * PrayDetailViewModel scoped to this fragment. onCreate takes a target kind and id from the
 * arguments and puts the id into bookId or recordId. onSaveInstanceState and onViewStateRestored
 * carry that choice across re-creation. onViewCreated binds the view model's LiveData to observers
 * for the view's lifetime. onResume and onPopBack rebuild the toolbar from whichever id is set and
 * ask the view model for both book and record; only the call after a pop back shows a loading
 * dialog.
 */
package app.pray.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.home.MainViewModel
import app.ui.base.BaseFragment
import app.ui.binding.InfoGridBinding
import com.midero.goodtv.pray.model.view.ToolbarEnum
import tv.goodtv.rpg.R

class PrayDetailFragment : BaseFragment() {

    /**
     * Set in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: InfoGridBinding

    /**
     * Stays null when no PrayListFragment is found.
     */
    var listViewModel: PrayListViewModel? = null
    /**
     * Assigned in onCreate, so every later callback depends on onCreate having run first.
     */
    lateinit var viewModel: PrayDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        // Scoping to the list fragment returns the same instance that fragment uses, so both
        // screens share its state.
        listViewModel = findFragment(PrayListFragment::class.java)?.let { fragment ->
            ViewModelProvider(fragment).get(PrayListViewModel::class.java)
        }

        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        // Scoped to this fragment and built by the factory that passes the Application, so it
        // outlives configuration changes but not this fragment.
        val detailViewModel = ViewModelProvider(this, factory).get(PrayDetailViewModel::class.java)
        viewModel = detailViewModel

        // With no arguments at all, neither id is set and the screen stays open.
        arguments?.let { bundle ->
            val target: String? = bundle.getString("ARG_PRAY_CONTENT_TARGET")
            val target_id: String? = bundle.getString("ARG_PRAY_CONTENT_TARGET_ID")
            // A null or empty id closes the screen.
            if (target_id.isNullOrEmpty()) {
                navigateBack()
                return
            }

            // Example: target "sL06B125" with id "42" gives bookId "42" and leaves recordId
            // untouched.
            if (target == "sL06B125") {
                // Setting value directly works only on the main thread; postValue defers the
                // change to it otherwise.
                if (detailViewModel.isMainThread()) {
                    detailViewModel.bookId.value = target_id
                } else {
                    detailViewModel.bookId.postValue(target_id)
                }
            } else if (target == "gWEc5rBj") {
                if (detailViewModel.isMainThread()) {
                    detailViewModel.recordId.value = target_id
                } else {
                    detailViewModel.recordId.postValue(target_id)
                }
            } else {
                // An unknown target closes the screen with neither id set.
                navigateBack()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_pray_detail, container, false)

        binding = InfoGridBinding.bind(view)

        return view
    }

    /**
     * Besides the title, this sets status bar, colours and the back button, which are applied even
     * when the method returns early.
     */
    private fun updateToolbarTitle() {
        setLightStatusBar(false)
        setBackgroundColorRes(R.color.good_tv_primary)
        setToolbarThemeColor(R.color.good_tv_primary)
        sendToolbarButton(ToolbarEnum.BACK)

        // Example: bookId "" and recordId null make both flags false, so the method returns before
        // any title or extra buttons are set.
        val isBook: Boolean = viewModel.bookId.value?.isNotEmpty() == true
        val isRecord: Boolean = viewModel.recordId.value?.isNotEmpty() == true
        // The book is checked first, so if both ids are set the book title wins.
        val toolbarTitle: String = when {
            isBook -> getString(R.string.pray_fragment_cell_title_pray_book)
            isRecord -> getString(R.string.pray_fragment_cell_title_pray_record)
            else -> return
        }
        setToolbarTitle(toolbarTitle)
        // A book also gets the button that starts a new record from it.
        setToolbarButtons(ToolbarEnum.MORE, if (isBook) ToolbarEnum.PRAY else ToolbarEnum.NONE)
    }

    override fun onResume() {
        super.onResume()
        val screenTitle: String = getString(R.string.screen_name_tab_pray_detail)
        // Logged on every resume, including after returning from another screen.
        viewModel.logScreenView(screenTitle)

        updateToolbarTitle()
        // No loading dialog on resume. After a pop back, onPopBack shows it.
        viewModel.invokeGetPrayBook(showloading = false)
        viewModel.invokeGetPrayRecord(showloading = false)
    }

    /**
     * Only ids are saved, not loaded content. If both ids are non-null, the record pair is written
     * last and replaces the book pair under the same keys.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        viewModel.bookId.value?.let {
            // A null id writes nothing, so on restore the target is null and neither branch runs.
            outState.putString("uStvecY3Y60TZu7o", "sL06B125")
            outState.putString("fjKKMcOrFK6tp4tI", it)
        }

        viewModel.recordId.value?.let {
            outState.putString("uStvecY3Y60TZu7o", "gWEc5rBj")
            outState.putString("fjKKMcOrFK6tp4tI", it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so
        // re-creating the view does not stack them.
        viewModel.bookItem.observe(viewLifecycleOwner, HideViewObserver(this))
        viewModel.recordItem.observe(viewLifecycleOwner, ShowViewObserver(this))
        viewModel.editBookEventLive.observe(viewLifecycleOwner, OpenBookContentObserver(this))
        viewModel.editRecordEventLive.observe(viewLifecycleOwner, RecordItemObserver(this))
        viewModel.newRecordEventLive.observe(viewLifecycleOwner, OpenRecordContentObserver(this))
        viewModel.title.observe(viewLifecycleOwner, TitleTextObserver(this))
        viewModel.bookDate.observe(viewLifecycleOwner, HeaderTextObserver(this))
        viewModel.recordDate.observe(viewLifecycleOwner, FooterTextObserver(this))
        viewModel.durationText.observe(viewLifecycleOwner, TextSetObserver(this))
        viewModel.memo.observe(viewLifecycleOwner, SubtitleTextObserver(this))
        viewModel.commandResult.observe(viewLifecycleOwner, CommandResultObserver(this))
        viewModel.webServiceError.observe(viewLifecycleOwner, ErrorMessageObserver(this))
        // Toolbar button events are tied to the same view lifetime as the data observers.
        toolbarLiveData.observe(viewLifecycleOwner, ToolbarActionObserver(this))
    }

    /**
     * This runs after onCreate, so a saved id replaces the one taken from the arguments.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        savedInstanceState?.let {
            val target: String? = it.getString("uStvecY3Y60TZu7o")
            // A saved target without an id yields "", which updateToolbarTitle treats as unset.
            val target_id: String = it.getString("fjKKMcOrFK6tp4tI").orEmpty()
            // An unknown or absent target leaves both ids as onCreate set them.
            when (target) {
                "sL06B125" -> {
                    if (viewModel.isMainThread()) {
                        viewModel.bookId.value = target_id
                    } else {
                        viewModel.bookId.postValue(target_id)
                    }
                }
                "gWEc5rBj" -> {
                    if (viewModel.isMainThread()) {
                        viewModel.recordId.value = target_id
                    } else {
                        viewModel.recordId.postValue(target_id)
                    }
                }
            }
        }
    }

    /**
     * Coming back from a child screen refreshes the toolbar and reloads both items with the
     * loading dialog shown.
     */
    override fun onPopBack() {
        super.onPopBack()

        updateToolbarTitle()
        viewModel.invokeGetPrayBook(showloading = true)
        viewModel.invokeGetPrayRecord(showloading = true)
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
