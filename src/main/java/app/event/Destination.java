/*
 * Typed marker for where values of type T go; declares no methods.
 */
package app.event;

public interface Destination<T> {
}
