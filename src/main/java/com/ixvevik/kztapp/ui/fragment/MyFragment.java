/*
 * Runs the profile tab. It shows either the signed-in user's name, type, verified style and photo,
 * or a "登录" placeholder, and it picks the header card's background from the current theme title.
 * onResume chooses which of the two states to draw from the cached UserInfo and the stored
 * "cookie" value. In the signed-in case it also calls presenter.loadUserInfo() and then
 * presenter.loadCreditScore(), and the presenter answers through showUser, which saves the info and
 * draws it again. The theme title is written both by onResume and by an RxBus subscription, and
 * applyThemeBackground turns it into a drawable. All clicks go through one handler, which sends
 * signed-out users to LoginActivity first.
 */
package com.ixvevik.kztapp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpFragment;
import com.evridex.component.base.ErrorView;
import com.evridex.component.rx.DisposableManager;
import com.evridex.component.rx.RxBus;
import com.evridex.component.util.SpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.constant.AppConstants;
import com.ixvevik.kztapp.base.BaseApp;
import com.ixvevik.kztapp.data.local.CacheStore;
import com.ixvevik.kztapp.data.user.UserManager;
import com.ixvevik.kztapp.bean.result.ThemeTaskInfo;
import com.ixvevik.kztapp.bean.result.user.UserInfo;
import com.ixvevik.kztapp.presenter.home.UserInfoPresenter;
import com.ixvevik.kztapp.c.view.UserView;
import com.ixvevik.kztapp.util.ImageLoader;
import com.ixvevik.kztapp.ui.activity.setting.SettingActivity;
import com.ixvevik.kztapp.ui.activity.setting.SubmitSuggestionsActivity;
import com.ixvevik.kztapp.ui.activity.user.LoginActivity;
import com.ixvevik.kztapp.ui.activity.user.UserInfoActivity;

import java.lang.reflect.Type;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Acts as its own UserView: getMvpView returns asView(), and asView returns this instance.
 */
