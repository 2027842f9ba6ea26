/*
 * Shows a fixed reminder-detail screen saying the data has been deleted. It binds its views with
 * ButterKnife in onCreate. Both the back icon and the hardware back key finish the screen with
 * result code 1 and the launching intent as data, so the caller learns that the item was not
 * found.
 */
package com.ixvevik.kztapp.ui.activity.msg;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evridex.component.util.StatusBarUtils;
import com.ixvevik.kztapp.R;

/**
 * @Describe: 温馨提示消息不存在详情
 */
public class ReminderNotFoundActivity extends AppCompatActivity {
    @BindView(com.baidu.map.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.evridex.jsbridgesdk.R.id.common_iv_right)
    ImageView commonIvRight;
    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;

    @OnClick(R.id.common_left_iv)
    public void onClick() {
        // Returns the same result code and intent as the hardware back path below, so the caller
        // sees one outcome either way.
        setResult(1,getIntent());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_notfound);
        // bind must follow setContentView, because it looks the views up in the layout that was
        // just set.
        ButterKnife.bind(this);
        // 设置状态栏颜色
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));

        commonTitleTv.setText("温馨提示详情");
        tvTitle.setText("该数据已删除");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    //实体返回按键事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press counts, not auto-repeat events while the key is held.
        // Returning true consumes the key, so the default back handling does not also run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            setResult(1,getIntent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
