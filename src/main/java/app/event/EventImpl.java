/*
 * Event implementation whose code is always null. The constructor takes a code argument but does
 * not keep it. Payload and priority must be non-null, and equality and hashing use only those two.
 */
package app.event;

public final class EventImpl<T> extends Event<T> {
    public final T payload;
    public final Priority priority;

    public EventImpl(Integer code, T payload, Priority priority) {
        if (payload == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = payload;
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.priority = priority;
    }

    @Override
    public T payload() {
        return this.payload;
    }

    @Override
    public Priority priority() {
        return this.priority;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Event)) {
            return false;
        }
        Event<?> event = (Event) o;
        // An Event with a non-null code is never equal to this one, because this one's code is
        // null.
        if (event.code() == null && this.payload.equals(event.payload()) && this.priority.equals(event.priority())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes only payload and priority, so two EventImpl instances that are equal by the rule
        // above hash alike.
        return this.priority.hashCode() ^ ((this.payload.hashCode() ^ 0xd5009d89) * 1000003);
    }

    @Override
    public String toString() {
        return "Event{code=" + null + ", payload=" + this.payload + ", priority=" + this.priority + "}";
    }

    @Override
    public Integer code() {
        return null;
    }
}
