/*
 * Binds the version-update screen's views to VersionUpdateActivity fields and sends clicks on the
 * update button and the back icon to the activity's single onClick(View). The constructor looks up
 * every required view in the given source hierarchy and fails if an id is missing or has the wrong
 * type. Afterwards, unbind may be called once to null the fields and detach both listeners.
 */
package com.ixvevik.kztapp.ui.activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class VersionUpdateActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null here means the bindings have already been cleared.
     */
    private VersionUpdateActivity target;

    /**
     * Kept separately from target.versionUpBt so unbind can still detach its listener after that
     * activity field has been nulled.
     */
    private View versionUpBtView;

    private View backView;

    @UiThread
    public VersionUpdateActivity_ViewBinding(final VersionUpdateActivity target, View source) {
        this.target = target;

        View view;
        target.commonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'commonTitleTv'", TextView.class);
        target.versionUpHint = Utils.findRequiredViewAsType(source, R.id.version_up_hint, "field 'versionUpHint'", TextView.class);
        target.versionUpText = Utils.findRequiredViewAsType(source, R.id.version_up_text, "field 'versionUpText'", TextView.class);
        target.versionReleaseNotes = Utils.findRequiredViewAsType(source, R.id.version_release_notes, "field 'versionReleaseNotes'", TextView.class);
        target.versionUpSize = Utils.findRequiredViewAsType(source, R.id.version_up_size, "field 'versionUpSize'", TextView.class);
        // One lookup serves both the field and the click handler, so the view is fetched once and
        // then cast to the field type.
        view = Utils.findRequiredView(source, R.id.version_up_bt, "field 'versionUpBt' and method 'onClick'");
        target.versionUpBt = Utils.castView(view, R.id.version_up_bt, "field 'versionUpBt'", AppCompatButton.class);
        versionUpBtView = view;
        // DebouncingOnClickListener drops clicks that arrive right after another one, so rapid
        // taps reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.common_back_iv, "method 'onClick'");
        backView = view;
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
        VersionUpdateActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTitleTv = null;
        target.versionUpHint = null;
        target.versionUpText = null;
        target.versionReleaseNotes = null;
        target.versionUpSize = null;
        target.versionUpBt = null;

        versionUpBtView.setOnClickListener(null);
        versionUpBtView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
