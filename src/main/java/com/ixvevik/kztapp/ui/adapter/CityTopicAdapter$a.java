/*
 * Handles card taps for CityTopicAdapter by passing them to AopClickAspect rather than acting on
 * them itself. The static initializer builds one join-point description of onClick when the class
 * loads. Each click wraps that description with the handler and the view, runs the aspect's
 * beforePoint, and passes a closure over the same three values to onViewClicked. showPendingToast
 * shows a fixed toast using the Context that CityTopicAdapter.setData stored.
 */
package com.ixvevik.kztapp.ui.adapter;

import android.content.Context;
import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.evridex.component.util.ToastUtils2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// Click handler whose onClick is routed through AopClickAspect.
class CityTopicAdapter$a implements View.OnClickListener {

    /**
     * Filled once by ajc$preClinit from the static block and shared by every instance.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    final CityTopicAdapter adapter;

    CityTopicAdapter$a(CityTopicAdapter adapter) {
        this.adapter = adapter;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CityTopicAdapter.java", CityTopicAdapter$a.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixvevik.kztapp.ui.adapter.CityTopicAdapter$a", "android.view.View", "v", "", "void"), 53);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        // The closure carries the handler, the view and the join point in an Object array, in that
        // order.
        AopClickAspect.aspectOf().onViewClicked(new CityTopicClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void showPendingToast(CityTopicAdapter$a handler, View view, JoinPoint joinPoint) {
        // The Context is read at click time, so it is whatever the adapter's last setData call
        // gave.
        Context context = handler.adapter.context;
        ToastUtils2.showToast(context, "对接中..");
    }
}
