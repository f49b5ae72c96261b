/*
 * Maps a church role item to its display name.
 */
package app.profile.edit

import com.midero.goodtv.pray.model.view.ChurchRoleItem

object ChurchRoleNameMapper : Function1<ChurchRoleItem, String> {

    override fun invoke(item: ChurchRoleItem): String = item.name
}
