/*
 * Shows a non-cancelable bottom sheet that lists MoreChoiceEnum choices as buttons. Each button
 * takes its label and left icon from the choice's string and drawable ids. newInstance stores the
 * title, the choices and the click listener in fields. onCreate builds the list and registers show
 * and dismiss listeners, each of which is given the dialog. A tap on a button goes to a
 * DialogButtonClickListener that holds the dialog, the adapter and that cell's position.
 */
package app.church.sheet

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.ListViewBinding
import com.midero.goodtv.pray.model.view.MoreChoiceEnum
import tv.goodtv.rpg.R

class MoreChoiceBottomSheetDialog(context: Context) :
    BottomSheetDialog(context, R.style.Widget_Theme_GoodTv_Pray_BottomSheetDialog) {

  companion object {
    @JvmStatic
    fun newInstance(
        context: Context,
        title: String,
        enums: List<MoreChoiceEnum>,
        listener: DialogInterface.OnClickListener,
    ): MoreChoiceBottomSheetDialog {
      return MoreChoiceBottomSheetDialog(context).apply {
        this.title = title
        // binding and adapter stay null until onCreate runs, so these safe calls are skipped on a
        // new dialog; the title and choices are kept for later.
        this.binding?.titleView?.text = title

        this.choices.clear()
        this.choices.addAll(enums)
        this.adapter?.notifyDataSetChanged()
        this.itemClickListener = listener
      }
    }
  }

  @JvmField var binding: ListViewBinding? = null
  @JvmField var adapter: MoreChoiceAdapter? = null

  private val choices = mutableListOf<MoreChoiceEnum>()
  @JvmField var title: String = ""
  @JvmField var itemClickListener: DialogInterface.OnClickListener? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val binding = ListViewBinding.inflate(layoutInflater)
    setContentView(binding.root)
    this.binding = binding

    // With both set to false, neither the back key nor a touch outside the sheet closes the
    // dialog.
    setCancelable(false)
    setCanceledOnTouchOutside(false)

    val adapter = MoreChoiceAdapter(this)
    this.adapter = adapter
    binding.listView.adapter = adapter

    setOnShowListener(DialogShowListener(this))
    setOnDismissListener(DialogDismissCleaner(this))
  }

  inner class MoreChoiceAdapter(@JvmField val parentDialog: MoreChoiceBottomSheetDialog) :
      BaseAdapter() {
    override fun getCount(): Int {
      return choices.size
    }

    override fun getItem(position: Int): Any {
      return choices[position]
    }

    override fun getItemId(position: Int): Long {
      // Returns a newly generated id on every call, so the id is not tied to the position.
      return ViewCompat.generateViewId().toLong()
    }

    /**
     * A new cell is inflated only when none is offered for reuse. A reused cell is found through
     * its holder tag and rebound, with a new label, icon and listener, because it may now show a
     * different choice. If the tag is not a holder, the view is returned unchanged.
     */
    override fun getView(position: Int, view: View?, parent: ViewGroup?): View {
      val choice = choices[position]
      val cell =
          if (null == view) {
            layoutInflater
                .inflate(R.layout.view_more_choice_cell, null, false)
                .apply {
                  // Casts the inflated root to Button so the label and icon calls apply; a layout
                  // whose root is not a Button throws ClassCastException here.
                  this as Button
                  text = context.getString(choice.stringId)
                  setCompoundDrawablesWithIntrinsicBounds(
                      ContextCompat.getDrawable(context, choice.drawableId),
                      null,
                      null,
                      null,
                  )
                  // The position is captured in the listener, which is why a reused cell must get
                  // a new listener when rebound.
                  setOnClickListener(DialogButtonClickListener(this@MoreChoiceBottomSheetDialog, this@MoreChoiceAdapter, position))

                  // The holder is what a recycled cell is looked up by below
                  tag = MoreChoiceViewHolder(this)
                }
          } else {
            ((view.tag as? MoreChoiceViewHolder)?.rootView)?.apply {
              text = context.getString(choice.stringId)
              setCompoundDrawablesWithIntrinsicBounds(
                  ContextCompat.getDrawable(context, choice.drawableId),
                  null,
                  null,
                  null,
              )
              setOnClickListener(DialogButtonClickListener(this@MoreChoiceBottomSheetDialog, this@MoreChoiceAdapter, position))
            }

            view
          }

      return cell
    }
  }

  /**
   * As a data class, two holders are equal when they wrap the same button.
   */
  data class MoreChoiceViewHolder(val rootView: Button) {
    override fun toString(): String {
      // Replaces the generated text with a shorter prefix; the field is printed the same way.
      return "ViewHolder(rootView=$rootView)"
    }
  }
}
