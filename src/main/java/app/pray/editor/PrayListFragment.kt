/*
 * Shows one paged list, either prayer books or prayer records, held by PrayListViewModel, and
 * chooses which one from the fragment arguments or from saved instance state. The view model's
 * LiveData drives the adapter, loading state, navigation events, results and errors through
 * observers registered on the view lifecycle. The adapter draws PrayListItem cells plus a trailing
 * "more" row. When scrolling stops on that row, the next page of the list being shown is
 * requested. The bottom button raises a new-book or new-record event, depending on which list is
 * shown.
 */
package app.pray.editor

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseFragment
import app.ui.base.BindingViewHolder
import app.ui.binding.ImageTextItemBinding
import app.ui.binding.ListBinding
import app.ui.binding.TextViewBinding
import com.midero.goodtv.pray.model.view.PrayListItem
import com.midero.goodtv.pray.model.view.ToolbarEnum
import tv.goodtv.rpg.R

/**
 * Acts as its own click listener for the single bottom button.
 */
class PrayListFragment : BaseFragment(), View.OnClickListener {

  companion object {
    internal const val REQUEST_NONE = 0
  }

  /**
   * Created in onCreate; reading it earlier throws, because it is lateinit.
   */
  lateinit var viewModel: PrayListViewModel
  /**
   * Bound in onCreateView; onClick compares the clicked id against binding.button.
   */
  private lateinit var binding: ListBinding

  // Adapter
  lateinit var adapter: PrayListAdapter

  /**
   * Item count and view types both come from listItem, so replacing listItem is what changes the
   * rows.
   */
  inner class PrayListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty with zero rows until a real PrayListItem is assigned.
     */
    var listItem = PrayListItem(0, emptyList())

    /**
     * Only item rows (ImageTextItemBinding) get click and long-click handlers; the "more" row
     * (TextViewBinding) gets none.
     */
    inner class CellViewHolder(binding: ViewBinding) :
        BindingViewHolder<ViewBinding>(binding) {

      init {
        when (binding) {
          is ImageTextItemBinding -> {
            binding.root.setOnClickListener(CellClickListener(this@PrayListAdapter, this@PrayListFragment))
            binding.root.setOnLongClickListener(CellLongClickListener(this@PrayListAdapter, this@PrayListFragment))
          }
        }
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      return when (viewType) {
        // VIEW_TYPE_ITEM is a normal cell. Any other type is inflated as the "more" row.
        PrayListItem.VIEW_TYPE_ITEM -> {
          val inflated = inflater.inflate(R.layout.view_pray_list_cell, parent, false)
          CellViewHolder(ImageTextItemBinding.bind(inflated))
        }
        else -> {
          val inflated = inflater.inflate(R.layout.view_pray_list_more, parent, false)
          CellViewHolder(TextViewBinding.bind(inflated))
        }
      }
    }

    override fun getItemCount(): Int {
      return listItem.getItemCount()
    }

    override fun getItemViewType(position: Int): Int {
      return listItem.getViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      // onCreateViewHolder only builds CellViewHolder, so this cast holds for every row.
      val cellHolder = holder as CellViewHolder
      // The position is written on every bind, so the tag stays correct when views are recycled.
      cellHolder.binding.root.tag = position

      val isLastCell = listItem.isLastCell(position)
      val hasMore = listItem.hasMore()
      // getOrNull gives null past the end of cell, and a null item clears the icon and texts
      // instead of throwing.
      val item = listItem.cell.getOrNull(position)

      when (val viewBinding = cellHolder.binding) {
        is ImageTextItemBinding -> {
          viewBinding.iconView.setImageDrawable(if (null != item)
            ContextCompat.getDrawable(cellHolder.context, item.icon) else null)
          viewBinding.detailView.text = item?.title
          // A null or empty note hides the subtitle and clears it, so a recycled view never shows
          // a previous row's note.
          when (item?.note) {
            null, "" -> {
              viewBinding.subtitleView.visibility = View.GONE
              viewBinding.subtitleView.text = null
            }
            else -> {
              viewBinding.subtitleView.visibility = View.VISIBLE
              viewBinding.subtitleView.text = item?.note
            }
          }
          viewBinding.titleView.text = item?.date
          // With 3 cells and hasMore false, position 2 hides its divider; with hasMore true it
          // keeps it above the "more" row.
          when {
            isLastCell && !hasMore -> viewBinding.divider.visibility = View.INVISIBLE
            else -> viewBinding.divider.visibility = View.VISIBLE
          }
        }
      }
    }
  }

