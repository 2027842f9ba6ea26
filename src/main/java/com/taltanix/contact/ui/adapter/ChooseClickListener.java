/*
 * Handles clicks for every ContactChooseAdapter row. onClick passes the click through
 * AopClickAspect, and handleItemClick reads the clicked container's ChooseItemTag to toggle check
 * state and report the position.
 */
package com.taltanix.contact.ui.adapter;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ChooseClickListener  implements View.OnClickListener {
    final ContactChooseAdapter adapter;

    ChooseClickListener(ContactChooseAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * v must be a row container tagged by getView. The toggle flips both the visible CheckView and
     * the model's isChecked so they stay in step without a rebind. The listener is called on every
     * click, including special rows and single-choice mode.
     */
    static final void handleItemClick(ChooseClickListener listener, View v, JoinPoint point) {
        ContactChooseAdapter.ChooseItemTag tag = (ContactChooseAdapter.ChooseItemTag) v.getTag();
        if (listener.adapter.multiChoose
                && !listener.adapter.items.get(tag.position).id.equals("groupId")
                && !listener.adapter.items.get(tag.position).id.equals("PHONE_NUMBER_ID")) {
            tag.checkView.setChecked(!tag.checkView.isChecked());
            listener.adapter.items.get(tag.position).isChecked = !listener.adapter.items.get(tag.position).isChecked;
        }
        if (listener.adapter.itemCheckListener != null) {
            listener.adapter.itemCheckListener.onItemChecked(tag.position);
        }
    }

    /**
     * Built once when the class loads and reused for every click's join point.
     */
    private static JoinPoint.StaticPart clickPoint = null;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("SourceFile", ChooseClickListener.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.contact.ui.adapter.ChooseClickListener", "android.view.View", "v", "", "void"), 373);
    }

    // 点击先交给 AopClickAspect 处理，再经闭包回到 handleItemClick
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, v);
        // beforePoint runs before onViewClicked receives the closure that wraps this listener, the
        // view and the join point.
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        ProceedingJoinPoint closureJoinPoint = new ItemClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648);
        aspect.onViewClicked(closureJoinPoint);
    }
}
