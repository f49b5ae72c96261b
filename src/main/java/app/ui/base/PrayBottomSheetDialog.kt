/*
 * Base bottom-sheet dialog whose onStart finds the sheet frame, makes it transparent, expands it,
 * applies the size or peek height and adds a slide/state callback that can dismiss it. Subclasses
 * set peekHeight and the two flags before the dialog starts, since onStart reads them. Touches
 * that KeyboardUtils flags hide the keyboard, and show, dismiss and lifecycle steps are logged.
 */
package app.ui.base

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import app.pray.picker.AppLog
import app.pray.picker.KeyboardUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import tv.goodtv.rpg.R

abstract class PrayBottomSheetDialog(
    context: Context
) : BottomSheetDialog(context, R.style.Widget_Theme_GoodTv_Pray_BottomSheetDialog),
    DialogInterface.OnShowListener,
    DialogInterface.OnDismissListener
{
    // Null means automatic peek height; see onStart for how the two layout constants are treated.
    protected var peekHeight: Int? = null
    protected lateinit var behaviour: BottomSheetBehavior<FrameLayout>
    private var dismissOnCollapse: Boolean = false
    private var draggable: Boolean = false

    // Only sets the drag flag that onStart copies to the behaviour; false keeps the sheet from
    // being dragged.
    protected fun setHideable(value: Boolean = true)
    {
        draggable = value
    }

    // Enables dismissing the dialog once the sheet settles fully collapsed.
    protected fun setDismissOnHidden(value: Boolean = true)
    {
        dismissOnCollapse = value
    }

    override fun onStart()
    {
        AppLog.instance.logChunked(javaClass.simpleName, "onStart", "")
        super.onStart()

        // Without the sheet frame, onStart stops here, leaving behaviour unassigned and no
        // callback added.
        val frame = findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
        if(frame == null)
        {
            return
        }

        behaviour = BottomSheetBehavior.from(frame)
        frame.setBackgroundColor(Color.TRANSPARENT)

        behaviour.isDraggable = draggable
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED

        // -1 and -2 size the sheet to match or wrap; any other value is used as peek height
        when(peekHeight)
        {
            ViewGroup.LayoutParams.MATCH_PARENT ->
            {
                frame.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }

            ViewGroup.LayoutParams.WRAP_CONTENT ->
            {
                frame.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }

            else ->
            {
                // Example: peekHeight 400 gives an animated 400 px peek, and null falls back to
                // PEEK_HEIGHT_AUTO.
                behaviour.setPeekHeight(peekHeight ?: BottomSheetBehavior.PEEK_HEIGHT_AUTO, true)
            }
        }

        behaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback()
        {
            // Offset and state arrive in separate callbacks, so both are kept; starting at 1f and
            // -1 means nothing dismisses before real updates arrive.
            private var slideOffset: Float = 1f
            private var state: Int = -1

            private fun maybeDismiss()
            {
                // Dismissing needs both the collapsed state and an offset of exactly 0f, whichever
                // callback arrives last.
                if(state == BottomSheetBehavior.STATE_COLLAPSED && slideOffset == 0f)
                {
                    if(dismissOnCollapse)
                    {
                        dismiss()
                    }
                }
            }

            override fun onSlide(v: View, o: Float)
            {
                slideOffset = o
                maybeDismiss()
            }

            override fun onStateChanged(v: View, s: Int)
            {
                state = s
                maybeDismiss()
            }
        })
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean
    {
        // This only runs while a view has focus, and the event is passed on to the dialog
        // afterwards either way.
        currentFocus?.let { view ->
            if(KeyboardUtils.shouldHideKeyboard(view, ev))
            {
                val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager?.hideSoftInputFromWindow(view.windowToken, 0)
                AppLog.instance.logChunked(javaClass.simpleName, "dispatchTouchEvent", "hideSoftInputFromWindow")
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        AppLog.instance.logChunked(javaClass.simpleName, "onCreate", "")
        super.onCreate(savedInstanceState)
        setOnShowListener(this)
        setOnDismissListener(this)
    }

    override fun onDismiss(dialog: DialogInterface)
    {
        AppLog.instance.logChunked(javaClass.simpleName, "OnDismiss", "")
    }

    override fun onShow(dialog: DialogInterface)
    {
        AppLog.instance.logChunked(javaClass.simpleName, "OnShow", "")
    }

    override fun onStop()
    {
        AppLog.instance.logChunked(javaClass.simpleName, "onStop", "")
        super.onStop()
    }

    override fun setContentView(view: View)
    {
        AppLog.instance.logChunked(javaClass.simpleName, "setContentView", "")
        // Routes through the two-argument overload so the content fills the sheet, then sizes the
        // window to full screen.
        setContentView(view, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT))

        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)

        // Back presses and outside taps cannot close the dialog, so it ends only from code or
        // through the collapse rule.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
