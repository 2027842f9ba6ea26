/*
 * Shows and edits two intercom settings that SettingManager stores as strings: the lock-screen
 * intercom switch and the GroupParPage value. onCreate fills the views from the stored values
 * before attaching listeners. Clicks on the row and on the back button go through the
 * AopClickAspect into handleClick via a SettingClickClosure. The row opens a ValuePickerDialog,
 * and its selection updates both the label and the stored value.
 */
package com.taltanix.intercom.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.widget.ValuePickerDialog;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.sdk.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @desc     : 对讲设置
 */
@Route(path = "/intercom/activity/setting")
public class IntercomSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the displayed GroupParPage text, which is also handed to the picker dialog as its
     * current value.
     */
    private TextView clearanceText;


    private CompoundButton.OnCheckedChangeListener lockIntercomListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored as the text "true" or "false", which onCreate reads back with
                // Boolean.parseBoolean.
                SettingManager.getInstance().setValue(SettingManager.SettingKey.USE_LOCK_INTERCOM,isChecked+"");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intercom_setting);

        clearanceText = findViewById(R.id.location_clearance);
        clearanceText.setText(SettingManager.getInstance().getValue(SettingManager.SettingKey.GroupParPage));

        ToggleButton intercom = findViewById(R.id.switch_intercom);
        // parseBoolean gives false for a missing or unrecognised value, so the switch starts off
        // until a value has been saved.
        intercom.setChecked(Boolean.parseBoolean(SettingManager.getInstance().getValue(SettingManager.SettingKey.USE_LOCK_INTERCOM)));
        // Attached after setChecked, so restoring the saved state does not fire the listener and
        // write the value back.
        intercom.setOnCheckedChangeListener(lockIntercomListener);

        findViewById(R.id.location_clearance_layout).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private ValuePickerDialog.OnValueSelectedListener groupParPageListener = new ValuePickerDialog.OnValueSelectedListener() {
        @Override
        public void onValueSelected(String num) {
            clearanceText.setText(num);
            // The label and the stored value change together, so reopening the dialog starts from
            // the value just chosen.
            SettingManager.getInstance().setValue(SettingManager.SettingKey.GroupParPage, num);
        }
    };
    private static JoinPoint.StaticPart onClickStaticPart = null;
    static final void handleClick(IntercomSettingActivity activity, View view, JoinPoint point) {
        // Dispatches on the clicked view's id. Any id other than the row or the back button does
        // nothing.
        int id = view.getId();
        if (id == R.id.location_clearance_layout) {
            ValuePickerDialog dialog = new ValuePickerDialog(activity.clearanceText.getText().toString());
            dialog.setOnValueSelectedListener(activity.groupParPageListener);
            dialog.show(activity.getFragmentManager(), "");
        } else if (id == R.id.back) {
            activity.finish();
        }
    }
    private static void initStaticParts() {
        Factory factory = new Factory("SourceFile", IntercomSettingActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.intercom.ui.IntercomSettingActivity", "android.view.View", "v", "", "void"), 73);
    }

    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
        AopClickAspect.aspectOf().beforePoint(point);
        AopClickAspect aspect = AopClickAspect.aspectOf();
        Object[] state = {this, view, point};
        aspect.onViewClicked(new SettingClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    static {
        initStaticParts();
    }
}
