/*
 * Details of one complaint/suggestion record, opened from ComplaintRecordActivity with the whole
 * ComplaintRecordInfoRes under "complaint_record": title, content, the app it concerns, the
 * submit time and whether it has been processed. Nothing is requested.
 */
package com.ixvevik.kztapp.ui.activity.setting;

import android.widget.TextView;

import com.evridex.component.base.BaseMvpActivity;
import com.evridex.component.base.BasePresenter;
import com.evridex.component.base.ErrorView;
import com.evridex.component.util.StatusBarUtils;
import com.ixvevik.kztapp.R;
import com.ixvevik.kztapp.bean.result.ComplaintRecordInfoRes;
import com.ixvevik.kztapp.constant.AppConstants;

public class SuggestionsDetailsActivity extends BaseMvpActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggestions_details;
    }

    @Override
    public void init() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_color));
        ((TextView) findViewById(R.id.common_title_tv)).setText(R.string.suggestions_details);
        findViewById(R.id.common_back_img).setOnClickListener(v -> finish());
        ComplaintRecordInfoRes record = (ComplaintRecordInfoRes) getIntent().getSerializableExtra("complaint_record");
        if (record == null) {
            return;
        }
        ((TextView) findViewById(R.id.suggestions_details_title)).setText(record.getTitle());
        ((TextView) findViewById(R.id.suggestions_details_content)).setText(record.getContent());
        ((TextView) findViewById(R.id.suggestions_details_app)).setText(record.getAppName());
        ((TextView) findViewById(R.id.suggestions_details_time)).setText(record.getCreateTime());
        ((TextView) findViewById(R.id.suggestions_details_status)).setText(
                AppConstants.STATUS_PROCESSED.equals(record.getStatus()) ? "已处理" : "待处理");
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public ErrorView getView() {
        return null;
    }
}
