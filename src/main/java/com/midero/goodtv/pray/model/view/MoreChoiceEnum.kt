/*
 * Pairs each option of a more-choice menu with an icon drawable and a label string resource.
 */
package com.midero.goodtv.pray.model.view

import tv.goodtv.rpg.R

enum class MoreChoiceEnum(
    val drawableId: Int,
    val stringId: Int,
) {
    /**
     * NONE carries 0 for both IDs, Android's null resource ID, so it has no icon or label to load.
     */
    NONE(0, 0),
    BOOK(R.drawable.icon_24_book_grey, R.string.more_choice_dialog_option_personal),
    RECORD(R.drawable.icon_24_pray_grey, R.string.more_choice_dialog_option_record),
    CANCEL(R.drawable.icon_24_close_grey, R.string.more_choice_dialog_option_cancel),
    EDIT(R.drawable.icon_24_edit_grey, R.string.more_choice_dialog_option_edit),
    DELETE(R.drawable.icon_24_delete, R.string.more_choice_dialog_option_delete),
    CAMERA(R.drawable.icon_24_camera, R.string.more_choice_dialog_option_camera),
    ALBUM(R.drawable.icon_24_photo, R.string.more_choice_dialog_option_album),
}
