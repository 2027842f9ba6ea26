/*
 * Runs the launch screen. On create it binds views, applies any cached welcome image and footer
 * text, then reads the "isFirst" flag in the "config" preferences to choose between a five-page
 * intro with an agreement dialog and a straight countdown. Returning users get ThemeTaskService
 * started and a four-second skip countdown that opens MainActivity when it ends or when the label
 * is tapped. First-time users see the intro pager, and the listeners on its last page clear the
 * flag, hide the intro and start the same countdown. The static instance field points at this
 * activity from init until onDestroy.
 */
package com.ixvevik.kztapp.ui.activity.launcher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evridex.component.lifecycle.ActivityInjector;
import com.evridex.component.util.StatusBarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.data.local.CacheStore;
import com.ixvevik.kztapp.bean.result.AppWelcomeInfo;
import com.ixvevik.kztapp.service.ThemeTaskService;
import com.ixvevik.kztapp.ui.activity.MainActivity;
import com.ixvevik.kztapp.ui.adapter.IntroductoryAdapter;
import com.ixvevik.kztapp.util.ImageUtils;
import com.ixvevik.kztapp.weight.dialog.SplashDialog;

import java.util.ArrayList;

/**
 * Implements the dialog's listener so SplashDialog can report the user's choice back through
 * onAgreementChoice once showSplashDialog has registered this activity.
 */
public class SplashActivity extends AppCompatActivity implements SplashDialog.AgreementListener {
    /**
     * Set in init and cleared in onDestroy, so other code sees a non-null value only while this
     * activity is alive.
     */
    public static SplashActivity instance = null;

    /**
     * Package-private because the intro click listeners write the "isFirst" flag through it. It is
     * assigned only in checkFirstLaunch, so those listeners depend on that method having run
     * first.
     */
    SharedPreferences prefs;
    /**
     * Holds the five inflated intro pages in display order. Index 4 is the last page, whose
     * buttons end the intro.
     */
    private ArrayList<View> introViews;
    @BindView(R.id.splash_time)
    TextView splashTime;

    @BindView(R.id.splash_title)
    TextView splashTitle;

    @BindView(R.id.splash_img)
    ImageView splashImg;

    private SplashDialog splashDialog;

    /**
     * At most one timer exists. It is set to null whenever it is cancelled, so startSkipCountdown
     * can build a fresh one and repeated calls never stack timers.
     */
    private CountDownTimer skipTimer;
    private CacheStore cacheManager;

    /**
     * Bound views stay package-private because SplashActivity_ViewBinding assigns them directly,
     * and the intro listeners hide this layout.
     */
    @BindView(R.id.introductory_layout)
    RelativeLayout introductoryLayout;

    @BindView(R.id.introductory_view_pager)
    ViewPager introductoryViewPager;

    /**
     * Five page-indicator dots, matched by position to pager pages 0 through 4.
     */
    @BindView(R.id.introductory_view1)
    View introductoryView1;

    @BindView(R.id.introductory_view2)
    View introductoryView2;

    @BindView(R.id.introductory_view3)
    View introductoryView3;

    @BindView(R.id.introductory_view4)
    View introductoryView4;

    @BindView(R.id.introductory_view5)
    View introductoryView5;

