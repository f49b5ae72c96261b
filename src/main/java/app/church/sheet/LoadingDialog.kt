/*
 * Builds a transparent, full-screen loading layout entirely in code: a weighted empty spacer, an
 * 80dp white-tinted spinner and a weighted message text, stacked vertically so the equal weights
 * keep the spinner in the middle. The whole view tree is built and set as content in the
 * constructor, but the message string is copied into messageView only in onCreate. viewCreated
 * lets callers tell whether that copy has happened, and so whether to set message or write to
 * messageView.
 */
package app.church.sheet

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.ui.base.PrayDialog
import tv.goodtv.rpg.R

class LoadingDialog(ctx: Context) : PrayDialog(ctx) {

    /**
     * False until the first onCreate; onStart sets it true again on every show, and nothing in
     * this class sets it back to false.
     */
    @JvmField var viewCreated = false
    /**
     * Read only in onCreate; assigning it afterwards does not change the shown text.
     */
    @JvmField var message: String = ""
    private val rootLayout: LinearLayout = LinearLayout(context)
    private val spacer: View = View(context)
    private val progressBar: ProgressBar = ProgressBar(context)
    @JvmField val messageView = TextView(context)

    init {
        rootLayout.apply {
            id = ViewCompat.generateViewId()
            setBackgroundColor(Color.TRANSPARENT)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            orientation = LinearLayout.VERTICAL
        }

        spacer.apply {
            id = ViewCompat.generateViewId()
            // Zero height with weight 1 splits the leftover height equally with messageView: if
            // the spinner and its margins take 300px of a 1000px window, each gets 350px.
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            lp.weight = 1f
            layoutParams = lp
        }

        progressBar.apply {
            id = ViewCompat.generateViewId()
            val padding = (context.resources.getDimensionPixelSize(R.dimen.padding_15dp))
            setPadding(padding, padding, padding, padding)
            // SRC_IN replaces the spinner's colors with white while keeping its shape.
            indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            layoutParams = LinearLayout.LayoutParams(
                context.resources.getDimensionPixelSize(R.dimen.padding_80dp),
                context.resources.getDimensionPixelSize(R.dimen.padding_80dp)
            ).also {
                val margin = (context.resources.getDimensionPixelSize(R.dimen.padding_8dp))
                it.setMargins(margin, margin, margin, margin)
                it.gravity = Gravity.CENTER
            }
        }

        messageView.apply {
            id = ViewCompat.generateViewId()
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(ContextCompat.getColor(context, R.color.white_one))
            // Top gravity keeps the text just below the spinner instead of centered in the lower
            // half.
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0).also {
                it.weight = 1f
            }
        }

        rootLayout.apply {
            addView(spacer)
            addView(progressBar)
            addView(messageView)
        }

        setContentView(rootLayout)
    }

    /**
     * Runs once per dialog instance, on first show, so the message must be set before then; later
     * changes go to messageView directly (ProgressDialogRunnable checks viewCreated).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        messageView.text = message
        viewCreated = true
        // The dismiss listener is attached here, after viewCreated is set.
        setOnDismissListener(DismissResetListener(this))
    }

    // onCreate runs only on the first show; a dialog shown again after a dismiss has its view too.
    override fun onStart() {
        super.onStart()
        viewCreated = true
    }


}
