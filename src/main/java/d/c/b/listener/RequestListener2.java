/*
 * Lifecycle callbacks for a request identified by a string id; ListenerInfo carries the caller
 * context, URI and request id.
 */
package d.c.b.listener;

import android.net.Uri;

public interface RequestListener2<INFO> {
    void onCancel(String requestId);

    void onFinish(String id, INFO info, ListenerInfo listenerInfo);

    void onStart(String requestId, ListenerInfo context);

    void onSuccess(String id, INFO info);

    void onUpdate(String id, Object object, ListenerInfo context);

    void onFailure(String id, Throwable throwable, ListenerInfo context);

    /**
     * Mutable holder whose fields start null; RequestInfoFactory.buildInfo fills them.
     */
    public static class ListenerInfo {
        public Object callerContext;
        public Uri uri;
        public Object requestId;

        public ListenerInfo() {
        }
    }
}
