/*
 * Hosts a CaptureFragment that scans codes and acts on the decoded text. The isGMeetScan extra is
 * read once, handed to the fragment as an argument and kept in gMeetScan, which picks both the
 * result handling and the invalid-code message. In that mode the text goes back to the caller as
 * result_string with RESULT_OK. Otherwise the server address of an accepted code ("ip:port") is
 * forwarded to a fixed deep-link activity.
 */
package com.taltanix.zxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.taltanix.sdk.R;

public class CaptureActivity extends FragmentActivity {

    protected CaptureFragment captureFragment;
    private boolean gMeetScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        captureFragment = new CaptureFragment();
        Bundle bundle = new Bundle();
        gMeetScan = getIntent().getBooleanExtra("isGMeetScan", false);
        bundle.putBoolean("isGMeetScan", gMeetScan);
        captureFragment.setArguments(bundle);
        captureFragment.setScanCallback(resultCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();
        captureFragment.setCameraErrorListener(e -> logCallbackError(e));
    }


    /**
     * Result callback
     */
    BitmapDecoder.ScanCallback resultCallback = new BitmapDecoder.ScanCallback() {

        @Override
        public void onBarcodeDecoded(Bitmap bitmap, String result) {
            if(gMeetScan) {
                Intent intent = new Intent();
                intent.putExtra("result_string", result);
                setResult(RESULT_OK, intent);
                finish();
            }else {
                // The fragment hands over the server of an accepted code as "ip:port"; the login
                // guide reads it from result_string.
                if (result.contains(":")) {

                    Uri uri = Uri.parse("exampleapp://guide/login");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.putExtra("result_string", result);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // With no activity to resolve the intent, it returns without finishing, so the
                    // user stays on the scanner instead of startActivity throwing
                    // ActivityNotFoundException.
                    if (getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
                        return;
                    } else {
                        startActivity(intent);
                        finish();
                    }
                }

            }
        }

        @Override
        public void onDecodeFailed() {
            // The same flag that picks the result path also picks which message explains the
            // rejected code.
            String msg = gMeetScan ? getString(R.string.txt_scan_gmeet_invalid_code) : getString(R.string.capture_invalid_code);
            Toast toast = Toast.makeText(CaptureActivity.this, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    };

    /**
     * Static, so it holds no reference to the activity; a null exception is not logged.
     */
    private static void logCallbackError(Exception e) {
        if (e != null) {
            Log.e("TAG", "callBack: ", e);
        }
    }
}
