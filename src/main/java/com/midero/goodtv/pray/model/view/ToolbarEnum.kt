package com.midero.goodtv.pray.model.view

import tv.goodtv.rpg.R

/**
 * Toolbar buttons. A button shows as an icon when it has icon resources and as text when it has a
 * text resource. Colour mode 0 is a primary or transparent toolbar (white icons and text), colour
 * mode 1 a white toolbar (grey icons, black text). SHARE has neither: the toolbar's own share
 * button (btnShare) shows it.
 */
enum class ToolbarEnum(
    private val iconId: Int?,
    private val iconGreyId: Int?,
    private val stringId: Int?,
) {
    NONE(null, null, null),
    BACK(R.drawable.icon_24_back, R.drawable.icon_24_back_grey, null),
    CANCEL(null, null, R.string.toolbar_button_cancel),
    CLOSE(R.drawable.icon_24_close, R.drawable.icon_24_close_grey, null),
    LOGOUT(null, null, R.string.toolbar_button_logout),
    MORE(R.drawable.icon_24_more, R.drawable.icon_24_more_grey, null),
    PRAY(R.drawable.icon_24_pray, R.drawable.icon_24_pray_grey, null),
    SAVE(null, null, R.string.toolbar_button_save),
    SHARE(null, null, null);

    /**
     * Null means the button has no icon form.
     */
    fun getIconDrawableRes(colorMode: Int): Int? = if (colorMode == 1) iconGreyId else iconId

    /**
     * Null means the button has no text form.
     */
    fun getTextStringRes(): Int? = stringId

    /**
     * The colour state list of the text form; null when the button has no text form.
     */
    fun getTextColorStateListDrawableRes(colorMode: Int): Int? =
        stringId?.let { if (colorMode == 1) R.color.sel_toolbar_text_black else R.color.sel_toolbar_text_white }
}
