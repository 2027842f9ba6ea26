/*
 * Handles a click on a row's invite button. onClick does no work itself. It builds an AspectJ join
 * point, calls AopClickAspect's beforePoint, then hands the aspect's onViewClicked a
 * PhoneInviteClosure2 holding the listener, view and join point. That closure's run calls
 * invitePhone, which checks the row has usable numbers and shows a dialog to pick one.
 * PhoneNumberSelectListener then sends the request.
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

class PhoneInviteClickListener2 implements View.OnClickListener {
    final int position;
    final ConferenceMemberAdapter2 adapter;

    PhoneInviteClickListener2(ConferenceMemberAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, v);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        // The element order is fixed: PhoneInviteClosure2.run casts element 0 to this listener, 1
        // to the view and 2 to the join point.
        Object[] args = {this, v, point};
        aspect.onViewClicked(new PhoneInviteClosure2(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * The static block sits below this field, so it runs after the null initializer. If the block
     * moved above the field, the null would overwrite the prepared value and makeJP would get
     * null.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    static {initPointcut();}

    private static void initPointcut() {
        Factory factory = new Factory("SourceFile",PhoneInviteClickListener2.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.audioconference.ui.PhoneInviteClickListener2", "android.view.View", "v", "", "void"), 211);
    }

    static final void invitePhone(PhoneInviteClickListener2 host, View v, JoinPoint point) {
        // The adapter tags the button with an Integer position on every bind. A button without
        // that tag would fail this cast.
        int currentSelectedPosition = (Integer) v.getTag();
        // 仅处理与本监听器位置一致的按钮
        if (currentSelectedPosition == host.position) {
            ConferenceMemberStateItem target = host.adapter.members.get(host.position);

            // 弹出对话框，显示所有可用的号码
            // 通过遍历得到皆可用号码

            List phoneNumbers = new ArrayList();

            // A member with no numbers, or exactly one empty number, gets a toast and no dialog.
            // For example, [""] shows the toast, while ["", "123"] opens the dialog with an empty
            // entry first.
            if (target.getPhoneNumberInfos().size() == 0 || (target.getPhoneNumberInfos().size() == 1 && "".equals(target.getPhoneNumberInfos().get(0).number))) {
                ToastUtils.showShort(R.string.audio_conference_member_has_no_phone_number);
            } else {

                for(ContactInfo.PhoneNumberInfo info:target.getPhoneNumberInfos()) {
                    phoneNumbers.add(info.getNumber());
                }

                // The array keeps the list's order, so the index the dialog reports maps back into
                // phoneNumbers.
                String[] selects = (String[]) phoneNumbers.toArray(new String[phoneNumbers.size()]);

                new AlertDialog.Builder(host.adapter.context)
                        .setTitle(host.adapter.context.getString(R.string.select_phone_number))
                        .setItems(selects, new PhoneNumberSelectListener(host, phoneNumbers))
                        .show();

            }
        }

    }
}
