/*
 * Measures both form button views with the same pairs of measure specs and compares the results
 * with the button_height dimension.
 */
package com.midero.goodtv.pray.ui.components

import android.content.Context
import android.view.View.MeasureSpec
import androidx.test.core.app.ApplicationProvider
import app.harness.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import tv.goodtv.rpg.R

/** The form buttons keep their own width under the parent's width rule and a fixed height. */
class ButtonMeasureTest : AppTest() {

    @Test
    fun buttonsMeasureTheirWidthFromTheSpecNotTheRawSpecValue() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val height = context.resources.getDimensionPixelSize(R.dimen.button_height)
        for (button in listOf(ButtonSolidView(context, null), ButtonOutlineView(context, null))) {
            button.text = "OK"
            // An EXACTLY width of 500 must give 500. Under an UNSPECIFIED height of 0, the
            // measured height must still equal button_height.
            button.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            assertEquals(500, button.measuredWidth)
            assertEquals(height, button.measuredHeight)
            // Under AT_MOST 900, the short label must measure between 1 and 899 pixels, so reusing
            // the raw spec value 900 fails. A zero state mask means MEASURED_STATE_TOO_SMALL is
            // not set.
            button.measure(MeasureSpec.makeMeasureSpec(900, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            assertTrue(button.measuredWidth in 1 until 900)
            assertEquals(0, button.measuredWidthAndState and android.view.View.MEASURED_STATE_MASK)
        }
    }
}
