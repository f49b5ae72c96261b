/*
 * Horizontal step indicator: numbered dot TextViews joined by line Views, with the first
 * currentStep dots and the lines between them highlighted. stepCount and currentStep come from XML
 * attributes only, and init builds all children and then calls setStep once. Because setStep is
 * private, the highlighted step is fixed for the view's lifetime once construction ends. Dots and
 * lines are kept in parallel lists whose indexes match their order on screen.
 */
package com.midero.goodtv.pray.ui.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import tv.goodtv.rpg.R

class StepView(ctx: Context, attrs: AttributeSet?) : LinearLayout(ctx, attrs) {

    /**
     * Read from the StepView_stepCount attribute; zero or negative produces no children at all.
     */
    private var stepCount: Int = 3

    private var currentStep: Int = 1


    private val selectedDotDrawable: Drawable?
    private val defaultDotDrawable: Drawable?
    private val selectedLineDrawable: Drawable?
    private val defaultLineDrawable: Drawable?

    @StyleRes
    private val selectedTextStyle: Int

    @StyleRes
    private val defaultTextStyle: Int

    /**
     * Hold the children in layout order: line j sits between dot j and dot j+1, so lines has
     * stepCount - 1 entries.
     */
    private val dots = mutableListOf<TextView>()
    private val lines = mutableListOf<View>()


    init {

        selectedDotDrawable =
            ContextCompat.getDrawable(context, R.drawable.shp_step_dot_selected)
        defaultDotDrawable =
            ContextCompat.getDrawable(context, R.drawable.shp_step_dot_default)
        selectedLineDrawable =
            ContextCompat.getDrawable(context, R.drawable.shp_step_line_selected)
        defaultLineDrawable =
            ContextCompat.getDrawable(context, R.drawable.shp_step_line_default)

        selectedTextStyle =
            R.style.PingFangTcSemibold17AchromaticBlack
        defaultTextStyle =
            R.style.PingFangTcSemibold17Gray

        // Without attrs the defaults of 3 steps with step 1 selected apply.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StepView)
            stepCount = typedArray.getInt(R.styleable.StepView_stepCount, stepCount)
            currentStep = typedArray.getInt(R.styleable.StepView_currentStep, currentStep)
            typedArray.recycle()
        }

        gravity = Gravity.CENTER
        orientation = HORIZONTAL


        dots.clear()
        lines.clear()

        // Dots are fixed squares and lines take the leftover width, so the indicator stretches
        // only through its lines.
        val dotSize = resources.getDimensionPixelSize(R.dimen.padding_32dp)
        val lineHeight = resources.getDimensionPixelSize(R.dimen.padding_6dp)

        for (i in 0 until stepCount) {
            TextView(context).apply {
                gravity = Gravity.CENTER
                setTextAppearance(defaultTextStyle)
                text = (i + 1).toString()

                background = defaultDotDrawable

                layoutParams =
                    LayoutParams(dotSize, dotSize)
                        .apply {
                            gravity = Gravity.CENTER_VERTICAL
                        }
            }.let {
                // A line is added before every dot except the first, so lines appear only between
                // dots, never at the ends.
                if (i > 0) {
                    View(context).apply {
                        background = defaultLineDrawable
                        layoutParams =
                            LayoutParams(0, lineHeight)
                                .apply {
                                    // Zero width with weight 1 lets all lines share the remaining
                                    // horizontal space equally.
                                    weight = 1f
                                    gravity = Gravity.CENTER_VERTICAL
                                }
                    }.let {
                        addView(it)
                        lines.add(it)
                    }
                }
                addView(it)
                dots.add(it)
            }
        }

        setStep(currentStep)
    }

    private fun setStep(step: Int) {
        // An out-of-range step leaves everything in the default style that construction already
        // applied.
        if (step <= 0 || step > stepCount)
            return

        // Resetting everything first lets a smaller step clear highlights that an earlier call had
        // set.
        dots.forEach {
            it.setTextAppearance(defaultTextStyle)
            it.background = defaultDotDrawable
        }

        lines.forEach {
            it.background = defaultLineDrawable
        }

        repeat(step) {
            dots.getOrNull(it)?.let {
                it.setTextAppearance(selectedTextStyle)
                it.background = selectedDotDrawable
            }
        }

        // Step 1 has no line before its single selected dot, so no line is highlighted.
        if (step > 1) {
            repeat(step - 1) {
                lines.getOrNull(it)?.let {
                    it.background = selectedLineDrawable
                }
            }
        }
    }
}
