/*
 * Creates a new ListenerInfo and stores in it the request id, caller context and URI exactly as
 * given, null included. None of the maps is read, so they add nothing to the result.
 */
package d.c.b.request;

import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;

import d.c.b.listener.RequestListener2;

import java.util.Map;

public class RequestInfoFactory {

    /**
     * A null rect or pointF is tolerated, because both are checked before use.
     */
    public static RequestListener2.ListenerInfo buildInfo(Map<String, Object> headerMap,
                                                          Map<String, Object> parameterMap,
                                                          Map<String, Object> extraMap,
                                                          Rect rect,
                                                          String requestId,
                                                          PointF pointF,
                                                          Map<String, Object> customerDataMap,
                                                          Object callerContext,
                                                          Uri uri)
    {
        RequestListener2.ListenerInfo info = new RequestListener2.ListenerInfo();
        if (rect != null) {
            int width = rect.width();
            int height = rect.height();
        }

        info.requestId = requestId;
        if (pointF != null) {
            float x = pointF.x;
            float y = pointF.y;
        }
        info.callerContext = callerContext;
        info.uri = uri;
        return info;
    }
}
