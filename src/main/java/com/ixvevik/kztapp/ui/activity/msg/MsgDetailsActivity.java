/*
 * Shows one message's details. init reads the message id from the launching intent, sets the
 * header title from an optional "source" extra, and asks MessagePresenter to load the message. The
 * presenter replies through MsgDetailsView: showMsgDetail fills the four text views, while
 * showMsgError or onError only show a toast. init writes to commonTitleTv directly, so view
 * binding must be finished before it runs.
 */
package com.ixvevik.kztapp.ui.activity.msg;

import android.annotation.SuppressLint;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.DateUtils;
import com.evridex.component.util.StatusBarUtils;
import com.evridex.component.util.ToastUtils2;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.MsgDetailsRes;
import com.ixvevik.kztapp.c.request.presenter.MessagePresenter;
import com.ixvevik.kztapp.c.view.MsgDetailsView;

/**
 * Describe:消息详情页面
 */

public class MsgDetailsActivity extends BaseMvpActivity<MsgDetailsView, MessagePresenter> implements MsgDetailsView {

    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;
    @BindView(R.id.msg_title)
    TextView msgTitle;
    @BindView(R.id.msg_source)
    TextView msgSource;
    @BindView(R.id.msg_time)
    TextView msgTime;
    @BindView(R.id.msg_content)
    TextView msgContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_detail;
    }

    @OnClick({R.id.common_left_iv})
    public void onClick() {
        finish();
    }


    @Override
    public void init() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        // msgId is null when the caller passed no "msg_id" extra; it goes to the presenter
        // unchanged.
        String msgId = getIntent().getStringExtra("msg_id");
        // The test is hasExtra rather than a null check on the string, so a "source" extra that is
        // present but null still takes this branch.
        if (getIntent().hasExtra("source")){
            commonTitleTv.setText(getIntent().getStringExtra("source"));
        }
        else {
            commonTitleTv.setText(R.string.business_notifications);
        }
        presenter.loadMsgDetails(msgId);
    }

    @Override
    public MessagePresenter getPresenter() {
        // A new presenter instance is built on every call; it keeps no state from earlier calls.
        return new MessagePresenter();
    }

    public MsgDetailsView asView() {
        return this;
    }

    @Override
    public MsgDetailsView getView() {
        return this;
    }

    @Override
    public void onError(String message) {
        ToastUtils2.showToast(context, message);
    }

    @SuppressLint("NewApi")
    @Override
    public void showMsgDetail(MsgDetailsRes msgDetailsRes) {
        msgTitle.setText(msgDetailsRes.getMsgTitle());
        // The value is joined to the label with string concatenation, so a null source shows as
        // the text "null" after the label.
        msgSource.setText("消息来源："+msgDetailsRes.getMsgSource());
        // The raw push time is passed through DateUtils.formatIsoDateTime before display; that
        // method decides which input formats it accepts.
        msgTime.setText(DateUtils.formatIsoDateTime(msgDetailsRes.getPushTime()));
        // Two full-width spaces are put before the content to indent its first line as a
        // paragraph.
        msgContent.setText("　　"+msgDetailsRes.getMsgContent());
    }

    @Override
    public void showMsgError(String s) {
        ToastUtils2.showToast(context, s);
    }
}
