/*
 * Shows a bottom sheet of checkable church role rows, a confirm button and a note that ends in a
 * tappable link. newInstance copies the caller's role list and preselection into the dialog, sets
 * its hide and peek behaviour and shows it; showing runs onCreate, which builds the list, the
 * button state and the note text from those lists. Row taps go to RoleToggleClickListener, which
 * is given the row's holder and this dialog. Confirming turns the selected items into their
 * ascending indexes in items and passes them to the selection listener.
 */
package app.church.sheet

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BindingViewHolder
import app.ui.base.PrayBottomSheetDialog
import app.ui.binding.CheckBoxItemBinding
import app.ui.binding.RecyclerLayoutBinding
import com.midero.goodtv.pray.model.view.ChurchRoleItem
import tv.goodtv.rpg.R

internal class ChurchRoleBottomSheetDialog(
    ctx: Context
) : PrayBottomSheetDialog(ctx), View.OnClickListener {

  companion object {
    @JvmStatic
    fun newInstance(
        context: Context,
        items: List<ChurchRoleItem>,
        selected: List<ChurchRoleItem>,
        selectionListener: ChurchRoleSelectionListener?,
        linkListener: View.OnClickListener?,
    ): ChurchRoleBottomSheetDialog {
      return ChurchRoleBottomSheetDialog(context).apply {
        setDismissOnHidden()
        setHideable()
        peekHeight =
            context.resources.getDimensionPixelSize(R.dimen.bottom_sheet_dlg_draggable_height)

        // addAll copies the elements into the dialog's own list, so later changes to the caller's
        // lists do not reach the sheet.
        this.items.clear()
        this.items.addAll(items)

        this.selectedItems.clear()
        this.selectedItems.addAll(selected)

        this.selectionListener = selectionListener
        this.linkListener = linkListener

        // show() comes last because it triggers onCreate, which reads items and selectedItems to
        // set up the rows and the button.
        show()
      }
    }
  }

  /**
   * Set only in onCreate; reading it earlier, including through onClick, throws
   * UninitializedPropertyAccessException.
   */
  lateinit var binding: RecyclerLayoutBinding
  lateinit var adapter: ChurchRoleAdapter

  val items: MutableList<ChurchRoleItem> = mutableListOf()

  /**
   * Membership here is by equals, through both contains and any.
   */
  val selectedItems: MutableList<ChurchRoleItem> = mutableListOf()

  private var selectionListener: ChurchRoleSelectionListener? = null

  private var linkListener: View.OnClickListener? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    this.binding = RecyclerLayoutBinding.inflate(layoutInflater)
    setContentView(binding.root)

    this.adapter = ChurchRoleAdapter()
    binding.recyclerView.layoutManager = LinearLayoutManager(context)
    binding.recyclerView.setHasFixedSize(false)
    binding.recyclerView.adapter = adapter

    binding.button.setOnClickListener(this)
    // The button is enabled only if at least one role is already selected when the sheet is
    // created.
    binding.button.isEnabled = selectedItems.isNotEmpty()

    val noteText = context.getString(R.string.bottom_sheet_dlg_church_role_note)
    val noteSpan = SpannableString(noteText)

    val linkText = context.getString(R.string.bottom_sheet_dlg_church_role_link)
    val linkSpan = SpannableString(linkText)
    // A tap on the link is forwarded to linkListener; with a null listener the tap does nothing.
    val clickSpan =
        object : ClickableSpan() {
          override fun onClick(widget: View) {
            linkListener?.onClick(widget)
          }

          override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Drops the default underline, so the link is marked only by the primary colour set
            // below.
            ds.isUnderlineText = false
          }
        }
    // The spans cover the whole link string and are set before concatenation, so only the link
    // part of the note reacts to taps.
    linkSpan.setSpan(clickSpan, 0, linkSpan.toString().length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    linkSpan.setSpan(
        ForegroundColorSpan(
            ContextCompat.getColor(context, R.color.good_tv_primary),
        ),
        0,
        linkSpan.toString().length,
        Spanned.SPAN_INCLUSIVE_INCLUSIVE,
    )

    binding.tvNote.apply {
      // TextUtils.concat keeps the spans of both parts in the combined text.
      text = TextUtils.concat(noteSpan, linkSpan)
      setLinksClickable(true)
      // Without LinkMovementMethod the ClickableSpan never receives taps.
      movementMethod = LinkMovementMethod.getInstance()
    }
  }

  override fun onClick(view: View?) {
    // Only the confirm button is handled; any other view is ignored.
    when (view?.id) {
      binding.button.id -> {
        val result = mutableListOf<Int>()
        // Example: with items [A, B, C] and selectedItems [C, A], the loop yields [0, 2]. An item
        // that appears twice in items contributes both indexes.
        for ((i, item) in items.withIndex()) {
          if (selectedItems.any { it == item }) {
            result.add(i)
          }
        }

        // The dialog is passed in as the DialogInterface and is not dismissed here.
        selectionListener?.onSelectionConfirmed(this, result.sortedWith(IntComparator()))
      }
      else -> {}
    }
  }

  /**
   * Orders integers in natural ascending order.
   */
  class IntComparator : Comparator<Int> {
    override fun compare(o1: Int, o2: Int): Int = o1.compareTo(o2)
  }

  inner class ChurchRoleAdapter :
      RecyclerView.Adapter<ChurchRoleAdapter.ChurchRoleViewHolder>() {
    override fun getItemCount(): Int {
      return items.size
    }

    /**
     * The row position serves as the item id.
     */
    override fun getItemId(position: Int): Long {
      return position.toLong()
    }

    override fun onBindViewHolder(holder: ChurchRoleViewHolder, position: Int) {
      // Stores the bound position on the row view, because a recycled row can be bound to a
      // different position.
      holder.binding.root.tag = position

      val item = items[position]

      // The checkbox is derived from selectedItems on every bind, so a recycled row never keeps a
      // stale check state.
      holder.binding.checkBox.isChecked = selectedItems.contains(item)
      holder.binding.titleView.text = item.name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChurchRoleViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      val binding = CheckBoxItemBinding.inflate(inflater, parent, false)
      return ChurchRoleViewHolder(binding)
    }

    inner class ChurchRoleViewHolder(binding: CheckBoxItemBinding) :
        BindingViewHolder<CheckBoxItemBinding>(binding) {
      init {
        // Each holder gets its own listener, built once when the holder is created.
        binding.root.setOnClickListener(RoleToggleClickListener(this, this@ChurchRoleBottomSheetDialog))
      }
    }
  }
}
