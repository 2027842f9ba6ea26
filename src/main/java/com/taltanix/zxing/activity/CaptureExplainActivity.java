/*
 * Shows a static help page about scanning, with a back button that closes it. When started with
 * isGMeetScan set, the detail text is replaced by the meeting-scan explanation; otherwise the
 * layout's own text stays.
 */
package com.taltanix.zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taltanix.sdk.R;

public class CaptureExplainActivity extends Activity {
    private boolean gMeetScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_explain);
        findViewById(R.id.back).setOnClickListener(this::onBackClicked);
        TextView tvExplain = (TextView) findViewById(R.id.tv_tips_detail);
        gMeetScan = getIntent().getBooleanExtra("isGMeetScan", false);
        if(gMeetScan){
            tvExplain.setText(R.string.txt_scan_gmeet_cause_details);
        }
    }

    private void onBackClicked(View view) {
        finish();
    }
}
