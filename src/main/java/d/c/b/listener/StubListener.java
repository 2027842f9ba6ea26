/*
 * Extends the no-op listener with bind, which throws NullPointerException on every call through
 * throw null.
 */
package d.c.b.listener;

public class StubListener<I> extends NoOpListener<I> {
    public void bind(RequestListener2<I> listener) {
        throw null;
    }
}
