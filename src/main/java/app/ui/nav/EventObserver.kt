package app.ui.nav

import p.s.v_2

/**
 * An [v_2] that expects to receive an Event and only invokes [handler] with the
 * `content` it receives via [Event.getContentIfNotHandled] if the content has
 * not already been handled.
 */
class EventObserver<T>(private val handler: (T) -> Unit) : v_2<Event<T>> {
    override fun a(event: Event<T>?) {
        // Null and already-handled events are ignored; handler runs at most once per Event.
        event?.getContentIfNotHandled()?.let(handler)
    }
}
