/*
 * Connects MyFragment's layout to its view fields and its click handler. The constructor looks up
 * each id in the given root view and stores it in the fragment's field. For every clickable id it
 * attaches a listener that forwards the clicked view to MyFragment.onClick, where the view's id
 * picks the action. The clickable views are also kept in this object's own fields. That lets
 * unbind remove their listeners after it has set the fragment's fields to null. The target field
 * doubles as a guard: once unbind has set it to null, a second unbind fails.
 */
package com.ixvevik.kztapp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvevik.kztapp.R;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Null only after unbind. That null is how a repeated unbind is detected.
     */
    private MyFragment target;

    /**
     * Each clickable view is held here as well as in MyFragment, so unbind can still reach it
     * after the fragment's fields have been set to null.
     */
    private View ivMyPhotoView;
    private View tvUserApproveView;
    private View relUserInfoView;
    private View creditScoresLayoutView;
    private View myScoresLayoutView;
    private View myLicenseLayoutView;
    private View relUserLayoutView;
    private View myAppointmentLayoutView;
    private View myOnlineBidLayoutView;
    private View myPaymentRecordLayoutView;
    private View myOrderLayoutView;
    private View myUserTypeLayoutView;
    private View myVerifiedLayoutView;
    private View myShardLayoutView;
    private View mySettingLayoutView;
    /**
     * MyFragment has no field for the feedback row, so this is its only stored reference.
     */
    private View feedbackLayoutView;

    /**
     * Every id looked up below must exist under source. A missing required view makes Butterknife
     * throw IllegalStateException with the description string given, and castView throws when the
     * view has another type. The order inside follows the declaration order of MyFragment's
     * fields.
     */
    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        // Used only by scrollToTop, so it gets no listener.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);

        View view;
        // Clickable views take three steps: an untyped lookup, then a cast for the fragment field,
        // then the untyped view kept here for unbind.
        view = Utils.findRequiredView(source, R.id.iv_my_photo, "field 'ivMyPhoto' and method 'onClick'");
        target.ivMyPhoto = Utils.castView(view, R.id.iv_my_photo, "field 'ivMyPhoto'", ImageView.class);
        ivMyPhotoView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession and passes
        // the view on to onClick. For this photo view, onClick launches UserInfoActivity through
        // loginLauncher.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display only; setUserName writes to it.
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        // Bound as clickable, but onClick has no case for this id, so a click only runs the login
        // check.
        view = Utils.findRequiredView(source, R.id.tv_user_approve, "field 'tvUserApprove' and method 'onClick'");
        target.tvUserApprove = Utils.castView(view, R.id.tv_user_approve, "field 'tvUserApprove'", TextView.class);
        tvUserApproveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Profile row; onClick opens UserInfoActivity through loginLauncher, the same as the
        // photo.
        view = Utils.findRequiredView(source, R.id.rel_userInfo, "field 'relUserInfo' and method 'onClick'");
        target.relUserInfo = Utils.castView(view, R.id.rel_userInfo, "field 'relUserInfo'", RelativeLayout.class);
        relUserInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display only; no listener is attached.
        target.creditScores = Utils.findRequiredViewAsType(source, R.id.creditScores, "field 'creditScores'", TextView.class);
        // Clickable row without a case in onClick; for a signed-out user its click still starts
        // LoginActivity.
        view = Utils.findRequiredView(source, R.id.creditScoresLayout, "field 'creditScoresLayout' and method 'onClick'");
        target.creditScoresLayout = Utils.castView(view, R.id.creditScoresLayout, "field 'creditScoresLayout'", LinearLayout.class);
        creditScoresLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display only; no code in MyFragment writes to it.
        target.myScores = Utils.findRequiredViewAsType(source, R.id.myScores, "field 'myScores'", TextView.class);
        // Clickable row that reaches only the login check in onClick.
        view = Utils.findRequiredView(source, R.id.myScoresLayout, "field 'myScoresLayout' and method 'onClick'");
        target.myScoresLayout = Utils.castView(view, R.id.myScoresLayout, "field 'myScoresLayout'", LinearLayout.class);
        myScoresLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same forwarding; onClick has no case for this id.
        view = Utils.findRequiredView(source, R.id.myLicenseLayout, "field 'myLicenseLayout' and method 'onClick'");
        target.myLicenseLayout = Utils.castView(view, R.id.myLicenseLayout, "field 'myLicenseLayout'", LinearLayout.class);
        myLicenseLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The same view is also the card that applyThemeBackground colours, so its click and its
        // background share this reference.
        view = Utils.findRequiredView(source, R.id.rel_user_layout, "field 'relUserLayout' and method 'onClick'");
        target.relUserLayout = Utils.castView(view, R.id.rel_user_layout, "field 'relUserLayout'", RelativeLayout.class);
        relUserLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Forwarded to onClick, which has no case for this id.
        view = Utils.findRequiredView(source, R.id.myAppointmentLayout, "field 'myAppointmentLayout' and method 'onClick'");
        target.myAppointmentLayout = Utils.castView(view, R.id.myAppointmentLayout, "field 'myAppointmentLayout'", LinearLayout.class);
        myAppointmentLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Forwarded to onClick; without a matching case, only the login redirect can happen.
        view = Utils.findRequiredView(source, R.id.myOnlineBidLayout, "field 'myOnlineBidLayout' and method 'onClick'");
        target.myOnlineBidLayout = Utils.castView(view, R.id.myOnlineBidLayout, "field 'myOnlineBidLayout'", LinearLayout.class);
        myOnlineBidLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same forwarding with no case in onClick.
        view = Utils.findRequiredView(source, R.id.myPaymentRecordLayout, "field 'myPaymentRecordLayout' and method 'onClick'");
        target.myPaymentRecordLayout = Utils.castView(view, R.id.myPaymentRecordLayout, "field 'myPaymentRecordLayout'", LinearLayout.class);
        myPaymentRecordLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same forwarding with no case in onClick.
        view = Utils.findRequiredView(source, R.id.myOrderLayout, "field 'myOrderLayout' and method 'onClick'");
        target.myOrderLayout = Utils.castView(view, R.id.myOrderLayout, "field 'myOrderLayout'", LinearLayout.class);
        myOrderLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The row holding myUserTypeText, which showUserInfo fills; clicking it has no case in
        // onClick.
        view = Utils.findRequiredView(source, R.id.myUserTypeLayout, "field 'myUserTypeLayout' and method 'onClick'");
        target.myUserTypeLayout = Utils.castView(view, R.id.myUserTypeLayout, "field 'myUserTypeLayout'", LinearLayout.class);
        myUserTypeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The row holding the verified text and image; clicking it has no case in onClick.
        view = Utils.findRequiredView(source, R.id.myVerifiedLayout, "field 'myVerifiedLayout' and method 'onClick'");
        target.myVerifiedLayout = Utils.castView(view, R.id.myVerifiedLayout, "field 'myVerifiedLayout'", LinearLayout.class);
        myVerifiedLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Forwarded like the others, with no case in onClick.
        view = Utils.findRequiredView(source, R.id.myShardLayout, "field 'myShardLayout' and method 'onClick'");
        target.myShardLayout = Utils.castView(view, R.id.myShardLayout, "field 'myShardLayout'", LinearLayout.class);
        myShardLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // onClick opens SettingActivity for this id once the login check passes.
        view = Utils.findRequiredView(source, R.id.mySettingLayout, "field 'mySettingLayout' and method 'onClick'");
        target.mySettingLayout = Utils.castView(view, R.id.mySettingLayout, "field 'mySettingLayout'", LinearLayout.class);
        mySettingLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views that showUserInfo, onResume and resetToLoggedOut change. They are
        // looked up and cast in one call.
        target.myUserTypeText = Utils.findRequiredViewAsType(source, R.id.my_user_type_text, "field 'myUserTypeText'", TextView.class);
        target.myVerifiedText = Utils.findRequiredViewAsType(source, R.id.my_verified_text, "field 'myVerifiedText'", TextView.class);
        target.myVerifiedReturn = Utils.findRequiredViewAsType(source, R.id.my_verified_return, "field 'myVerifiedReturn'", ImageView.class);
        target.myCertificationImage = Utils.findRequiredViewAsType(source, R.id.my_certification_image, "field 'myCertificationImage'", ImageView.class);
        target.creditScoresText = Utils.findRequiredViewAsType(source, R.id.creditScoresText, "field 'creditScoresText'", TextView.class);

        // The description string names only the method, because no field receives this view.
        // onClick opens SubmitSuggestionsActivity for it.
        view = Utils.findRequiredView(source, R.id.feedbackLayout, "method 'onClick'");
        feedbackLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFragment target = this.target;
        // Checked and then set to null before any other work, so a second call throws here instead
        // of running the clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on every view field in MyFragment is null. Its methods that change views need
        // a new binding before they run again.
        target.scrollView = null;
        target.ivMyPhoto = null;
        target.tvUserName = null;
        target.tvUserApprove = null;
        target.relUserInfo = null;
        target.creditScores = null;
        target.creditScoresLayout = null;
        target.myScores = null;
        target.myScoresLayout = null;
        target.myLicenseLayout = null;
        target.relUserLayout = null;
        target.myAppointmentLayout = null;
        target.myOnlineBidLayout = null;
        target.myPaymentRecordLayout = null;
        target.myOrderLayout = null;
        target.myUserTypeLayout = null;
        target.myVerifiedLayout = null;
        target.myShardLayout = null;
        target.mySettingLayout = null;
        target.myUserTypeText = null;
        target.myVerifiedText = null;
        target.myVerifiedReturn = null;
        target.myCertificationImage = null;
        target.creditScoresText = null;

        // Listeners are removed through the references saved here, because the fragment's fields
        // are already null. Each reference is dropped after its listener is removed. All of them
        // were set in the constructor, so none is null when binding finished normally.
        ivMyPhotoView.setOnClickListener(null);
        ivMyPhotoView = null;
        tvUserApproveView.setOnClickListener(null);
        tvUserApproveView = null;
        relUserInfoView.setOnClickListener(null);
        relUserInfoView = null;
        creditScoresLayoutView.setOnClickListener(null);
        creditScoresLayoutView = null;
        myScoresLayoutView.setOnClickListener(null);
        myScoresLayoutView = null;
        myLicenseLayoutView.setOnClickListener(null);
        myLicenseLayoutView = null;
        relUserLayoutView.setOnClickListener(null);
        relUserLayoutView = null;
        myAppointmentLayoutView.setOnClickListener(null);
        myAppointmentLayoutView = null;
        myOnlineBidLayoutView.setOnClickListener(null);
        myOnlineBidLayoutView = null;
        myPaymentRecordLayoutView.setOnClickListener(null);
        myPaymentRecordLayoutView = null;
        myOrderLayoutView.setOnClickListener(null);
        myOrderLayoutView = null;
        myUserTypeLayoutView.setOnClickListener(null);
        myUserTypeLayoutView = null;
        myVerifiedLayoutView.setOnClickListener(null);
        myVerifiedLayoutView = null;
        myShardLayoutView.setOnClickListener(null);
        myShardLayoutView = null;
        mySettingLayoutView.setOnClickListener(null);
        mySettingLayoutView = null;
        // The feedback row's listener is removed last; it is the one view bound only for clicks.
        feedbackLayoutView.setOnClickListener(null);
        feedbackLayoutView = null;
    }
}
