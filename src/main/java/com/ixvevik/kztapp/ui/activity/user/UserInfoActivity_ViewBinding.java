/*
 * Wires UserInfoActivity's view fields and click handling to the inflated layout, and undoes that
 * wiring in unbind. The constructor looks up each view by ID and casts it to its field's type. For
 * each clickable view it also installs a debouncing listener that forwards to target.onClick.
 * unbind nulls the fields, then removes the listeners. The constructor needs the layout already
 * inflated in source, and unbind may run only once.
 */
package com.ixvevik.kztapp.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null so a second unbind can be detected.
     */
    private UserInfoActivity target;

    /**
     * Clickable views are kept so unbind can remove their listeners; back, info_user_ll and
     * name_row have no activity field, so these are their only references.
     */
    private View commonTvRightView;
    private View backView;
    private View ivInfoImageView;
    private View tvInfoTelephoneView;
    private View tvInfoCardView;
    private View extraClickView;
    private View nameRowView;

    /**
     * Every lookup is required: a missing ID or a wrong view type fails here, with an error that
     * uses the description string naming the field or method.
     */
    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        this.target = target;

        target.commonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'commonTitleTv'", TextView.class);
        // common_tv_right is both a field and a click source, so one lookup feeds both the cast
        // and the listener.
        View view = Utils.findRequiredView(source, R.id.common_tv_right, "field 'commonTvRight' and method 'onClick'");
        target.commonTvRight = Utils.castView(view, R.id.common_tv_right, "field 'commonTvRight'", TextView.class);
        commonTvRightView = view;
        // DebouncingOnClickListener drops repeat clicks that land in the same frame, so a quick
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_info_image, "field 'ivInfoImage' and method 'onClick'");
        target.ivInfoImage = Utils.castView(view, R.id.iv_info_image, "field 'ivInfoImage'", ImageView.class);
        ivInfoImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvInfoName = Utils.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tvInfoName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_info_telephone, "field 'tvInfoTelephone' and method 'onClick'");
        target.tvInfoTelephone = Utils.castView(view, R.id.tv_info_telephone, "field 'tvInfoTelephone'", TextView.class);
        tvInfoTelephoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_info_card, "field 'tvInfoCard' and method 'onClick'");
        target.tvInfoCard = Utils.castView(view, R.id.tv_info_card, "field 'tvInfoCard'", TextView.class);
        tvInfoCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvInfoAccount = Utils.findRequiredViewAsType(source, R.id.tv_info_account, "field 'tvInfoAccount'", TextView.class);
        target.ivInfoCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_info_company_logo, "field 'ivInfoCompanyLogo'", ImageView.class);
        target.tvInfoCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_info_company_name, "field 'tvInfoCompanyName'", TextView.class);
        target.tvInfoCompanyType = Utils.findRequiredViewAsType(source, R.id.tv_info_company_type, "field 'tvInfoCompanyType'", TextView.class);
        target.tvInfoCompanyCode = Utils.findRequiredViewAsType(source, R.id.tv_info_company_code, "field 'tvInfoCompanyCode'", TextView.class);
        target.tvInfoCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_info_company_address, "field 'tvInfoCompanyAddress'", TextView.class);
        target.infoCompanyBusinessImage = Utils.findRequiredViewAsType(source, R.id.info_company_business_image, "field 'infoCompanyBusinessImage'", ImageView.class);
        target.infoCompanyLayout = Utils.findRequiredViewAsType(source, R.id.info_company_layout, "field 'infoCompanyLayout'", LinearLayout.class);
        // back is only a click source, so it is found without a cast and never stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // info_user_ll forwards to onClick like the other clickable views; the activity's branches
        // decide what each ID does.
        view = Utils.findRequiredView(source, R.id.info_user_ll, "method 'onClick'");
        extraClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.name_row, "method 'onClick'");
        nameRowView = view;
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
        // Clearing this.target first makes any later call throw instead of clearing the fields
        // again.
        UserInfoActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from referring to the views after unbind.
        target.commonTitleTv = null;
        target.commonTvRight = null;
        target.ivInfoImage = null;
        target.tvInfoName = null;
        target.tvInfoTelephone = null;
        target.tvInfoCard = null;
        target.tvInfoAccount = null;
        target.ivInfoCompanyLogo = null;
        target.tvInfoCompanyName = null;
        target.tvInfoCompanyType = null;
        target.tvInfoCompanyCode = null;
        target.tvInfoCompanyAddress = null;
        target.infoCompanyBusinessImage = null;
        target.infoCompanyLayout = null;

        // Each listener is removed before its reference is dropped, because the anonymous listener
        // still captures the target activity.
        commonTvRightView.setOnClickListener(null);
        commonTvRightView = null;
        ivInfoImageView.setOnClickListener(null);
        ivInfoImageView = null;
        tvInfoTelephoneView.setOnClickListener(null);
        tvInfoTelephoneView = null;
        tvInfoCardView.setOnClickListener(null);
        tvInfoCardView = null;
        backView.setOnClickListener(null);
        backView = null;
        extraClickView.setOnClickListener(null);
        extraClickView = null;
        nameRowView.setOnClickListener(null);
        nameRowView = null;
    }
}
