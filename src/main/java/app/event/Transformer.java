/*
 * Converts a value of type T into a value of type U.
 */
package app.event;

public interface Transformer<T, U> {
    U transform(T t);
}
