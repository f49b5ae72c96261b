/*
 * Base full-screen dialog. Its setContentView stretches the content and window to match the
 * screen, clears the window background and blocks cancelling, and show and dismiss are logged
 * through listeners the dialog registers on itself.
 */
package app.ui.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.pray.picker.AppLog
import tv.goodtv.rpg.R

abstract class PrayDialog(
    context: Context,
    themeResId: Int = R.style.Widget_Theme_GoodTv_Pray_Dialog
) : Dialog(context, themeResId),
    DialogInterface.OnShowListener,
    DialogInterface.OnDismissListener
{

    override fun onCreate(savedInstanceState: Bundle?)
    {
        AppLog.instance.logChunked(javaClass.simpleName, "onCreate", "")
        super.onCreate(savedInstanceState)
        // Registering itself as both listeners makes the logging hooks run; a subclass calling
        // either setter later replaces them.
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

    override fun setContentView(view: View)
    {
        AppLog.instance.logChunked(javaClass.simpleName, "setContentView", "")
        super.setContentView(view, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT))

        // Back presses and outside touches are ignored, so only code can dismiss it, and the
        // transparent background lets the content's own drawing show through.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
