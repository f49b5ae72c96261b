/*
 * Builds the home screen: a banner pager with dot tabs and a timer-driven auto-scroll, a
 * horizontal quick-link row and a vertical latest-news list, all under a collapsing app bar with
 * pull-to-refresh. HomeViewModel is created in onCreate, its LiveData streams are observed in
 * onViewCreated through observer classes that receive this fragment, and loadData or onRefresh
 * start the banner, quick-link and latest-news fetches in the view model's scope. The adapters
 * hold their data in public mutable fields, so outside code can swap the content. The auto-scroll
 * Timer is shared by startAutoScroll, the page callback and onDestroyView, and binding must be
 * inflated before any of them runs.
 */
package app.home.listener

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.midero.goodtv.pray.model.view.HomeBannerItem
import com.midero.goodtv.pray.model.view.LatestNewsItem
import com.midero.goodtv.pray.model.view.QuickLinkItem
import com.midero.goodtv.pray.model.view.ToolbarEnum
import com.squareup.picasso.Picasso
import app.home.MainViewModel
import app.ui.banner.BannerFragment
import app.pray.picker.AppLog
import app.pray.picker.JsonSettingsLenient
import app.ui.base.BaseFragment
import app.ui.base.BindingViewHolder
import app.ui.binding.AspectRatioCardBinding
import app.ui.binding.ImageItemBinding
import app.ui.binding.TabPagerBinding
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.util.Timer
import tv.goodtv.rpg.R