    /**
     * Builds a new dialog on each call and registers this activity, so the agreement result
     * arrives in onAgreementChoice.
     */
    private void showSplashDialog() {
        splashDialog = new SplashDialog(this);
        splashDialog.setListener(this);
        splashDialog.show();
    }

//  跳转到主页
    private void skipToMain() {
        // Cancelling first stops a pending onFinish from launching MainActivity a second time when
        // the user taps skip before the countdown ends.
        if (skipTimer != null) {
            skipTimer.cancel();
            skipTimer = null;
        }
        // Nothing here finishes the splash, so it stays on the back stack under MainActivity.
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
    }

//    首页倒计时
    void startSkipCountdown() {
        {
            splashTime.setVisibility(View.VISIBLE);

            // The null check keeps a single countdown. A second call while a timer runs only shows
            // the label again.
            if (skipTimer == null) {
                // Runs 4000 ms in total with a tick every 1000 ms. onTick receives the remaining
                // milliseconds, so a tick at 3999 ms shows "跳过 3s", and a tick under 1000 ms gives
                // 0 and shows only "跳过".
                skipTimer = new CountDownTimer(4000, 1000) {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onTick(long l) {
                        long time = l / 1000;
                        if (time <= 0) {
                            splashTime.setText("跳过");
                        } else {
                            splashTime.setText("跳过 " + time + "s");
                        }
                    }

                    @Override
                    public void onFinish() {
                        skipToMain();
                    }
                }.start();
            }
        }
    }

//    检测是是否第一次安装
    private void checkFirstLaunch() {
        // Full screen is applied before the branch is chosen, so both the intro and the countdown
        // run in full screen.
        ImageUtils.setFullScreen(this);

        // If a welcome entry was cached earlier, it replaces the layout's default image and footer
        // text. Without a cache entry the defaults stay.
        AppWelcomeInfo welcomeInfo = (AppWelcomeInfo) cacheManager.getObject("welcome_info");
        if (welcomeInfo != null) {
            bindWelcomeInfo(welcomeInfo);
        }

//        获取数据
        prefs = getSharedPreferences("config", Context.MODE_PRIVATE);
        // The default is true, so a fresh install, or one whose data was cleared, takes the intro
        // branch until a last-page listener writes false.
        boolean isFirst = prefs.getBoolean("isFirst", true);
        if (isFirst) {
            introductoryLayout.setVisibility(View.VISIBLE);

            // 创建手机引导页集合
            introViews = new ArrayList<View>();

            // The adapter shows these views as pages 0 to 4, and the indicator switch below
            // assumes the same order.
            introViews.add(inflateView(R.layout.activity_introductory1));
            introViews.add(inflateView(R.layout.activity_introductory2));
            introViews.add(inflateView(R.layout.activity_introductory3));
            introViews.add(inflateView(R.layout.activity_introductory4));
            introViews.add(inflateView(R.layout.activity_introductory5));

            // Only the last page gets listeners. Its finish and skip buttons both hide the intro,
            // store the flag and start the countdown.
            introViews.get(4).findViewById(R.id.next_step3).setOnClickListener(new IntroFinishClickListener(SplashActivity.this));
            introViews.get(4).findViewById(R.id.introductory_skip).setOnClickListener(new IntroSkipClickListener(SplashActivity.this));

            // 引导页适配器
            IntroductoryAdapter introAdapter = new IntroductoryAdapter(introViews);
            introductoryViewPager.setAdapter(introAdapter);

            // Highlights the dot for the selected page and resets the other four. For example,
            // selecting page 2 gives introductoryView3 the _ico shape. A position outside 0 to 4
            // leaves every dot unchanged.
            introductoryViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int i) {
                    switch (i) {
                        case 0:
                            introductoryView1.setBackgroundResource(R.drawable.shape_intro_point_ico);
                            introductoryView2.setBackgroundResource(R.drawable.shape_intro_point);
                            introductoryView3.setBackgroundResource(R.drawable.shape_intro_point);
                            introductoryView4.setBackgroundResource(R.drawable.shape_intro_point);
                            introductoryView5.setBackgroundResource(R.drawable.shape_intro_point);
                            break;
                        case 1:
                            introductoryView1.setBackgroundResource(R.drawable.shape_intro_point);
                            introductoryView2.setBackgroundResource(R.drawable.shape_intro_point_ico);
                            introductoryView3.setBackgroundResource(R.drawable.shape_intro_point);
                            introductoryView4.setBackgroundResource(R.drawable.shape_intro_point);
                            introductoryView5.setBackgroundResource(R.drawable.shape_intro_point);
                            break;
                        case 2:
                            introductoryView1.setBackgroundResource(R.drawable.shape_intro_point);
                            introductoryView2.setBackgroundResource(R.drawable.shape_intro_point);
                            introductoryView3.setBackgroundResource(R.drawable.shape_intro_point_ico);
                            introductoryView4.setBackgroundResource(R.drawable.shape_intro_point);
                            introductoryView5.setBackgroundResource(R.drawable.shape_intro_point);
                            break;
                        case 3:
                            introductoryView1.setBackgroundResource(R.drawable.shape_intro_point);
                            introductoryView2.setBackgroundResource(R.drawable.shape_intro_point);
                            introductoryView3.setBackgroundResource(R.drawable.shape_intro_point);
                            introductoryView4.setBackgroundResource(R.drawable.shape_intro_point_ico);
                            introductoryView5.setBackgroundResource(R.drawable.shape_intro_point);
                            break;
                        case 4:
                            introductoryView1.setBackgroundResource(R.drawable.shape_intro_point);
                            introductoryView2.setBackgroundResource(R.drawable.shape_intro_point);
                            introductoryView3.setBackgroundResource(R.drawable.shape_intro_point);
                            introductoryView4.setBackgroundResource(R.drawable.shape_intro_point);
                            introductoryView5.setBackgroundResource(R.drawable.shape_intro_point_ico);
                            break;
                    }
                }

                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });

