/*
 * Dial pad of the SIP phone. Each key appends its character to the number line; the list below
 * shows the contacts whose name, name initials (by the letters on the keys) or phone number match
 * what was typed, and tapping one takes its number. The two call buttons place an audio or a video
 * call to the number through the phone API; delete removes the last character. Clicks pass through
 * AopClickAspect as join points, like the other click handlers of the module.
 */
package com.taltanix.gphone.ui;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.permission.PermissionsUtil;
import com.taltanix.gphone.utils.DialPadHelper;
import com.taltanix.mpublic.base.BaseFragment;
import com.taltanix.mpublic.bean.gphone.event.GPhoneMediaType;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DialFragment extends BaseFragment implements View.OnClickListener {
    private static final int[] KEY_IDS = {R.id.view_dialer_buttons_0, R.id.view_dialer_buttons_1,
            R.id.view_dialer_buttons_2, R.id.view_dialer_buttons_3, R.id.view_dialer_buttons_4,
            R.id.view_dialer_buttons_5, R.id.view_dialer_buttons_6, R.id.view_dialer_buttons_7,
            R.id.view_dialer_buttons_8, R.id.view_dialer_buttons_9, R.id.view_dialer_buttons_star,
            R.id.view_dialer_buttons_sharp};
    private static final String KEYS = "0123456789*#";

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        Factory factory = new Factory("SourceFile", DialFragment.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.taltanix.gphone.ui.DialFragment", "android.view.View", "v", "", "void"), 1);
    }

    private TextView numberView;
    private DialContactAdapter adapter;
    private final List<ContactInfo> contacts = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.gphone_fragment_dial, container, false);
        numberView = (TextView) root.findViewById(R.id.dial_input_number);
        for (int i = 0; i < KEY_IDS.length; i++) {
            DialPadHelper.bindClick(root.findViewById(KEY_IDS[i]), String.valueOf(KEYS.charAt(i)), "", i, this);
        }
        root.findViewById(R.id.dial_delete).setOnClickListener(this);
        root.findViewById(R.id.dial_call_audio).setOnClickListener(this);
        root.findViewById(R.id.dial_call_video).setOnClickListener(this);
        ListView listView = (ListView) root.findViewById(R.id.dial_contact_list);
        adapter = new DialContactAdapter(getContext(), 0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            numberView.setText(adapter.getContact(position).getDialPhoneNum());
            refreshMatches();
        });
        loadContacts();
        return root;
    }

    private void loadContacts() {
        contacts.clear();
        List<ContactInfo> appContacts = Api.getApiContacts().getAppContact();
        if (appContacts != null) {
            contacts.addAll(appContacts);
        }
        if (PermissionsUtil.hasPermission(getContext(), Manifest.permission.READ_CONTACTS)) {
            List<ContactInfo> localContacts = Api.getApiContacts().getLocalContacts(getContext(), false);
            if (localContacts != null) {
                contacts.addAll(localContacts);
            }
        }
    }

    private void refreshMatches() {
        String number = numberView.getText().toString();
        adapter.clearContacts();
        if (number.isEmpty()) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.addContacts(DialPadHelper.matchContacts(number, contacts));
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
        AopClickAspect.aspectOf().beforePoint(point);
        Object[] args = {this, view, point};
        AopClickAspect.aspectOf().onViewClicked(new DialFragmentClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    static final void handleClick(DialFragment fragment, View view, JoinPoint point) {
        int id = view.getId();
        String number = fragment.numberView.getText().toString();
        if (id == R.id.dial_delete) {
            if (!number.isEmpty()) {
                fragment.numberView.setText(number.substring(0, number.length() - 1));
                fragment.refreshMatches();
            }
        } else if (id == R.id.dial_call_audio || id == R.id.dial_call_video) {
            if (!number.isEmpty()) {
                DialPadHelper.dialCall(fragment.getActivity(), number,
                        id == R.id.dial_call_video ? GPhoneMediaType.AudioVideo : GPhoneMediaType.Audio);
            }
        } else if (view.getTag() instanceof Integer) {
            fragment.numberView.setText(number + KEYS.charAt((Integer) view.getTag()));
            fragment.refreshMatches();
        }
    }
}