/** 首頁 */
class HomeFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws, and this includes the default argument
     * of startAutoScroll.
     */
    lateinit var binding: TabPagerBinding

    /** 活動頁 */
    lateinit var bannerAdapter: BannerAdapter

    /** Quick Link 頁籤 */
    lateinit var adapterQuickLink: QuickLinkAdapter

    /** Latest News 頁籤 */
    lateinit var adapterLatestNews: LatestNewsAdapter

    /**
     * Holds the single live auto-scroll schedule, or null when none is running; every path that
     * replaces it cancels the old one first.
     */
    var autoScrollTimer: Timer? = null

    /**
     * Scoped to this fragment and created in onCreate, before any lifecycle callback below reads
     * it.
     */
    lateinit var viewModel: HomeViewModel

    /**
     * Page count follows the mutable banners list, so callers that change the list must notify the
     * adapter.
     */
    inner class BannerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        val banners = mutableListOf<HomeBannerItem>()
        override fun getItemCount() = banners.size

        /**
         * Each page is a new BannerFragment whose banner travels as a JSON string in its
         * arguments, because a Bundle cannot hold the item object itself.
         */
        override fun createFragment(position: Int): Fragment {
            val banner = banners[position]
            return BannerFragment().apply {
                arguments = Bundle().also {
                    // A lenient Json instance is built on every call from the shared
                    // JsonSettingsLenient settings.
                    val json = Json(builderAction = JsonSettingsLenient)
                    it.putString(
                        "ARG_HOME_BANNER_ITEM_JSON_STRING",
                        json.encodeToString(banner)
                    )
                }
                // The click listener is given the outer fragment, not the page, so it can act on
                // the home screen.
                clickListener = BannerClickListener(this@HomeFragment)
            }
        }
    }

    /**
     * Dragging stops the timer so it cannot move the page under the user's finger, and going idle
     * starts a new schedule; the settling state is ignored.
     */
    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                ViewPager2.SCROLL_STATE_IDLE -> startAutoScroll()
                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    autoScrollTimer?.cancel()
                    autoScrollTimer = null
                }
            }
        }
    }

    // 重新排程活動頁自動輪播
    @JvmOverloads
    fun startAutoScroll(position: Int = binding.vpBanner.adapter?.itemCount ?: 0) {
        // Cancelling first keeps at most one Timer alive, even when this runs again on each idle
        // state.
        autoScrollTimer?.cancel()
        autoScrollTimer = null
        // First run is after 5 s, then every 5 s on the Timer's own thread; the default position
        // is the item count, e.g. 3 with three banners, or 0 when no adapter is set.
        autoScrollTimer = Timer().also {
            it.schedule(
                BannerAutoScrollTask(this, position),
                5000L,
                5000L,
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = TabPagerBinding.inflate(inflater, container, false)
        binding.ibUp.visibility = View.GONE
        // The offset is 0 when fully expanded and grows negative as the bar collapses: at -10 the
        // up button shows, at -9 it hides, and pull-to-refresh works only at 0, so the swipe does
        // not compete with expanding the bar.
        binding.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                binding.ibUp.visibility = if (verticalOffset <= -10) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                binding.swipeRefresh.isEnabled = verticalOffset >= 0
            },
        )

        // 活動頁
        binding.vpBanner.isSaveEnabled = false
        // Passing the fragment makes the pages child fragments tied to this fragment's lifecycle.
        bannerAdapter = BannerAdapter(this@HomeFragment)
        binding.vpBanner.adapter = bannerAdapter
        // The mediator makes one dot tab per page and keeps tab selection and pager position in
        // sync; FragmentTabListener configures each tab.
        TabLayoutMediator(
            binding.tlDot,
            binding.vpBanner,
            FragmentTabListener(this@HomeFragment),
        ) // TabStrip（圓點）
            .attach()

        // 寫這行，才會讓虛線圓點知道目前在哪個頁面
        binding.tlDot.setScrollPosition(binding.vpBanner.currentItem, 0f, true, true)
        // Paired with the unregister call in onDestroyView, since the pager is recreated with each
        // view.
        binding.vpBanner.registerOnPageChangeCallback(pageChangeCallback)

        // Quick Link 頁籤
        adapterQuickLink = QuickLinkAdapter()
        binding.rvQuickLink.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Adds the edge and between-item gaps computed in QuickLinkSpacingDecoration.
        binding.rvQuickLink.addItemDecoration(QuickLinkSpacingDecoration())
        binding.rvQuickLink.setHasFixedSize(false)
        binding.rvQuickLink.adapter = adapterQuickLink

        // Latest News 頁籤
        adapterLatestNews = LatestNewsAdapter()
        binding.rvLatestNews.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // Adds extra bottom space under the last news row only.
        binding.rvLatestNews.addItemDecoration(LatestNewsSpacingDecoration())
        binding.rvLatestNews.setHasFixedSize(false)
        binding.rvLatestNews.adapter = adapterLatestNews

        // The handler gets this fragment so it can reach the app bar.
        binding.ibUp.setOnClickListener(ExpandAppBarClickListener(this@HomeFragment))

        // 下拉更新
        swipeRefresh = binding.swipeRefresh
        // This fragment is the refresh listener; see onRefresh.
        binding.swipeRefresh.setOnRefreshListener(this@HomeFragment)
        // The pending-refresh counter restarts at zero for each new view, before any refresh can
        // add to it.
        pendingCount = 0
        swipeRefresh.setColorSchemeResources(R.color.good_tv_primary)
        return (binding.root)
    }

    /**
     * Stopping the timer here means no scheduled task runs after the view and its binding are
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        autoScrollTimer?.cancel()
        autoScrollTimer = null
        binding.vpBanner.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The returned MainViewModel is not kept; the call only obtains the activity-scoped
        // instance, creating it if needed.
        ViewModelProvider(requireActivity())[MainViewModel::class.java]
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(
            requireActivity().application,
        )
        // AndroidViewModelFactory gives HomeViewModel the Application, and the fragment owner
        // keeps it across configuration changes.
        viewModel = ViewModelProvider(this, factory)[HomeViewModel::class.java]
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The bundle is null on a first creation, so the view model receives it as nullable.
        viewModel.viewStateRestored(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Runs after the superclass has written its state, so both share the same outState.
        viewModel.saveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        // Each resume reports the home screen name and then refetches all three sections.
        viewModel.onResume(getString(R.string.screen_name_tab_home))
        loadData()
    }

    override fun onPopBack() {
        super.onPopBack()
        // Returning to this screen through back navigation also refetches, as on resume.
        loadData()
    }

    /**
     * The three fetches run as separate coroutines, so one slow or failing request does not delay
     * the others; addRefreshing is called once per launch, three times in all.
     */
    override fun onRefresh() {
        AppLog.logChunked(logTag, "onRefresh", "")
        viewModel.viewModelScope.launch {
            viewModel.invokeGetBanner()
        }
        addRefreshing()
        viewModel.viewModelScope.launch {
            viewModel.invokeGetQuickLink()
        }
        addRefreshing()
        viewModel.viewModelScope.launch {
            viewModel.invokeGetLatestNews()
        }
        addRefreshing()
    }

    /**
     * Resets the status bar, background and toolbar to the home style, then fetches like onRefresh
     * but without adding to the refresh counter.
     */
    fun loadData() {
        setLightStatusBar(false)
        setBackgroundColorRes(R.color.good_tv_primary)
        setToolbarThemeColor(R.color.good_tv_primary)
        setToolbarTitle("")
        sendToolbarButton(ToolbarEnum.NONE)
        setToolbarButtonsDefault(ToolbarEnum.NONE)
        setToolbarVisible()
        viewModel.viewModelScope.launch {
            viewModel.invokeGetBanner()
        }
        viewModel.viewModelScope.launch {
            viewModel.invokeGetQuickLink()
        }
        viewModel.viewModelScope.launch {
            viewModel.invokeGetLatestNews()
        }
    }

    /**
     * Observers use viewLifecycleOwner, so they detach with the view and are added again for a new
     * one.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.banners.observe(viewLifecycleOwner, HomeBannerObserver(this))
        viewModel.quickLinks.observe(viewLifecycleOwner, QuickLinkTabsObserver(this))
        viewModel.quickLinkPosition.observe(
            viewLifecycleOwner,
            QuickLinkTabSelectObserver(this),
        )
        viewModel.selectedQuickLink.observe(viewLifecycleOwner, QuickLinkObserver(this))
        viewModel.latestNews.observe(viewLifecycleOwner, LatestNewsTabsObserver(this))
        viewModel.latestNewsPosition.observe(
            viewLifecycleOwner,
            LatestNewsTabSelectObserver(this),
        )
        viewModel.selectedLatestNews.observe(viewLifecycleOwner, LatestNewsObserver(this))
        viewModel.webViewEvents.observe(viewLifecycleOwner, WebViewEventObserver(this))
        viewModel.uri.observe(viewLifecycleOwner, UriObserver(this))
        viewModel.commandResult.observe(viewLifecycleOwner, CommandResultObserver(this))
    }

    /** QuickLinkAdapter */
    inner class QuickLinkAdapter :
        RecyclerView.Adapter<QuickLinkAdapter.QuickLinkViewHolder>() {
        /**
         * Null or missing cells give zero items.
         */
        var quickLinkItem: QuickLinkItem? = null

        /** QuickLinkViewHolder */
        inner class QuickLinkViewHolder(binding: AspectRatioCardBinding) :
            BindingViewHolder<AspectRatioCardBinding>(binding) {
            /**
             * The listener is set once per holder; the clicked position is kept in the root's tag
             * instead.
             */
            init {
                binding.root.setOnClickListener(
                    QuickLinkClickListener(this@QuickLinkAdapter, this@HomeFragment),
                )
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): QuickLinkViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            return QuickLinkViewHolder(
                AspectRatioCardBinding.inflate(layoutInflater, parent, false),
            )
        }

        override fun onBindViewHolder(holder: QuickLinkViewHolder, position: Int) {
            // The tag is rewritten on every bind because holders are reused for other positions.
            holder.binding.root.tag = position
            // getOrNull turns a position outside the cells into a null item instead of an
            // exception.
            val item = quickLinkItem?.cells?.getOrNull(position)

            holder.binding.let { viewBinding ->
                Picasso.get()
                    .load(item?.imageUrl)
                    .placeholder(R.drawable.shp_common_photo_placeholder)
                    .into(viewBinding.ivPicture)

                // A null item leaves the title empty.
                viewBinding.tvTitle.text = item?.name
            }
        }

        override fun getItemCount(): Int = quickLinkItem?.cells?.size ?: 0
    }

    /** LatestNewsAdapter */
    inner class LatestNewsAdapter :
        RecyclerView.Adapter<LatestNewsAdapter.LatestNewsViewHolder>() {
        /**
         * Same null rule as quickLinkItem: no data means no rows.
         */
        var latestNewsItem: LatestNewsItem? = null

        /** LatestNewsViewHolder */
        inner class LatestNewsViewHolder(binding: ImageItemBinding) :
            BindingViewHolder<ImageItemBinding>(binding) {
            init {
                binding.root.setOnClickListener(
                    LatestNewsClickListener(this@LatestNewsAdapter, this@HomeFragment),
                )
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): LatestNewsViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            return LatestNewsViewHolder(
                ImageItemBinding.inflate(layoutInflater, parent, false),
            )
        }

        override fun onBindViewHolder(
            holder: LatestNewsViewHolder,
            position: Int,
        ) {
            holder.binding.root.tag = position
            // With 5 items, position 4 is last and its separator is hidden.
            val isLast = position >= itemCount - 1
            val item = latestNewsItem?.cells?.getOrNull(position)
            holder.binding.let { viewBinding ->
                viewBinding.ivIcon.setImageDrawable(
                    item?.let {
                        // icon is a drawable resource id; a null item clears the image.
                        ContextCompat.getDrawable(holder.context, it.icon)
                    },
                )
                viewBinding.tvTitle.text = item?.title
                viewBinding.tvDate.text = item?.date
                viewBinding.vSep.visibility = if (isLast) View.GONE else View.VISIBLE
            }
        }

        override fun getItemCount(): Int = latestNewsItem?.cells?.size ?: 0
    }

    /** LatestNewsSpacingDecoration */
    inner class LatestNewsSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // Returns NO_POSITION (-1) for a view being removed, so that view gets no bottom gap.
            val position = parent.getChildAdapterPosition(view)
            val count = parent.adapter?.itemCount ?: 0
            val bottomGap = resources.getDimensionPixelSize(R.dimen.bottom_nav_height_gap)
            // With no items the rect is left untouched.
            if (count > 0) {
                outRect.bottom = if (position == count - 1) bottomGap else 0
            }
        }
    }

    /** QuickLinkSpacingDecoration */
    inner class QuickLinkSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // Example with 3 items: item 0 gets left 12dp and right 8dp, item 1 gets left 0 and
            // right 8dp, item 2 gets left 0 and right 12dp, and all get top 4dp and bottom 12dp.
            val position = parent.getChildAdapterPosition(view)
            val count = parent.adapter?.itemCount ?: 0
            val gap12 = resources.getDimensionPixelSize(R.dimen.padding_12dp)
            val gap8 = resources.getDimensionPixelSize(R.dimen.padding_8dp)
            val gap4 = resources.getDimensionPixelSize(R.dimen.padding_4dp)
            if (count > 0) {
                outRect.top = gap4
                outRect.bottom = gap12
                outRect.left = if (position == 0) gap12 else 0
                outRect.right = if (position == count - 1) gap12 else gap8
            }
        }
    }
}
