/*
 * Handles the add controls of PersonalInfoActivity by appending a blank mobile-type phone row,
 * scrolling to it and showing the save item. Clicks pass through AopClickAspect the same way as
 * the activity's own onClick. addPhoneNumber receives the listener, view and join point, and
 * reaches the activity's phoneAdapter and phoneList through the stored activity.
 */
package com.taltanix.auth.ui;

import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.net.bean.PhoneNumType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 个人信息界面中添加电话号码的点击监听
 */
class AddPhoneClickListener implements View.OnClickListener
{

    final PersonalInfoActivity activity;

    AddPhoneClickListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        JoinPoint jp = Factory.makeJP(onClickPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(jp);
        AopClickAspect.aspectOf().onViewClicked(new PersonalInfoAddPhoneClickClosure(new Object[]{
                this, v, jp
        }).linkClosureAndJoinPoint(0x11010));
    }


    private static
    void initJoinPoints()
    {
        Factory factory = new Factory("SourceFile", AddPhoneClickListener.class);
        onClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.auth.ui.AddPhoneClickListener", "android.view.View", "v", "", "void"), 73);
    }


    static final void addPhoneNumber(AddPhoneClickListener addPhoneClickListener, View v, JoinPoint jp) {
        // The new row has an empty id and an empty number, so saveContactInfo refuses to save
        // until the number is filled in.
        ContactInfo.PhoneNumberInfo phoneNumberInfo = new ContactInfo.PhoneNumberInfo();
        phoneNumberInfo.setId("");
        phoneNumberInfo.setType(PhoneNumType.PRE_MOBILEPHONE.toString());
        phoneNumberInfo.setNumber("");
        addPhoneClickListener.activity.phoneAdapter.addPhoneNumber(phoneNumberInfo);
        addPhoneClickListener.activity.phoneAdapter.notifyDataSetChanged();
        // Selecting count-1 scrolls to the row just appended.
        addPhoneClickListener.activity.phoneList.setSelection(addPhoneClickListener.activity.phoneList.getCount()-1);
        addPhoneClickListener.activity.showSaveMenu();
    }
    /**
     * Built once by initJoinPoints in the static initializer, before onClick can use it.
     */
    private static JoinPoint.StaticPart onClickPart;
    static {
        initJoinPoints();
    }
}