  // Fragment
  override fun onCreate(savedInstanceState: Bundle?) {
    // The view model comes from the AndroidViewModelFactory with this fragment as owner.
    super.onCreate(savedInstanceState)
    val application = requireActivity().application
    viewModel =
      ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
        .get(PrayListViewModel::class.java)
    // The argument value picks books or records, and an unrecognised value navigates back; a
    // missing argument loads nothing here.
    arguments?.getString("ARG_PRAY_LIST_TARGET")?.let { target ->
      when (target) {
        "uWWY8VVp" -> {
          viewModel.reloadPrayBooks()
        }
        "4nfwZuAF" -> {
          viewModel.reloadPrayRecords()
        }
        else -> {
          navigateBack()
        }
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.fragment_pray_list, container, false)
    binding = ListBinding.bind(view)
    // The loading overlay targets this view's content, with loadingCount set back to 0 for each
    // new view.
    loadingView = binding.content
    loadingCount = 0

    // Adapter
    adapter = PrayListAdapter()
    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
    // SpacingDecoration adds extra bottom space under the last row only.
    binding.recyclerView.addItemDecoration(SpacingDecoration())
    binding.recyclerView.setHasFixedSize(false)
    binding.recyclerView.adapter = adapter
    binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) { /*Ignore*/ }
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
          // Paging fires only when scrolling stops with the "more" row visible and more pages
          // exist. It always checks listItem, whichever list is showing.
          RecyclerView.SCROLL_STATE_IDLE -> {
            (recyclerView.layoutManager as? LinearLayoutManager)?.let { manager ->
              val targetIndex = manager.findLastVisibleItemPosition()
              viewModel.listItem.value?.let { item ->
                if (item.hasMore() && item.isMoreCell(targetIndex)) {
                  when {
                    viewModel.isBooksShown() -> {
                      // The next page is one past the view model's current page, for example page
                      // 2 after page 1.
                      viewModel.loadPrayBooks(viewModel.page + 1)
                    }
                    viewModel.isRecordsShown() -> {
                      viewModel.loadPrayRecords(viewModel.page + 1)
                    }
                  }
                }
              }
            }
          }
        }
      }
    })
    binding.button.setOnClickListener(this)
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Each observer is tied to viewLifecycleOwner, so it stops receiving values once the view is
    // destroyed.
    viewModel.loadingState.observe(viewLifecycleOwner, LoadingStateObserver(this))
    viewModel.listItem.observe(viewLifecycleOwner, AdapterItemObserver(this))
    viewModel.newBookEventLive.observe(viewLifecycleOwner, NewPrayObserver(this))
    viewModel.newRecordEventLive.observe(viewLifecycleOwner, OpenPrayObserver(this))
    viewModel.openBookEventLive.observe(viewLifecycleOwner, PrayContentIdObserver(this))
    viewModel.openRecordEventLive.observe(viewLifecycleOwner, OpenRecordDetailObserver(this))
    viewModel.commandResult.observe(viewLifecycleOwner, ListCommandResultObserver(this))
    viewModel.webServiceError.observe(viewLifecycleOwner, ListErrorMessageObserver(this))
  }

  override fun onClick(view: View?) {
    when (view?.id) {
      binding.button.id -> {
        when {
          viewModel.isBooksShown() -> {
            viewModel.newBookEvent.let {
              when {
                // LiveData setValue may only be called on the main thread, so other threads use
                // postValue instead.
                viewModel.isMainThread() -> {
                  it.value = Unit
                }
                else -> {
                  it.postValue(Unit)
                }
              }
            }
          }
          viewModel.isRecordsShown() -> {
            viewModel.newRecordEvent.let {
              when {
                viewModel.isMainThread() -> {
                  it.value = Unit
                }
                else -> {
                  it.postValue(Unit)
                }
              }
            }
          }
        }
      }
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Records is written last, so its value wins if both flags are true; if neither is true,
    // nothing is saved.
    if (viewModel.booksShown.value == true) {
      outState.putString("L29eg0rYrzzzXtVv", "uWWY8VVp")
    }
    if (viewModel.recordsShown.value == true) {
      outState.putString("L29eg0rYrzzzXtVv", "4nfwZuAF")
    }
  }

  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)
    // The saved value reloads the same list after recreation; any other value is ignored.
    savedInstanceState?.getString("L29eg0rYrzzzXtVv")?.let { target ->
      when (target) {
        "uWWY8VVp" -> {
          viewModel.reloadPrayBooks()
        }
        "4nfwZuAF" -> {
          viewModel.reloadPrayRecords()
        }
        else -> {
          // Do nothing.
        }
      }
    }
  }

  override fun onPopBack() {
    // Reapplies the toolbar when the user returns to this fragment from a later one.
    super.onPopBack()
    updateToolbar()
  }

  // View Action
  private fun updateToolbar() {
    // Sets a fixed theme and back button, then a title for whichever list is shown; if neither
    // list is shown, the title is left unchanged.
    setLightStatusBar(false)
    setBackgroundColorRes(R.color.good_tv_primary)
    setToolbarThemeColor(R.color.good_tv_primary)
    sendToolbarButton(ToolbarEnum.BACK)
    setToolbarButtonsDefault(ToolbarEnum.NONE)
    when {
      viewModel.isBooksShown() -> {
        setToolbarTitle(getString(R.string.pray_fragment_cell_title_pray_book))
      }
      viewModel.isRecordsShown() -> {
        setToolbarTitle(getString(R.string.pray_fragment_cell_title_pray_record))
      }
    }
  }

  // Component
  override fun onResume() {
    // Each resume logs the screen view and reapplies the toolbar.
    super.onResume()
    viewModel.logScreenView(getString(R.string.screen_name_tab_pray))
    updateToolbar()
  }

  // Adapter View
  inner class SpacingDecoration : RecyclerView.ItemDecoration() {
    /**
     * Only the last adapter position gets the padding_80dp bottom offset; with itemCount 5, that
     * is position 4.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                state: RecyclerView.State) {
      val position = parent.getChildAdapterPosition(view)
      // With no adapter or no items, no offset is set.
      val itemCount = parent.adapter?.itemCount ?: 0
      val paddingBottom = resources.getDimensionPixelSize(R.dimen.padding_80dp)
      if (itemCount > 0) {
        when (position) {
          itemCount - 1 -> {
            outRect.bottom = paddingBottom
          }
          else -> {
            outRect.right = 0
          }
        }
      }
    }
  }
}
