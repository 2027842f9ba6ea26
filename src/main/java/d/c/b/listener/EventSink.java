/*
 * Callback contract with one method for error text and one for event strings.
 */
package d.c.b.listener;

public interface EventSink {
    void onError(String msg);

    void onEvent(String event);
}