public class MyFragment extends BaseMvpFragment<UserView, UserInfoPresenter> implements UserView {
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.iv_my_photo)
    ImageView ivMyPhoto;
    @BindView(R.id.tv_user_name)
    TextView tvUserName; //用户名
    @BindView(R.id.tv_user_approve)
    TextView tvUserApprove;//是否已认证
    @BindView(R.id.rel_userInfo)
    RelativeLayout relUserInfo;//个人资料
    @BindView(R.id.creditScores)
    TextView creditScores;
    @BindView(R.id.creditScoresLayout)
    LinearLayout creditScoresLayout;
    @BindView(R.id.myScores)
    TextView myScores;
    @BindView(R.id.myScoresLayout)
    LinearLayout myScoresLayout;
    @BindView(R.id.myLicenseLayout)
    LinearLayout myLicenseLayout;
    @BindView(R.id.rel_user_layout)
    RelativeLayout relUserLayout;
    @BindView(R.id.myAppointmentLayout)
    LinearLayout myAppointmentLayout;
    @BindView(R.id.myOnlineBidLayout)
    LinearLayout myOnlineBidLayout;
    @BindView(R.id.myPaymentRecordLayout)
    LinearLayout myPaymentRecordLayout;
    @BindView(R.id.myOrderLayout)
    LinearLayout myOrderLayout;
    @BindView(R.id.myUserTypeLayout)
    LinearLayout myUserTypeLayout;
    @BindView(R.id.myVerifiedLayout)
    LinearLayout myVerifiedLayout;
    @BindView(R.id.myShardLayout)
    LinearLayout myShardLayout;
    @BindView(R.id.mySettingLayout)
    LinearLayout mySettingLayout;
    @BindView(R.id.my_user_type_text)
    TextView myUserTypeText;
    @BindView(R.id.my_verified_text)
    TextView myVerifiedText;
    @BindView(R.id.my_verified_return)
    ImageView myVerifiedReturn;
    @BindView(R.id.creditScoresText)
    TextView creditScoresText;//信用评分
    @BindView(R.id.my_certification_image)
    ImageView myCertificationImage;
    /**
     * Set in initViews and then handed to DisposableManager.
     */
    private Disposable themeDisposable;
    /**
     * Last value read from the "photo" preference in showUserInfo; it is the empty string when
     * nothing is stored.
     */
    private String photoUrl;
    /**
     * Always one of the three card drawables that applyThemeBackground chooses, and it is the one
     * last applied to relUserLayout.
     */
    private int themeBackgroundRes = R.drawable.card_background;
    /**
     * Starts as the default title, which falls to the else branch of applyThemeBackground and so
     * gives card_background.
     */
    private String themeTitle = "默认主题";

    /**
     * Registered in a field initializer, so registration happens while the fragment is built,
     * before it reaches STARTED, as registerForActivityResult requires. The photo and profile-row
     * clicks launch UserInfoActivity through it. A RESULT_OK return calls
     * presenter.loadUserInfo(), and any other result code is ignored.
     */
    ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // 刷新登录信息
                        presenter.loadUserInfo();
                    }
                }
            });

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onError(String msg) {

    }


    @Override
    public void initViews() {
        //初始化grid列表
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        // Theme events are moved to the main thread because the handler ends in
        // applyThemeBackground, which changes relUserLayout.
        themeDisposable = RxBus.getInstance().toObservable(ThemeTaskInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(themeTaskInfo ->{
                    // Skips null events, empty titles and the title already in use, so a repeated
                    // post does not apply the background again. Example: the title is the default
                    // and an event brings "红色主题", so the title is updated and card_background2 is
                    // applied.
                    if (themeTaskInfo != null && !TextUtils.isEmpty(themeTaskInfo.getThemeTitle()) && !themeTitle.equals(themeTaskInfo.getThemeTitle())) {
                        themeTitle = themeTaskInfo.getThemeTitle();
                        applyThemeBackground();
                    }
                });
        DisposableManager.addDisposable(themeDisposable);
    }

    @Override
    public UserView getMvpView() {
        return asView();
    }

    /**
     * 加载用户签名照片
     */
    public void loadPhoto(String photoUrl) {
        // A null or empty URL leaves the current image as it is; it is not reset to the default
        // icon.
        if (!TextUtils.isEmpty(photoUrl)) {
            ImageLoader.loadImage(getActivity(), photoUrl, this.ivMyPhoto);
        }
    }

    @Override
    public void showCreditScore(String score) {
        // The argument is shown after the credit label. Null or empty hides the whole row.
        if (TextUtils.isEmpty(score)) {
            creditScoresText.setVisibility(View.GONE);
        } else {
            creditScoresText.setVisibility(View.VISIBLE);
            creditScoresText.setText("信用玫瑰分：" + score);
        }
    }

    @OnClick({R.id.iv_my_photo, R.id.rel_userInfo, R.id.creditScoresLayout, R.id.myScoresLayout,
            R.id.myLicenseLayout, R.id.rel_user_layout, R.id.myAppointmentLayout, R.id.myOnlineBidLayout,
            R.id.myPaymentRecordLayout, R.id.myOrderLayout, R.id.myUserTypeLayout, R.id.myVerifiedLayout,
            R.id.myShardLayout, R.id.mySettingLayout, R.id.tv_user_approve, R.id.feedbackLayout})
    public void onClick(View view) {
        // Both a cached UserInfo and a non-empty "cookie" preference are needed. If either is
        // missing, LoginActivity starts with plain startActivity, so no result comes back, and the
        // return skips the switch.
        if (UserManager.getUserInfo() == null || TextUtils.isEmpty((CharSequence) SpUtils.getInstance(BaseApp.getInstance()).get("cookie", ""))) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        // Only four of the bound ids have a case. Every other bound id passes the login check and
        // then does nothing.
        switch (view.getId()) {
            case R.id.rel_userInfo:
                Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                // Goes through loginLauncher, so a RESULT_OK from UserInfoActivity reaches
                // presenter.loadUserInfo().
                loginLauncher.launch(intent);
                break;
            case R.id.iv_my_photo:
                //我的资料
                Intent userInfoIntent = new Intent(getActivity(), UserInfoActivity.class);
                loginLauncher.launch(userInfoIntent);
                break;
            case R.id.mySettingLayout:
                Intent settingIntent = new Intent(getActivity(), SettingActivity.class);
                // Plain startActivity, so any result from SettingActivity is not seen here.
                startActivity(settingIntent);
                break;
            case R.id.feedbackLayout:
                startActivity(new Intent(getActivity(), SubmitSuggestionsActivity.class));
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The cached theme task is stored as JSON under "theme_task". If it is empty, parsing is
        // skipped and themeTitle keeps its current value.
        String jsonStr = CacheStore.get(getActivity()).getAsString("theme_task");
        if (!TextUtils.isEmpty(jsonStr)) {
            Gson gson = new Gson();
            Type type = new TypeToken<ThemeTaskInfo>() {}.getType();
            ThemeTaskInfo themeTaskInfo = gson.fromJson(jsonStr, type);
            // Only task status "1" takes the cached title. With any other status, the title set
            // earlier by the bus or a previous resume stays.
            if (themeTaskInfo != null && themeTaskInfo.getTaskStatus().equals("1")) {
                themeTitle = themeTaskInfo.getThemeTitle(); // 设置主题标题
            }
        }
        // Runs every time, even when the title did not change, so a newly built view still gets
        // the matching card.
        applyThemeBackground(); // 应用主题背景
        UserInfo userInfo = UserManager.getUserInfo();
        // The same two-part login check as onClick.
        if (userInfo != null && !TextUtils.isEmpty((CharSequence) SpUtils.getInstance(BaseApp.getInstance()).get("cookie", ""))) {
            // Cached info is drawn at once. The presenter calls follow, and when fresh info is
            // delivered, showUser draws it again.
            showUserInfo(userInfo);
            presenter.loadUserInfo();
            presenter.loadCreditScore();
        } else {
            // Signed-out state. Unlike resetToLoggedOut, this branch also puts back the default
            // photo.
            setUserName("登录");
            myUserTypeText.setText("");
            tvUserApprove.setVisibility(View.GONE);
            myVerifiedText.setText("");//实名认证
            myCertificationImage.setImageResource(R.drawable.my_certification);
            ivMyPhoto.setImageResource(R.drawable.icon_my_default);
            creditScoresText.setVisibility(View.GONE);//信用玫瑰分
        }
    }

    private void applyThemeBackground() {
        // Example: "青色主题" gives card_background3. Any title other than the two named ones,
        // including the default, gives card_background. The result is kept in themeBackgroundRes
        // before it is applied.
        if (themeTitle.equals("红色主题")) {
            themeBackgroundRes = R.drawable.card_background2;
        } else if (themeTitle.equals("青色主题")) {
            themeBackgroundRes = R.drawable.card_background3;
        } else {
            themeBackgroundRes = R.drawable.card_background;
        }
        relUserLayout.setBackgroundResource(themeBackgroundRes); // 设置主题背景
    }

    @Override
    public UserInfoPresenter getPresenter() {
        return new UserInfoPresenter();
    }

    private void showUserInfo(UserInfo userInfo) {
        // A null user detail falls through to message_code_89. Otherwise the user type is checked
        // first against the text-producer constant and then against the video-producer constant.
        if (userInfo.getUserDetail() != null && userInfo.getUserDetail().getUserType().equals(AppConstants.USER_TYPE_TEXT_PRODUCER)) {
            myUserTypeText.setText(R.string.message_code_72);
        }else if (userInfo.getUserDetail() != null && userInfo.getUserDetail().getUserType().equals(AppConstants.USER_TYPE_VIDEO_PRODUCER)) {
            myUserTypeText.setText(R.string.message_code_87);
        } else {
            myUserTypeText.setText(R.string.message_code_89);
        }
        // The verified styling below is applied for every user passed in; none of it depends on
        // userInfo's fields.
        tvUserApprove.setVisibility(View.GONE);//实名认证
        tvUserApprove.setText(R.string.message_code_619);
        myVerifiedText.setText(R.string.message_code_8);
        //设置已认证样式
        myCertificationImage.setImageResource(R.drawable.my_certification_pass);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes raw pixels, so the 38 right margin is not scaled for screen density.
        layoutParams.setMargins(0, 0, 38, 0);
        myVerifiedText.setLayoutParams(layoutParams);
        myVerifiedReturn.setVisibility(View.GONE);

        setUserName(userInfo.getUserName());
        // The photo URL comes from preferences, not from userInfo, so a fresh userInfo does not
        // change it.
        photoUrl = SpUtils.getInstance(BaseApp.getInstance()).getString("photo", "");
        if (!TextUtils.isEmpty(photoUrl)) {
            loadPhoto(photoUrl);
        }

    }
    public void setUserName(String userName){
        tvUserName.setText(userName);//用户名
    }

    @Override
    public void showUser(UserInfo userInfo) {
        String cookie=SpUtils.getInstance(getActivity()).get("cookie", "");
        userInfo.setBgToken(cookie);
        UserManager.saveUserInfo(userInfo);
        showUserInfo(userInfo);
    }
    public void scrollToTop(boolean ifTop) {
        // With false this does nothing.
        if(ifTop) {
            scrollView.smoothScrollTo(0,0);
        }

    }

    public void resetToLoggedOut(boolean ifTop) {
        // With false this does nothing. When it runs, it leaves the photo and the theme background
        // unchanged.
        if (ifTop) {
            // 重置成未登录状态的 UI
            setUserName("登录");
            myUserTypeText.setText("");
            tvUserApprove.setVisibility(View.GONE);
            myVerifiedText.setText("");//实名认证
            myCertificationImage.setImageResource(R.drawable.my_certification);
            creditScoresText.setVisibility(View.GONE);//信用玫瑰分
            creditScoresText.setVisibility(View.GONE);
        }
    }

    public UserView asView() {
        return this;
    }


}
