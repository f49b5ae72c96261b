package com.midero.goodtv.pray.ui.components

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.goodtv.rpg.R

/**
 * This is ProgressBar with a minimum show time (500ms).
 */
class ContentLoadingView(ctx: Context, attrs: AttributeSet?) : RelativeLayout(ctx, attrs) {

    companion object {
        private const val DEFAULT_FLAG = 0

        /**
         * Minimum time in ms the view stays visible before [hide] takes effect.
         */
        private const val DEFAULT_DELAY = 500L
    }

    private val progressBar = ProgressBar(context)

    /**
     * The time in ms when the progress became visible (-1 if it isn't visible)
     */
    @JvmField var showStartMillis = -1L

    /**
     * Set when the [hide] gets called.
     */
    @JvmField var hideRequested = false

    /**
     * Cleared when [hide] gets called.
     */
    @JvmField var showRequested = false

    /**
     * Whether a delayed hide is pending.
     */
    @JvmField var hideScheduled = false

    /**
     * The postponed hide task.
     */
    @JvmField var hideJob: Job? = null

    /**
     * Show task, cancelled by [hide].
     */
    @JvmField var showJob: Job? = null

    init {
        // init progress bar
        val typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
        val colorPrimary = typedValue.data

        progressBar.id = ViewCompat.generateViewId()
        val padding = context.resources.getDimensionPixelSize(R.dimen.padding_15dp)
        progressBar.setPadding(padding, padding, padding, padding)
        // MULTIPLY tints the indeterminate spinner with the theme's colorPrimary.
        progressBar.getIndeterminateDrawable().setColorFilter(
            colorPrimary,
            android.graphics.PorterDuff.Mode.MULTIPLY
        )

        // add progress bar as view children
        val lyParams = LayoutParams(
            context.resources.getDimensionPixelSize(R.dimen.padding_80dp),
            context.resources.getDimensionPixelSize(R.dimen.padding_80dp)
        )
        val margin = context.resources.getDimensionPixelSize(R.dimen.padding_8dp)
        lyParams.setMargins(margin, margin, margin, margin)
        // An 80dp spinner centred inside this layout.
        lyParams.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE)
        progressBar.layoutParams = lyParams
        addView(progressBar)

        // init self
        visibility = View.GONE
    }

    /**
     * Hides the view. If it has been visible for less than [DEFAULT_DELAY] ms,
     * hiding is postponed until that time has passed.
     *
     * @param quick Hide immediately, ignoring [DEFAULT_DELAY].
     */
    fun hide(quick: Boolean) {
        hideRequested = true
        showJob?.cancel()
        showRequested = false

        // When showStartMillis is -1 this difference is huge, so the view hides at once.
        val elapsedTime = System.currentTimeMillis() - showStartMillis

        // Example: shown 200 ms ago and not quick, so the else branch waits the remaining 300 ms.
        if (elapsedTime >= DEFAULT_DELAY || showStartMillis == -1L || quick) {
            visibility = View.GONE
            // An immediate hide also drops any pending delayed hide.
            hideJob?.cancel()
        } else {
            // Only one delayed hide may exist at a time, so repeated calls during the wait don't
            // restart the timer.
            if (!hideScheduled && hideJob?.isActive != true ) {
                // The wait runs off the main thread, and the view is changed back on Main.
                hideJob = CoroutineScope(Dispatchers.Default).launch {
                    val remainTime = DEFAULT_DELAY - elapsedTime
                    delay(remainTime)
                    withContext(Dispatchers.Main) {
                        hideScheduled = false
                        // Resetting this sends the next hide down the immediate path.
                        showStartMillis = -1
                        visibility = View.GONE
                    }
                }
                hideScheduled = true
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        hideJob?.cancel()
        showJob?.cancel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A cancelled pending hide never runs, so the view keeps whatever visibility it had.
        hideJob?.cancel()
        showJob?.cancel()
    }
}
