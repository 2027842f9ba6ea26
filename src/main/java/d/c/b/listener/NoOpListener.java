/*
 * Implements every RequestListener2 callback as an empty method, so subclasses override only the
 * ones they need; the shared INSTANCE holds no state.
 */
package d.c.b.listener;

public class NoOpListener<INFO> implements RequestListener2<INFO> {
    private static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public void onStart(String requestId, ListenerInfo info) {
    }

    @Override
    public void onUpdate(String id, Object object, ListenerInfo info) {
    }

    @Override
    public void onSuccess(String id, INFO info) {
    }

    @Override
    public void onFailure(String id, Throwable th, ListenerInfo info) {
    }

    @Override
    public void onCancel(String id) {
    }

    @Override
    public void onFinish(String id, INFO info, ListenerInfo listenerInfo) {
    }
}
