/*
 * Hosts three pages in a ViewPager2 behind a bottom navigation bar, with the selected tab kept in
 * an activity-scoped MainViewModel. onCreate gets the view model and onCreateView builds the pager
 * and navigation listeners. onViewCreated then attaches observers to the view model's tab,
 * first-login, web view and URI streams. The tab index is written to the saved-state bundle and
 * fed back through setTab on restore, where the tab observer picks it up.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.home.listener.HomeFragment
import app.pray.editor.PrayFragment
import app.profile.edit.MyFragment
import app.ui.base.BaseFragment
import app.ui.binding.BottomNavBinding
import tv.goodtv.rpg.R

class MainFragment : BaseFragment() {
    private lateinit var pagerAdapter: MainPagerAdapter
    /**
     * Comes from the activity's ViewModelProvider, so other fragments of the same activity share
     * it. It must be set in onCreate before onViewCreated or onSaveInstanceState read it.
     */
    lateinit var mainViewModel: MainViewModel

    companion object {
        const val DEFAULT_TAB = 0
    }

    lateinit var binding: BottomNavBinding

    // Forwards the back event to the currently visible page.
    override fun onPopBack() {
        super.onPopBack()
        // Pager pages are children of this fragment, so the first visible child is the page on
        // screen. A page that is not a BaseFragment gets no callback.
        childFragmentManager.fragments.firstOrNull { it.isVisible }?.let {
            if (it is BaseFragment) it.onPopBack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_main, container, false)
        binding = BottomNavBinding.bind(view)
        // Swiping is off, so pages change only when code sets the current item.
        binding.pager.isUserInputEnabled = false
        // The pager saves no state of its own, so the tab is restored through the view model
        // instead.
        binding.pager.isSaveEnabled = false
        pagerAdapter = MainPagerAdapter(this)
        binding.pager.adapter = pagerAdapter
        binding.navigation.setOnItemSelectedListener(NavigationItemSelectedListener(this))
        binding.navigation.setOnItemReselectedListener(NavigationItemReselectedListener.INSTANCE)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mainViewModel.tabIndexLive.value?.let { position ->
            outState.putInt("GH1D3TFcFcjmwcSp", position)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainViewModel.tabIndexLive.observe(viewLifecycleOwner, ViewPagerPageObserver(this))
        mainViewModel.loginCheckLive.observe(viewLifecycleOwner, FirstLoginObserver(this))
        mainViewModel.webViewEvents.observe(viewLifecycleOwner, WebViewEventObserver(this))
        mainViewModel.uri.observe(viewLifecycleOwner, UriObserver(this))
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // If nothing was saved under the key, getInt returns 0, the first page. A saved 2 selects
        // the third page.
        savedInstanceState?.let { mainViewModel.setTab(it.getInt("GH1D3TFcFcjmwcSp")) }
    }

    inner class MainPagerAdapter(fragment: BaseFragment) :
        FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = 3

        /**
         * Positions 0 to 2 match getItemCount, and any other position yields an empty Fragment.
         */
        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> HomeFragment()
            1 -> PrayFragment()
            2 -> MyFragment()
            else -> Fragment()
        }
    }
}
