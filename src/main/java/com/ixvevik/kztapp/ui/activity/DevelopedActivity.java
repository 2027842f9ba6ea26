/*
 * Placeholder screen: onCreate inflates its layout, binds views through ButterKnife, tints the
 * status bar and sets the title to "待开发" (to be developed); the bound click handler simply
 * finishes the activity.
 */
package com.ixvevik.kztapp.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evridex.component.util.StatusBarUtils;
import com.ixvevik.kztapp.R;

/**
 * @ClassName: DevelopedActivity
 * @Description: 待开发界面
 */
public class DevelopedActivity extends AppCompatActivity {
    @BindView(R.id.common_title_tv)
    TextView commonTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developed);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.village_select_status_bar));
        commonTitleTv.setText("待开发");
    }

    @OnClick(R.id.common_left_iv)
    public void onClick() {
        finish();
    }
}
