/*
 * Function object that returns its String argument unchanged.
 */
package app.background

object IdentityMapper : (String) -> String {
    override fun invoke(it: String): String {
        return it
    }
}
