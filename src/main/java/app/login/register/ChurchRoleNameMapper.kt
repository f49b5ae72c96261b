/*
 * Turns a church role item into its name, which may be null.
 */
package app.login.register

import com.midero.goodtv.pray.model.view.ChurchRoleItem

object ChurchRoleNameMapper : (ChurchRoleItem) -> String? {
    override fun invoke(item: ChurchRoleItem): String? {
        return item.name
    }
}
