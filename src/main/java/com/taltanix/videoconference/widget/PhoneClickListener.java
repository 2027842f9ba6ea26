/*
 * Handles a tap on one phone-number row, using the group and child positions captured when the row
 * was bound. onClick passes the tap through AopClickAspect, giving it a ClickClosure whose run
 * calls toggleSelection. toggleSelection edits the view's phoneNums, refreshes the next button,
 * sends onIndexChanged(0) and redraws the adapter.
 */
package com.taltanix.videoconference.widget;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.net.bean.ContactInfo;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PhoneClickListener implements View.OnClickListener{
    /**
     * Captured at bind time and compared with the clicked view's ChildTag.
     */
    final InviteVideoConferenceMemberView.ContactAdapter adapter;
    final InviteVideoConferenceMemberView view;
    final int groupIndex;
    final int childIndex;

    PhoneClickListener(InviteVideoConferenceMemberView.ContactAdapter adapter, InviteVideoConferenceMemberView v, int groupIndex, int childIndex){
        this.adapter = adapter;
        this.view = v;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }
    @Override
    public void onClick(View v) {
        // the click aspect runs toggleSelection through the closure
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        // The selection changes only when the aspect invokes the closure's run.
        AopClickAspect.aspectOf().onViewClicked(new  ClickClosure(new Object[]{this,v,joinPoint}).linkClosureAndJoinPoint(69648));
    }
    // selects the clicked number, keeping at most one selected number per contact
    static final  void toggleSelection(PhoneClickListener c, View v, JoinPoint joinPoint){
        InviteVideoConferenceMemberView.ContactAdapter.ChildTag tag = (InviteVideoConferenceMemberView.ContactAdapter.ChildTag)v.getTag();
        // Acts only when the tapped view's tag matches this listener's own positions.
        if(tag.groupIndex == c.groupIndex && tag.childIndex == c.childIndex){

            List<ContactInfo.PhoneNumberInfo> infos = c.view.contactList.get(c.groupIndex).getPhoneNumbers();
            String number = infos.get(c.childIndex).getNumber();
            // Example: contact numbers A and B, with A selected. Tapping B removes A and puts B.
            // Tapping B again removes it, leaving none selected for that contact.
            if(c.view.phoneNums.containsKey(number)) {
                c.view.phoneNums.remove(number);
                c.view.setNextButtonVisiable();
                c.view.onChooseListClickListener.onIndexChanged(0);
                c.adapter.notifyDataSetChanged();
            }else{
                for(int i = 0;i < infos.size();i++){
                    if(i != tag.childIndex){
                        String keys = infos.get(i).getNumber();
                        if(c.view.phoneNums.containsKey(keys))
                            c.view.phoneNums.remove(keys);
                    }
                }
                c.view.phoneNums.put(number,c.view.contactList.get(c.groupIndex));
                c.view.setNextButtonVisiable();
                c.view.onChooseListClickListener.onIndexChanged(0);
                c.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Built once in the static initializer and shared by every join point made in onClick.
     */
    private static  JoinPoint.StaticPart onClickStaticPart = null;
    private static void initStaticParts() {
        Factory factory = new Factory("SourceFile", PhoneClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.videoconference.widget.PhoneClickListener", "android.view.View", "v", "", "void"), 255);    }
    static {
        initStaticParts();
    }
}
