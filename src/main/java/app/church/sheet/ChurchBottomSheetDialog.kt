/*
 * Shows a bottom-sheet list of churches with city and region dropdowns, a search field, a note
 * link and a confirm button, and passes user actions to a ChurchSheetListener rather than loading
 * data itself. The caller feeds state through the setters or presentItem. Each setter stores its
 * value and only updates views while the dialog is showing, and onShow copies the stored city,
 * region and church state into the views. Dropdown taps ask the listener for options, which it
 * hands back through showCityMenu or showRegionMenu. Confirm reports the chosen church and
 * dismisses.
 */
package app.church.sheet

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.midero.goodtv.pray.model.view.ChurchBottomSheetItem
import com.midero.goodtv.pray.model.view.ChurchItem
import com.midero.goodtv.pray.model.view.CityItem
import com.midero.goodtv.pray.model.view.RegionItem

import app.ui.base.BindingViewHolder
import app.ui.base.PrayBottomSheetDialog
import app.ui.binding.CheckRowBinding
import app.ui.binding.FilterListBinding

import tv.goodtv.rpg.R

class ChurchBottomSheetDialog(context: Context):
    PrayBottomSheetDialog(context),
    View.OnClickListener,
    EditableChangeListener {

    private lateinit var binding: FilterListBinding
    private lateinit var adapter: ChurchAdapter
    /**
     * Every callback is invoked with a safe call, so events are silently dropped while this is
     * null.
     */
    var listener: ChurchSheetListener? = null
    /**
     * The three selections live here independently of the views, so values set while hidden
     * survive until onShow applies them.
     */
    private var selectedCity: CityItem? = null
    private var selectedRegion: RegionItem? = null
    private var selectedChurch: ChurchItem? = null
    /**
     * Backing list that the adapter reads directly; after any change, refreshChurchList must run
     * so rows rebind.
     */
    val churches = mutableListOf<ChurchItem>()
    /**
     * Read in onStart; set only through setFullHeight, which create calls.
     */
    private var fullHeight = false

    companion object {
        fun create(context: Context,
                   listener: ChurchSheetListener?): ChurchBottomSheetDialog {
            return ChurchBottomSheetDialog(context).apply {
                setFullHeight()
                setHideable()
                // Collapsed height of the sheet comes from a dimension resource.
                peekHeight = context.resources.getDimensionPixelSize(R.dimen.bottom_sheet_dlg_draggable_height)
                this.listener = listener
            }
        }
    }

    inner class ChurchViewHolder(binding: CheckRowBinding) :
        BindingViewHolder<CheckRowBinding>(binding) {

        init {
            binding.root.setOnClickListener(
                ChurchClickListener(this, this@ChurchBottomSheetDialog)
            )
        }
    }

    inner class ChurchAdapter: RecyclerView.Adapter<ChurchViewHolder>() {

        /**
         * Ids are positions, so an id follows the slot rather than the church in it.
         */
        override fun getItemId(position: Int) = position.toLong()

        override fun getItemCount(): Int {
            return churches.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChurchViewHolder {
            val binding = CheckRowBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)
            return ChurchViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ChurchViewHolder, position: Int) {
            // Records the bound position on the row view so click handling can tell which row was
            // tapped.
            holder.binding.root.tag = position
            val church = churches[position]
            // Uses equals, so any row equal to selectedChurch shows as checked, and none is
            // checked when it is null.
            holder.binding.checkbox.isChecked = church == selectedChurch
            holder.binding.tvChurch.text = church.name
            holder.binding.tvAddress.text = church.getFullAddress()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.view_church_bottom_sheet_dialog,
            null, false)
        binding = FilterListBinding.bind(view)
        setContentView(binding.root)

        adapter = ChurchAdapter()
        binding.rvChurch.layoutManager = LinearLayoutManager(context)
        binding.rvChurch.setHasFixedSize(false)
        binding.rvChurch.adapter = adapter
        binding.tivSearch.onTextChangedListener = this
        binding.dvCity.setOnClickListener(this)
        binding.dvRegion.setOnClickListener(this)
        binding.btnConfirm.setOnClickListener(this)
        // Confirm starts disabled unless a church was already selected before the views were
        // built.
        updateConfirmButton()

        // Note text followed by a clickable, colored link without underline
        val noteBuilder = SpannableString(context.getString(
            R.string.bottom_sheet_dlg_church_note))
        val link = SpannableString(context.getString(
            R.string.bottom_sheet_dlg_church_link))
        // The clickable span covers the whole link text and is added before the color span.
        link.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener?.onLinkClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, 0, link.toString().length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        val color = ContextCompat.getColor(context, R.color.good_tv_primary)
        link.setSpan(ForegroundColorSpan(color),0,
            link.toString().length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // concat keeps the spans of both parts, so only the link portion is clickable and colored.
        binding.tvNote.text = TextUtils.concat(noteBuilder, link)
        binding.tvNote.setLinksClickable(true)
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan.
        binding.tvNote.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onShow(dialog: DialogInterface) {
        super.onShow(dialog)
        // Clears the search field every time the sheet appears.
        binding.tivSearch.setValueSilently("", true)
        updateCityValue()
        updateRegionValue()
        refreshChurchList()
        scrollToSelectedChurch()
    }

    // The sheet frame fills the window; applied after the base sizes it in onStart.
    private fun setFullHeight() {
        fullHeight = true
    }

    override fun onStart() {
        super.onStart()
        if (fullHeight) {
            // If the frame view is missing, the safe calls leave the height unchanged.
            findViewById<View>(R.id.design_bottom_sheet)?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    fun showCityMenu(cities: List<CityItem>) {
        // Menus are ignored while the dialog is hidden, since the anchor view is not on screen.
        if (!isShowing) {
            return
        }
        val popup = PopupMenu(context, binding.dvCity)
        for ((i, it) in cities.withIndex()) {
            // Menu order is the list index and every item uses Menu.NONE as its id, so a tapped
            // item is identified by its position in the list.
            popup.menu.add(Menu.NONE, Menu.NONE, i, it.name)
        }
        popup.setOnMenuItemClickListener(CityMenuListener(cities, this))
        popup.show()
    }

    fun showRegionMenu(regions: List<RegionItem>) {
        if (!isShowing) {
            return
        }
        val popup = PopupMenu(context, binding.dvRegion)
        for ((i, it) in regions.withIndex()) {
            popup.menu.add(Menu.NONE, Menu.NONE, i, it.name)
        }
        popup.setOnMenuItemClickListener(RegionMenuListener(regions, this))
        popup.show()
    }

    fun scrollToSelectedChurch() {
        // Matched by equals against selectedChurch.
        val index = churches.indexOfFirst { it == selectedChurch }
        val rv = binding.rvChurch
        val lm = rv.layoutManager as LinearLayoutManager
        val firstVisible = lm.findFirstVisibleItemPosition()
        // Only jump when the selection is more than a few rows away
        if (Math.abs(firstVisible - index) > 3) {
            rv.scrollToPosition(index)
        }
    }

    fun setChurches(entries: List<ChurchItem>) {
        // The list is replaced even while hidden so onShow finds current data.
        churches.clear()
        churches.addAll(entries)
        if (!isShowing) {
            return
        }
        // Selection is reset because the new list may not contain the old church.
        selectedChurch = null
        refreshChurchList()
    }

    fun setSelectedChurch(church: ChurchItem?) {
        selectedChurch = church
        if (!isShowing) {
            return
        }
        refreshChurchList()
        scrollToSelectedChurch()
    }

    fun setSelectedCity(city: CityItem?) {
        selectedCity = city
        if (!isShowing) {
            return
        }
        updateCityValue()
    }

    fun setSelectedRegion(region: RegionItem?) {
        selectedRegion = region
        if (!isShowing) {
            return
        }
        updateRegionValue()
    }

    /**
     * Setters run while hidden, so they only store values; show() then triggers onShow, which
     * pushes them into the views. Calls made while already showing are ignored.
     */
    fun presentItem(item: ChurchBottomSheetItem) {
        if (isShowing) {
            return
        }
        setSelectedCity(item.county)
        setSelectedRegion(item.district)
        setChurches(item.items)
        setSelectedChurch(item.selected)
        show()
    }

    override fun onEditableChanged(view: View, editable: Editable?) {
        // A null editable is reported as an empty string.
        listener?.onSearchTextChanged(editable?.toString() ?: "")
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            binding.dvCity.id -> {
                listener?.onCityDropdownClick()
            }
            binding.dvRegion.id -> {
                listener?.onRegionDropdownClick()
            }
            binding.btnConfirm.id -> {
                // Nothing happens if no listed church equals the selection.
                val church = churches.firstOrNull { it == selectedChurch } ?: return
                // When the city dropdown is blank or shows the "all" entry, the confirmed church's
                // own city is reported so the filter follows the choice.
                if (binding.dvCity.getValue().isEmpty() || binding.dvCity.getValue() == CityItem.all().name) {
                    listener?.onCitySelected(church.city)
                }
                // Same rule for the region dropdown.
                if (binding.dvRegion.getValue().isEmpty() || binding.dvRegion.getValue() == RegionItem.all().name) {
                    listener?.onRegionSelected(church.region)
                }
                listener?.onConfirm(church)
                // Dismissed only after onConfirm has received the church.
                dismiss()
            }
        }
    }

    private fun refreshChurchList() {
        updateConfirmButton()
        // Rebinds every row so checkbox states and the enabled state of confirm stay in step with
        // selectedChurch.
        adapter.notifyDataSetChanged()
    }

    private fun updateCityValue() {
        // A null selection passes a null name to the dropdown.
        binding.dvCity.setValue(selectedCity?.name)
    }

    private fun updateRegionValue() {
        binding.dvRegion.setValue(selectedRegion?.name)
    }

    private fun updateConfirmButton() {
        binding.btnConfirm.isEnabled = selectedChurch != null
    }
}
