/*
 * Contract for something that reports whether it is active and can be stopped or closed.
 */
package app.ui.nav

interface Session {
    fun isActive(): Boolean
    fun stop()
    fun close()
}
