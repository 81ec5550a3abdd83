/*
 * Abstract event with an optional integer code, a payload and a priority.
 */
package app.event;

public abstract class Event<T> {
    public abstract Integer code();

    public abstract T payload();

    public abstract Priority priority();
}
