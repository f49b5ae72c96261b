/*
 * Sets the held view's bottom margin to the system-bar bottom inset on every insets pass,
 * whichever view the listener is attached to.
 */
package app.ui.base

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class BottomMarginInsetsListener(private val view: View) : OnApplyWindowInsetsListener
{
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat
    {
        val sysBar = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.bottomMargin = sysBar.bottom
        view.layoutParams = lp
        // Returning CONSUMED stops child views from receiving these insets.
        return WindowInsetsCompat.CONSUMED
    }
}
