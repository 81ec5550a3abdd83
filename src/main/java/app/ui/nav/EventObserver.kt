package app.ui.nav

import androidx.lifecycle.Observer

/**
 * An [Observer] that expects to receive an Event and only invokes [handler] with the
 * `content` it receives via [Event.getContentIfNotHandled] if the content has
 * not already been handled.
 */
class EventObserver<T>(private val handler: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>?) {
        // Null and already-handled events are ignored; handler runs at most once per Event.
        event?.getContentIfNotHandled()?.let(handler)
    }
}
