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

/**
 * @ClassName: DevelopedActivity
 * @Description: 待开发界面
 */
public class DevelopedActivity extends AppCompatActivity {
    @BindView(2131297837)
    TextView commonTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492921);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(2131101124));
        commonTitleTv.setText("待开发");
    }

    @OnClick(2131297831)
    public void onClick() {
        finish();
    }
}
