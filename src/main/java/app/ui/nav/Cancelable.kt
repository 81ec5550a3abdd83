/*
 * Lets an implementer report whether it may currently be cancelled.
 */
package app.ui.nav

interface Cancelable {

    fun isCancelable(): Boolean
}
