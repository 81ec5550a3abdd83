/*
 * Callback that receives an exception its caller reports to it.
 */
package app.event;

public interface ErrorHandler {
    void onError(Exception e);
}
