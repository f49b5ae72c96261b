package app.pray.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.home.MainViewModel
import app.ui.base.BaseFragment
import app.ui.binding.ScrollDetailBinding
import com.midero.goodtv.pray.model.view.ToolbarEnum
import java.util.Objects
import tv.goodtv.rpg.R

class PrayFragment : BaseFragment() {

    // 宣告ViewModel
    lateinit var viewModel: EmptyViewModel
    private lateinit var mainViewModel: MainViewModel

    // 宣告所以View變數
    lateinit var binding: ScrollDetailBinding

    /** 當[PrayFragment]首次被叫起時被呼叫 */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity so the profile is shared with the activity and its other
        // fragments; viewModel below is scoped to this fragment only.
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        viewModel = ViewModelProvider(this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application))[EmptyViewModel::class.java]
    }

    /** 由系統創建Fragment畫面 */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 將view所來源的layout xml檔與程式結合
        val binding = ScrollDetailBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.button.setOnClickListener(PrayNowClickListener(this))
        binding.text1.setOnClickListener(OpenPrayListClickListener(this))
        // return收到的view變數給系統，把畫面呈現在使用者面前
        return binding.root
    }

    /** 在[onCreateView]回傳後被呼叫 */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化原始畫面上的ViewModel輸出資料
        mainViewModel.profile.observe(viewLifecycleOwner, WelcomeTextObserver(this))
    }

    /** 在畫面被叫起來之後呼叫 */
    override fun onResume() {
        // Runs each time onResume is called, so the screen view is logged on every showing, not only on
        // first creation.
        super.onResume()
        // write screen view log
        viewModel.logScreenView(getString(R.string.screen_name_tab_pray))
        // restore navigation button
        resetToolbar()
    }

    /** 在這裡存放欲分享至原始畫面的資料 */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // the view model must already exist here
        Objects.requireNonNull(viewModel)
    }

    /** 在原始畫面被重新叫起來之後呼叫 */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // the view model must already exist here
        Objects.requireNonNull(viewModel)
    }

    /** 在此Fragment被退回時 */
    override fun onPopBack() {
        super.onPopBack()
        resetToolbar()
    }

    /**
     * Called from onResume and onPopBack, so the toolbar returns to this tab's defaults both when shown
     * and when a pushed screen is popped.
     */
    fun resetToolbar() {
        // reset native layout
        setLightStatusBar(false)
        // reset navigation
        setBackgroundColorRes(R.color.good_tv_primary)
        // Background and toolbar share the primary color; the empty title and NONE buttons clear
        // any title and buttons left from before.
        setToolbarThemeColor(R.color.good_tv_primary)
        setToolbarTitle("")
        sendToolbarButton(ToolbarEnum.NONE)
        setToolbarButtonsDefault(ToolbarEnum.NONE)
        setToolbarVisible()
    }

    companion object {
        const val defaultFlag = 0
    }

}
