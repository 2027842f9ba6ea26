/*
 * Handles taps on a member tile. onClick builds an AspectJ join point, lets AopClickAspect run its
 * before hook, then hands a closure to the aspect's onViewClicked, which runs onItemClickBody. The
 * body reads the position tag set by the adapter and reports the contact id at that index to the
 * grid's OnGroupClickListener.
 */
package com.taltanix.xmpp.ui.widget;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class GroupItemClickListener implements View.OnClickListener {
    final GroupDetailsView.GroupAvatarAdapter adapter;

    GroupItemClickListener(GroupDetailsView.GroupAvatarAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        AopClickAspect aspect = AopClickAspect.aspectOf();
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        aspect.beforePoint(joinPoint);
        AopClickAspect.aspectOf().onViewClicked(new GroupDetailsItemClickClosure(new Object[]{
                this, view, joinPoint
        }).linkClosureAndJoinPoint(69648));
    }

    static {
        // The join point static part must exist before any onClick builds its join point, so it is
        // created once when the class loads.
        ajc$preClinit();
    }

    // Click body, run by the aspect through its closure
    static final void onItemClickBody(GroupItemClickListener listener, View view, JoinPoint joinPoint) {
        // Nothing is reported while no callback is registered.
        if(listener.adapter.groupView.onGroupClickListener != null){
            // The tag is the adapter position the tile was last bound to, so it indexes contactIds
            // directly.
            int position = (Integer)view.getTag();
            GroupDetailsView groupView = listener.adapter.groupView;
            groupView.onGroupClickListener.onItemClick(groupView.contactIds.get(position));
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SourceFile", GroupItemClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.xmpp.ui.widget.GroupItemClickListener", "android.view.View", "v", "", "void"), 196);
    }

    private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;

}
