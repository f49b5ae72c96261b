/*
 * Shows one app-styled AlertDialog at a time and keeps it in currentDialog, so a later call can
 * either give way to it or replace it. Each call builds the title, the message and up to three
 * buttons, makes the dialog non-cancelable, shows it and then restyles the button text. The caller
 * gets the shown dialog back, or null when another dialog is still showing and override is false.
 */
package app.pray.picker

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.ui.attrs.AppConfig
import tv.goodtv.rpg.R

object DialogUtils {
    /**
     * Last dialog created here; the next call checks it to decide whether to skip or replace.
     */
    private var currentDialog: Dialog? = null

    /**
     * Fallback for any button that has text but no listener: the click just dismisses the dialog.
     */
    private val dismissListener = CallbackClickListener(
        callback = object : CallbackClickListener.Callback {
            override fun onDialogClick(
                dialog: DialogInterface,
                which: Int,
                data: Any?
            ) = dialog.dismiss()
        }
    )

    fun showDialog(
        activity: Activity,
        title: String? = null,
        message: String,
        positiveText: String? = null,
        onPositiveClickListener: DialogInterface.OnClickListener? = null,
        negativeText: String? = null,
        onNegativeClickListener: DialogInterface.OnClickListener? = null,
        neutralText: String? = null,
        onNeutralClickListener: DialogInterface.OnClickListener? = null,
        override: Boolean = false,
        onShowListener: DialogInterface.OnShowListener? = null,
        onDismissListener: DialogInterface.OnDismissListener? = null
    ): AlertDialog? {
        // With override, a showing dialog is dismissed first, which also fires its own dismiss
        // listener. Without override, the call returns null and nothing new is shown.
        if (override) {
            if (currentDialog?.isShowing == true) {
                currentDialog?.dismiss()
            }
        } else {
            if (currentDialog?.isShowing == true) {
                return null
            }
        }

        currentDialog = null

        val style = R.style.Widget_Theme_GoodTv_Pray_AlertDialog
        val builder = AlertDialog.Builder(activity, style).apply {
            setTitle(
                if (title.isNullOrEmpty()) AppConfig.dialogDefaultTitle else title
            )

            // Message is only set when not empty
            if (message.isNotEmpty()) {
                setMessage(message)
            }

            // Button text rules: null leaves the button out, an empty string uses the confirm
            // resource (cancel for the negative button), and any other text is used as is.
            if (positiveText != null) {
                if (positiveText.isEmpty()) {
                    setPositiveButton(
                        activity.getString(R.string.alert_dialog_confirm),
                        onPositiveClickListener ?: dismissListener
                    )
                } else {
                    setPositiveButton(
                        positiveText,
                        onPositiveClickListener ?: dismissListener
                    )
                }
            }

            if (negativeText != null) {
                if (negativeText.isEmpty()) {
                    setNegativeButton(
                        activity.getString(R.string.alert_dialog_cancel),
                        onNegativeClickListener ?: dismissListener
                    )
                } else {
                    setNegativeButton(
                        negativeText,
                        onNegativeClickListener ?: dismissListener
                    )
                }
            }

            // A null text leaves the neutral button out.
            if (neutralText != null) {
                // Unlike the other two buttons, an empty neutral text is kept as is rather than
                // replaced by a resource string.
                setNeutralButton(neutralText, onNeutralClickListener ?: dismissListener)
            }
        }

        return builder
            .create()
            .apply {
                // Recorded before show(), so the next showDialog call sees this dialog.
                currentDialog = this
                setCanceledOnTouchOutside(false)
                // Neither a back press nor an outside touch closes it, so only a button or a
                // dismiss() call does.
                setCancelable(false)

                // The caller's show and dismiss listeners, or none
                setOnShowListener(onShowListener)
                setOnDismissListener(onDismissListener)

                // Buttons are restyled after show() because AlertDialog builds its button views
                // when shown; their text keeps its given case and is colored azure.
                val color = ContextCompat.getColor(context, R.color.azure)

                // Show dialog
                show()

                // Default Buttons for AlertDialog
                val positiveButton: Button? = getButton(AlertDialog.BUTTON_POSITIVE)
                val negativeButton: Button? = getButton(AlertDialog.BUTTON_NEGATIVE)
                val neutralButton: Button? = getButton(AlertDialog.BUTTON_NEUTRAL)

                // Display text on the end
                positiveButton?.isAllCaps = false
                val defaultColor = ContextCompat.getColor(context, R.color.azure)
                positiveButton?.setTextColor(color)

                // Display text on the center
                negativeButton?.isAllCaps = false
                if (negativeButton != null) {
                    negativeButton.setTextColor(color)
                } else {
                    positiveButton?.setTextColor(defaultColor)
                }

                // Display text on the start
                neutralButton?.isAllCaps = false
                if (neutralButton != null) {
                    neutralButton.setTextColor(color)
                } else {
                    positiveButton?.setTextColor(defaultColor)
                }
            }
    }
}
