/*
 * Walks the user through closing their account in three screens held by one activity: pick a
 * reason, read a verification notice, then request and enter a code for the stored mobile number.
 * The step field decides which views show and what the back and next buttons do, so every
 * transition changes step and visibility together. Sending the code goes through PhoneCodeApi and
 * checking it goes through PhoneCodePresenter. Only after onCodeVerified does the
 * ChangePasswordPresenter ask to log the user off. onUserLoggedOff then returns logOutResultCode
 * to the caller and closes.
 */
package com.ixvevik.kztapp.ui.activity.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.adapter.ItemClickListener;
import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.util.PhoneUtils;
import com.evridex.component.util.SizeUtils;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils;
import com.evridex.component.util.VerifyCodeTimer;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.LogOutBean;
import com.ixvevik.kztapp.data.user.UserManager;
import com.ixvevik.kztapp.api.PhoneCodeApi;
import com.ixvevik.kztapp.api.PhoneCodePresenter;
import com.ixvevik.kztapp.c.request.presenter.ChangePasswordPresenter;
import com.ixvevik.kztapp.c.view.ActionView;
import com.ixvevik.kztapp.c.view.LoginCallback;
import com.ixvevik.kztapp.c.view.ResetPasswordView;
import com.ixvevik.kztapp.ui.adapter.LogOutAdapter;
import com.ixvevik.kztapp.util.ImageUtils;
import com.ixvevik.kztapp.weight.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class LogOutAccountActivity extends BaseMvpActivity implements LoginCallback, ActionView, ResetPasswordView {
    /**
     * Result code passed to setResult once the account is logged off; SettingAccountPwdActivity
     * compares its launch result with this same field and passes it on.
     */
    public static Integer logOutResultCode = 10001;

    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;
    @BindView(R.id.log_out_recycler)
    RecyclerView logOutRecycler;//存放所有注销原因的RecyclerView
    @BindView(R.id.log_out_forget_next)
    AppCompatButton logOutForgetNext;//点击按钮
    @BindView(R.id.log_out_hint)
    LinearLayout logOutHint;//验证说明栏
    @BindView(R.id.reason_cancellation)
    TextView reasonCancellation;//注销原因
    @BindView(R.id.log_out_change_phone)
    TextView logOutChangePhone;
    @BindView(R.id.log_out_change_phone_code)
    EditText logOutChangePhoneCode;//验证码
    @BindView(R.id.log_out_phone_code_layout)
    LinearLayout logOutPhoneCodeLayout;//验证码，发送验证码
    @BindView(R.id.log_out_send_message)
    TextView logOutSendMessage;//发送验证码
    private LogOutAdapter adapter;
    /**
     * Mobile number from the logged-in user's details; stays null when those details are absent,
     * and the same number is used for sending and for verifying the code.
     */
    private String phone;
    /**
     * Set as soon as a send is requested, before any reply, and never reset, so step 2 only checks
     * that a send was attempted.
     */
    private boolean codeSent;
    /**
     * Reason last tapped in the list; onCodeVerified reads its title, so it has to be set in step
     * 0 before the final step completes.
     */
    private LogOutBean selectedReason;
    /**
     * Base64 form of the password that the caller already matched, read from the login_pwd extra
     * and forwarded unchanged to logOffUser.
     */
    private String loginPassword;
    private Integer step = 0;//0:注销理由  1:注销验证  2:输入验证码
    /**
     * Backing list shared with the adapter; the click handler changes the check flags in place and
     * then refreshes, so the list must not be replaced.
     */
    private final List<LogOutBean> reasons = new ArrayList<>();

    @Override
    public void init() {

        StatusBarUtils.setColor(this, getResources().getColor(R.color.main_page_bg));
        commonTitleTv.setText(R.string.log_out_account);
        if (UserManager.getUserInfo().getUserDetail() != null) {
            phone = UserManager.getUserInfo().getUserDetail().getMobile();
            logOutChangePhone.setText(ImageUtils.maskPhone(phone));
        }
        loginPassword = getIntent().getStringExtra("login_pwd");
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        logOutRecycler.setLayoutManager(manager);
        //初始化数据
        reasons.add(new LogOutBean("使用频率不高", false));
        reasons.add(new LogOutBean("体验不好", false));
        reasons.add(new LogOutBean("找不到需要功能", false));
        reasons.add(new LogOutBean("安全/隐私顾虑", false));
        reasons.add(new LogOutBean("其他", false));
        // Makes the list single-choice: records the tapped item, enables next, checks only that
        // position and clears the rest. For example, tapping position 2 after position 0 leaves
        // only index 2 checked before notifyDataSetChanged redraws every row.
        adapter = new LogOutAdapter(context, reasons, new ItemClickListener() {
            @Override
            public void onItemClick(String item, int position) {
                selectedReason = reasons.get(position);
                logOutForgetNext.setEnabled(true);
                for (int i = 0; i < reasons.size(); i++) {
                    if (i == position) {
                        reasons.get(position).setCheck(true);
                    } else {
                        reasons.get(i).setCheck(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        logOutRecycler.setAdapter(adapter);
        SpaceItemDecoration decoration = new SpaceItemDecoration(4, SizeUtils.dp2px(context, 0));
        logOutRecycler.addItemDecoration(decoration);
    }


    @OnClick({R.id.back, R.id.log_out_forget_next, R.id.log_out_send_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Back from step 0 leaves the activity, from 1 restores the reason list and
                // relabels the button, and from 2 returns to the hint bar.
                if (step == 0) {
                    finish();
                } else if (step == 1) {
                    step = 0;
                    reasonCancellation.setVisibility(View.VISIBLE);
                    logOutRecycler.setVisibility(View.VISIBLE);
                    logOutHint.setVisibility(View.GONE);
                    logOutForgetNext.setText(R.string.save);
                } else if (step == 2) {
                    logOutHint.setVisibility(View.VISIBLE);
                    logOutPhoneCodeLayout.setVisibility(View.GONE);
                    logOutForgetNext.setText(R.string.next_step);
                    step = 1;
                }
                break;
            case R.id.log_out_forget_next:
                if (step == 0) {
                    step = 1;
                    reasonCancellation.setVisibility(View.GONE);
                    logOutRecycler.setVisibility(View.GONE);
                    logOutHint.setVisibility(View.VISIBLE);
                    logOutPhoneCodeLayout.setVisibility(View.GONE);
                    logOutForgetNext.setText(R.string.next_step);
                } else if (step == 1) {
                    step = 2;
                    logOutPhoneCodeLayout.setVisibility(View.VISIBLE);
                    logOutHint.setVisibility(View.GONE);
                    logOutForgetNext.setText(R.string.certain_log_out);
                } else if (step == 2) {
                    // A code is checked only after a send was requested and must have at least six
                    // characters after trimming, so "12345" is rejected and "123456" goes to the
                    // server.
                    if (!codeSent) {
                        ToastUtils.show(context, "请获取验证码");
                        return;
                    }
                    String code = logOutChangePhoneCode.getText().toString().trim();
                    if (TextUtils.isEmpty(code) || code.length() < 6) {
                        ToastUtils.show(context, "请输入正确验证码");
                        return;
                    }
                    //校验验证码
                    PhoneCodePresenter rpp = new PhoneCodePresenter(this);
                    // Verification is asynchronous, and it uses the same IDCardVerify type as the
                    // send; the outcome comes back through onCodeVerified or onVerifyFailed.
                    rpp.validatePhoneCode(phone, code, "IDCardVerify");
                }

                break;
            case R.id.log_out_send_message:
                if (!PhoneUtils.isValidPhone(phone) || phone.length() < 11) {
                    ToastUtils.show(context, "请输入正确的手机号格式");
                    return;
                }
                // The loading dialog shown here is hidden again by onCodeSent or onCodeFailed.
                codeSent = true;
                showLoadingDialog();
                PhoneCodeApi scp = new PhoneCodeApi(this);
                scp.getPhoneCode(phone, "IDCardVerify");
                break;
        }
    }

    @Override
    public ChangePasswordPresenter getPresenter() {
        return new ChangePasswordPresenter();
    }

    @Override
    public ActionView getView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_log_out;
    }

    @Override
    public void onError(String error) {
        hideLoadingDialog();
        ToastUtils.show(context, error);
    }

    @Override
    public void onCodeSent(String mobile) {
        hideLoadingDialog();
        // Gives the timer a total of 60000 ms and a step of 1000 ms, which is sixty one-second
        // ticks.
        new VerifyCodeTimer(logOutSendMessage, 60000L, 1000L).start();//开始计时
    }

    @Override
    public void onVerifyFailed(String message) {
        // Only shows the message; step stays at 2, so the user can enter a code again.
        ToastUtils.show(context, message);
    }

    @Override
    public void onUserLoggedOff() {
        setResult(logOutResultCode);
        finish();
    }

    @Override
    public void onCodeFailed(String errorMsg) {
        hideLoadingDialog();
        ToastUtils.show(context, errorMsg);
    }

    @Override
    public void onCodeVerified(String type) {
        String title = selectedReason.getTitle();
        ChangePasswordPresenter passwordPresenter = (ChangePasswordPresenter) presenter;
        passwordPresenter.logOffUser(loginPassword, title);

    }
}
