/*
 * The priority levels an Event carries, one of three named values.
 */
package app.event;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
