/*
 * Handles a click on one row's invite button. onClick builds an AspectJ join point and shows it to
 * AopClickAspect through beforePoint. It then hands a PhoneInviteClosure to onViewClicked, and the
 * click body runs only when the aspect runs that closure. The body, onInviteClicked, collects the
 * member's phone numbers and shows a chooser dialog; PhoneNumberDialogListener then sends the
 * chosen number.
 */
package com.taltanix.audioconference.ui;

import android.app.AlertDialog;
import android.view.View;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.utils.ToastUtils;
import com.taltanix.mpublic.bean.audioconference.ConferenceMemberStateItem;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PhoneInviteClickListener implements View.OnClickListener {
    final ConferenceMemberAdapter adapter;
    final int position;

    PhoneInviteClickListener(ConferenceMemberAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Built once per class in the static block and shared by every click on every row.
     */
    private static JoinPoint.StaticPart joinPoint = null;
    static {
        initPointcut();
    }

    private static void initPointcut() {
        Factory factory = new Factory("SourceFile", PhoneInviteClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.audioconference.ui.PhoneInviteClickListener", "android.view.View", "v", "", "void"), 195);
    }

    @Override
    public void onClick(View v) {
        // A fresh join point is made per click, with this listener as both this and target and the
        // clicked view as the argument.
        JoinPoint joinPoint = Factory.makeJP(PhoneInviteClickListener.joinPoint, this, this, v);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        aspect.beforePoint(joinPoint);

        // The click body runs through the aspect's closure
        AopClickAspect aopClickAspect = AopClickAspect.aspectOf();
        Object[] objects = {this, v, joinPoint};
        // The state array order, listener then view then join point, must match the casts in
        // PhoneInviteClosure.run.
        aopClickAspect.onViewClicked(new PhoneInviteClosure(objects).linkClosureAndJoinPoint(69648));
    }

    static final void onInviteClicked(PhoneInviteClickListener listener, View v, JoinPoint joinPoint) {
        // The tag was set by getView. The int cast unboxes an Integer, so a view with no tag would
        // throw a NullPointerException here.
        int tagPos = ((int) v.getTag());
        int curPos = listener.position;

        if(tagPos == curPos)
        {
            ConferenceMemberStateItem info = listener.adapter.items.get(listener.position);
            List<String> phoneNumberList = new ArrayList<>();
            // With no numbers, or a single empty number, a toast is shown instead of the dialog;
            // with two numbers where one is empty, both are still listed.
            if(info.getPhoneNumberInfos().size() == 0 || (info.getPhoneNumberInfos().size() == 1 &&
                                "".equals(info.getPhoneNumberInfos().get(0).number)) ) {
                ToastUtils.showShort(R.string.audio_conference_member_has_no_phone_number);
            } else {
                for (ContactInfo.PhoneNumberInfo phoneInfo : info.getPhoneNumberInfos()) {
                    phoneNumberList.add(phoneInfo.getNumber());
                }
                // The array and the list hold the same numbers in the same order, so the dialog's
                // index also points into phoneNumberList.
                String phoneNumbers[] = phoneNumberList.toArray(new String[phoneNumberList.size()]);
                new AlertDialog.Builder(listener.adapter.context)
                        .setTitle(listener.adapter.context.getString(R.string.select_phone_number))
                        .setItems(phoneNumbers,
                                new PhoneNumberDialogListener(listener, phoneNumberList))
                        .show();
            }
        }
    }


}
