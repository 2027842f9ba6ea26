/*
 * Connects ApproveActivity's annotated fields and handlers to the views in its layout. Each id is
 * looked up in the source hierarchy and cast to the field type. The two text fields get
 * TextWatchers, and eight clickable views get debounced click listeners that all call the target's
 * onClick(View). Every view carrying a listener is also kept in a private field, so unbind can
 * later remove exactly the listener it added. The constructor runs on the UI thread before the
 * activity uses its fields, and unbind may be called only once.
 */
package com.ixvevik.kztapp.ui.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class ApproveActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; null afterwards signals that the bindings are gone.
     */
    private ApproveActivity target;

    /**
     * Each view/watcher pair lets unbind pass removeTextChangedListener the very watcher instance
     * that was registered.
     */
    private View approveNameEtView;

    private TextWatcher approveNameEtWatcher;

    private View approveNumberEtView;

    private TextWatcher approveNumberEtWatcher;

    private View approveRbView;

    /**
     * Click-only views are stored here rather than read back from the activity, since unbind nulls
     * the activity fields before detaching listeners.
     */
    private View toApproveNameView;

    private View backView;

    private View closeView;

    private View resetView;

    private View faceLayoutView;

    private View agreeView;

    private View privacyLinkView;

    @UiThread
    public ApproveActivity_ViewBinding(final ApproveActivity target, View source) {
        this.target = target;

        View view;
        target.commonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'commonTitleTv'", TextView.class);
        // The error message names both the field and the method, so a missing id reports which
        // binding needed it.
        view = Utils.findRequiredView(source, R.id.approve_name_et, "field 'approveNameEt' and method 'onAfterTextChange'");
        target.approveNameEt = Utils.castView(view, R.id.approve_name_et, "field 'approveNameEt'", EditText.class);
        approveNameEtView = view;
        // Only afterTextChanged forwards to the activity. The other two callbacks are required by
        // TextWatcher but do nothing.
        approveNameEtWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onAfterTextChange(s);
            }
        };
        ((TextView)view).addTextChangedListener(approveNameEtWatcher);
        view = Utils.findRequiredView(source, R.id.approve_number_et, "field 'approveNumberEt' and method 'onAfterTextChange'");
        target.approveNumberEt = Utils.castView(view, R.id.approve_number_et, "field 'approveNumberEt'", EditText.class);
        approveNumberEtView = view;
        // A second, separate watcher instance for the ID field, so each one can be removed from
        // its own view.
        approveNumberEtWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onAfterTextChange(s);
            }
        };
        ((TextView)view).addTextChangedListener(approveNumberEtWatcher);
        // The checkbox is bound both as a field and as a click source. Its click reaches onClick,
        // which sets the checked state again from the agreed flag.
        view = Utils.findRequiredView(source, R.id.approve_rb, "field 'approveRb' and method 'onClick'");
        target.approveRb = Utils.castView(view, R.id.approve_rb, "field 'approveRb'", CheckBox.class);
        approveRbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These five views only fill fields and get no listeners, so unbind just nulls them.
        target.approveNameTv = Utils.findRequiredViewAsType(source, R.id.approve_name_tv, "field 'approveNameTv'", TextView.class);
        target.approveNumberTv = Utils.findRequiredViewAsType(source, R.id.approve_number_tv, "field 'approveNumberTv'", TextView.class);
        target.approveScroll = Utils.findRequiredViewAsType(source, R.id.approve_scroll, "field 'approveScroll'", NestedScrollView.class);
        target.approveYesLayout = Utils.findRequiredViewAsType(source, R.id.approve_yes_layout, "field 'approveYesLayout'", LinearLayout.class);
        target.approveNoLayout = Utils.findRequiredViewAsType(source, R.id.approve_no_layout, "field 'approveNoLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.to_approve_name, "field 'toApproveName' and method 'onClick'");
        target.toApproveName = Utils.castView(view, R.id.to_approve_name, "field 'toApproveName'", AppCompatButton.class);
        toApproveNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.im_facing_camera = Utils.findRequiredViewAsType(source, R.id.im_facing_camera, "field 'im_facing_camera'", ImageView.class);
        // The remaining lookups are click-only: these views have no activity field and are
        // referenced only through the private fields above.
        view = Utils.findRequiredView(source, R.id.common_back_iv, "method 'onClick'");
        backView = view;
        // Every click listener forwards to the same onClick, which tells the sources apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_close, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reset_iv, "method 'onClick'");
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.approve_face_layout, "method 'onClick'");
        faceLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.agree_tv, "method 'onClick'");
        agreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_link, "method 'onClick'");
        privacyLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApproveActivity target = this.target;
        // Throws on a second call, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled first so the activity stops holding view references. The listener
        // removals below use this object's own copies of the views.
        target.commonTitleTv = null;
        target.approveNameEt = null;
        target.approveNumberEt = null;
        target.approveRb = null;
        target.approveNameTv = null;
        target.approveNumberTv = null;
        target.approveScroll = null;
        target.approveYesLayout = null;
        target.approveNoLayout = null;
        target.toApproveName = null;
        target.im_facing_camera = null;

        ((TextView)approveNameEtView).removeTextChangedListener(approveNameEtWatcher);
        // The watcher is dropped only after it has been removed. Nulling it first would lose the
        // instance that removeTextChangedListener needs.
        approveNameEtWatcher = null;
        approveNameEtView = null;
        ((TextView)approveNumberEtView).removeTextChangedListener(approveNumberEtWatcher);
        approveNumberEtWatcher = null;
        approveNumberEtView = null;
        // A null click listener detaches the debounced listener, whose closure holds the old
        // target.
        approveRbView.setOnClickListener(null);
        approveRbView = null;
        toApproveNameView.setOnClickListener(null);
        toApproveNameView = null;
        backView.setOnClickListener(null);
        backView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        resetView.setOnClickListener(null);
        resetView = null;
        faceLayoutView.setOnClickListener(null);
        faceLayoutView = null;
        agreeView.setOnClickListener(null);
        agreeView = null;
        privacyLinkView.setOnClickListener(null);
        privacyLinkView = null;
    }
}