//            弹出提示框
            showSplashDialog();

        } else {
            // Returning users start the service here. First-time users start it only after
            // agreeing in the dialog.
            startService(new Intent(SplashActivity.this, ThemeTaskService.class));
            startSkipCountdown();
        }
    }

//    获得引导页
    private View inflateView(int resId) {
        // Inflating with a null parent gives a detached view that the adapter can attach to the
        // pager later. The page root's XML layout params are not applied.
        return LayoutInflater.from(this).inflate(resId, null);
    }

    public void init() {
        // The instance is recorded before the launch check, so the static reference is already set
        // while either branch runs.
        instance = this;
        checkFirstLaunch();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        StatusBarUtils.setStatusBar(this);
        // Binding must follow setContentView, because the views are looked up in the content that
        // was just set.
        ButterKnife.bind(this);
        ActivityInjector.attach(this);

        // The cache must exist before init, because checkFirstLaunch reads the welcome info from
        // it.
        cacheManager = CacheStore.get(this);

         init();
    }

    /**
     * The label becomes visible only when the countdown starts, so tapping it skips the rest of
     * the wait.
     */
    @OnClick(R.id.splash_time)
    public void onClick() {
        skipToMain();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from starting MainActivity after the splash has been
        // destroyed.
        if (skipTimer != null) {
            skipTimer.cancel();
            skipTimer = null;
        }

        ActivityInjector.detach(this);

        if (SplashActivity.instance != null) {
            SplashActivity.instance = null;
        }
    }

    private void bindWelcomeInfo(AppWelcomeInfo welcomeInfo) {
        splashTitle.setText(welcomeInfo.getFootText());
        // The cached image path is appended to a fixed base address and loaded into the splash
        // image with a cross-fade.
        String imgUrl = "https://app.example" + welcomeInfo.getImgUrl();
        Glide.with(this).load(imgUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(splashImg);
    }

    @Override
    public void onAgreementChoice(boolean isAgree, SplashDialog dialog) {
        // Declining closes the splash. Agreeing starts the service, but neither branch starts the
        // countdown, so the user stays on the intro until a last-page button calls
        // startSkipCountdown.
        if (!isAgree) {
            finish();
        } else {
            startService(new Intent(SplashActivity.this, ThemeTaskService.class));
        }
        // The stored dialog is dismissed in both cases.
        if (splashDialog != null) {
            splashDialog.dismiss();
        }
    }

}
