/*
 * Connects the code-application form's fields and its five clickable views to the layout, and
 * releases them again. Every click is sent to the activity's OnClick, which tells the clicks apart
 * by view id. The submit button is both a bound field and a click target. unbind clears the
 * fields, removes every listener and may run only once.
 */
package com.ixvevik.kztapp.ui.activity.nucleic;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class CollectionCodeApplyActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null means the bindings have been cleared.
     */
    private CollectionCodeApplyActivity target;

    /**
     * Each clickable view is kept only so unbind can remove its listener.
     */
    private View viewButton;
    private View viewBack;
    private View viewCommunitySelect;
    private View viewCommunityType;
    private View viewUnitType;

    @UiThread
    public CollectionCodeApplyActivity_ViewBinding(final CollectionCodeApplyActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.et_unit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'et_unit'", AppCompatEditText.class);
        target.tv_community = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'tv_community'", TextView.class);
        target.cb_community = Utils.findRequiredViewAsType(source, R.id.cb_community, "field 'cb_community'", CheckBox.class);
        target.cb_unit = Utils.findRequiredViewAsType(source, R.id.cb_unit, "field 'cb_unit'", CheckBox.class);
        target.et_point = Utils.findRequiredViewAsType(source, R.id.et_point, "field 'et_point'", AppCompatEditText.class);
        target.et_group = Utils.findRequiredViewAsType(source, R.id.et_group, "field 'et_group'", AppCompatEditText.class);
        target.et_proportion = Utils.findRequiredViewAsType(source, R.id.et_proportion, "field 'et_proportion'", AppCompatEditText.class);
        // The button is looked up once and used both as the typed field and as a click source.
        view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'OnClick'");
        target.button = Utils.castView(view, R.id.button, "field 'button'", AppCompatButton.class);
        viewButton = view;
        // Debounced forwarding: a burst of taps on submit reaches OnClick once, which limits
        // duplicate submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // The back, picker and two type views are click-only and are not stored on the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.community_select, "method 'OnClick'");
        viewCommunitySelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.community_type, "method 'OnClick'");
        viewCommunityType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.unit_type, "method 'OnClick'");
        viewUnitType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionCodeApplyActivity target = this.target;
        // A repeated unbind throws rather than clearing anything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are nulled so they no longer point at the layout after
        // unbinding.
        target.tvTitle = null;
        target.et_unit = null;
        target.tv_community = null;
        target.cb_community = null;
        target.cb_unit = null;
        target.et_point = null;
        target.et_group = null;
        target.et_proportion = null;
        target.button = null;

        // Detaching the listeners drops the anonymous classes that reference the activity through
        // target.
        viewButton.setOnClickListener(null);
        viewButton = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCommunitySelect.setOnClickListener(null);
        viewCommunitySelect = null;
        viewCommunityType.setOnClickListener(null);
        viewCommunityType = null;
        viewUnitType.setOnClickListener(null);
        viewUnitType = null;
    }
}
