/*
 * Lets the user pick protocol, resolution, bit rate and frame rate for one video stream and
 * returns the choice to the caller as an activity result. onCreate inflates the layout, fills the
 * option lists, seeds the fields from the intent or from defaults, and routes every bound click
 * through the AspectJ click aspect into handleClick. handleClick opens a picker dialog per
 * setting, whose listener updates the field and its label, or finishes with a result on back, sure
 * or a confirmed delete. Protocol and resolution travel as list indices, while bit rate and frame
 * rate travel as the chosen option text.
 */
package com.taltanix.videoconference.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.setting.MenuDialog;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SingleVideoStreamSettingActivity  extends BaseActivity implements View.OnClickListener {
    private TextView nameView;
    private TextView resolutionView;
    private TextView protocolView;
    private TextView frameratView;
    private TextView bitrateView;
    private TextView delView;

    /**
     * videoFormat and videoProtocol are positions in resolutionOptions and protocolOptions, while
     * frameRate and bitRate hold option text; all four go back to the caller unchanged.
     */
    int videoFormat;
    int videoProtocol;
    String frameRate;
    String bitRate;
    String name;
    /**
     * Read from the intent with true as the default; it decides the title, whether delete is shown
     * and whether name is returned.
     */
    Boolean isNew;

    /**
     * The position in each list is the value stored and returned, so reordering or inserting
     * entries changes what a stored index means.
     */
    private List<String> resolutionOptions = new ArrayList<String>();
    private List<String> protocolOptions = new ArrayList<String>();
    private List<String> frameRateOptions = new ArrayList<String>();
    private List<String> bitRateOptions = new ArrayList<String>();

    private void initViews(){
        nameView = (TextView)findViewById(R.id.conf_name);
        protocolView = (TextView)findViewById(R.id.video_protocol_value);
        resolutionView = (TextView)findViewById(R.id.video_resolution_value);
        bitrateView = (TextView)findViewById(R.id.video_bitrate_value);
        frameratView = (TextView)findViewById(R.id.video_framerate_value);
        delView = (TextView)findViewById(R.id.video_conf_delete);

        // Must run before the index lookups below, since get on an empty list throws.
        fillOptions();

        isNew = getIntent().getBooleanExtra("isNew",true);

        if (!isNew){
            name = getIntent().getStringExtra("name");
            // Indices from the intent are used directly, so a value outside the list size throws
            // IndexOutOfBoundsException.
            videoFormat = getIntent().getIntExtra("videoFormat",0);
            videoProtocol = getIntent().getIntExtra("videoProtocol",0);
            frameRate = getIntent().getStringExtra("frameRate");
            bitRate = getIntent().getStringExtra("bitRate");

            // The heading uses a fixed string; the passed name is kept only to return it.
            nameView.setText(getResources().getString(R.string.video_conference_setting));
            protocolView.setText(protocolOptions.get(videoProtocol));

            resolutionView.setText(resolutionOptions.get(videoFormat));

            bitrateView.setText(bitRate+"kbps");

            frameratView.setText(frameRate);


        }else {

            // Defaults pick the first entry of every list: index 0 shows "H261" and "CIF", and
            // "128" and "5" match the first bit rate and frame rate options.
            videoFormat = 0;
            videoProtocol = 0;
            bitRate = "128";
            frameRate = "5";

            nameView.setText(getResources().getString(R.string.video_conference_create_setting));
            protocolView.setText(protocolOptions.get(videoProtocol));

            resolutionView.setText(resolutionOptions.get(videoFormat));

            bitrateView.setText(bitRate+"kbps");

            frameratView.setText(frameRate);
            // A new setting has nothing to delete, so the delete action is hidden.
            delView.setVisibility(View.GONE);

        }
    }

    /**
     * Stores the picked position, for example the fourth item "H264" stores 3.
     */
    private MenuDialog.OnMenuItemClickLister protocolListener = new MenuDialog.OnMenuItemClickLister() {
        @Override
        public void onMenuItemClick(int index) {

            videoProtocol = index;
            protocolView.setText(protocolOptions.get(videoProtocol));
        }
    };

    /**
     * Same index rule as the protocol picker, for example "_720P" stores 2.
     */
    private MenuDialog.OnMenuItemClickLister resolutionListener = new MenuDialog.OnMenuItemClickLister() {
        @Override
        public void onMenuItemClick(int index) {
            videoFormat = index;
            resolutionView.setText(resolutionOptions.get(videoFormat));
        }
    };

    /**
     * Stores the option text itself, such as "256", which is returned as a string.
     */
    private MenuDialog.OnMenuItemClickLister bitrateListener = new MenuDialog.OnMenuItemClickLister() {
        @Override
        public void onMenuItemClick(int index) {
            bitRate = bitRateOptions.get(index);
            bitrateView.setText(bitRate + "Kbps");
        }
    };

    /**
     * Also stores text, so the returned frame rate is for example "25", not an index.
     */
    private MenuDialog.OnMenuItemClickLister framerateListener = new MenuDialog.OnMenuItemClickLister() {
        @Override
        public void onMenuItemClick(int index) {
            frameRate = frameRateOptions.get(index);
            frameratView.setText(frameRate);
        }
    };

    /**
     * Built by the static block at the end of the class when the class loads, and shared by every
     * click.
     */
    private static JoinPoint.StaticPart joinPointPart;
    private static void initJoinPoint() {
        Factory factory = new Factory("SourceFile", SingleVideoStreamSettingActivity.class);
        joinPointPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.taltanix.videoconference.ui.SingleVideoStreamSettingActivity", "android.view.View", "v", "", "void"), 192);
    }

    @Override
    public void onClick(View v) {
        // Clicks are not handled here; the aspect receives the join point, and handleClick takes
        // the same activity, view and join point packed into the closure array.
        JoinPoint joinPoint = Factory.makeJP(joinPointPart, this,this, v);
        AopClickAspect.aspectOf().beforePoint(joinPoint);
        AopClickAspect aspectOf = AopClickAspect.aspectOf();
        Object[] objArray = new Object[]{this, v,joinPoint};
        aspectOf.onViewClicked(new SingleStreamSettingClosure(objArray).linkClosureAndJoinPoint(69648));
    }

    /**
     * Dispatches on the clicked view's id: back and sure finish the activity, the setting rows
     * open pickers, and delete asks for confirmation.
     */
    static final void handleClick(SingleVideoStreamSettingActivity activity, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.back){
            // Back returns RESULT_CANCELED with no data.
            activity.setResult(RESULT_CANCELED);
            activity.finish();
        } else if (view.getId() == R.id.sure) {
            // Sure returns the current selections with RESULT_OK and no delete extra.
            Intent intentR = new Intent();
            intentR.putExtra("videoFormat",activity.videoFormat);
            intentR.putExtra("videoProtocol",activity.videoProtocol);
            intentR.putExtra("frameRate",activity.frameRate);
            intentR.putExtra("bitRate",activity.bitRate);
            intentR.putExtra("isNew",activity.isNew);
            // Only an existing setting has a name to send back.
            if (!activity.isNew){
                intentR.putExtra("name",activity.name);
            }

            activity.setResult(RESULT_OK,intentR);
            activity.finish();
        } else {
            int ID = view.getId();
            if (ID == R.id.video_protocol) {
                // Each picker is a fresh MenuDialog listing the options in order, so the index
                // passed to its listener matches the list position.
                MenuDialog dialog = new MenuDialog();

                // The last protocol entry is the count marker and is not offered.
                for (int i = 0; i < activity.protocolOptions.size() - 1; ++i) {
                    dialog.addItem(activity.protocolOptions.get(i));
                }

                dialog.setListener(activity.protocolListener);
                dialog.show(activity.getFragmentManager(), "");
            } else if (ID == R.id.video_resolution) {
                MenuDialog dialog = new MenuDialog();

                for (int i = 0; i < activity.resolutionOptions.size(); ++i) {
                    dialog.addItem(activity.resolutionOptions.get(i));
                }

                dialog.setListener(activity.resolutionListener);
                dialog.show(activity.getFragmentManager(), "");
            } else if (ID == R.id.video_bitrate) {
                MenuDialog dialog = new MenuDialog();

                for (int i = 0; i < activity.bitRateOptions.size(); ++i) {
                    dialog.addItem(activity.bitRateOptions.get(i));
                }

                dialog.setListener(activity.bitrateListener);
                dialog.show(activity.getFragmentManager(), "");
            } else if (ID == R.id.video_framerate) {
                MenuDialog dialog = new MenuDialog();

                for (int i = 0; i < activity.frameRateOptions.size(); ++i) {
                    dialog.addItem(activity.frameRateOptions.get(i));
                }

                dialog.setListener(activity.framerateListener);
                dialog.show(activity.getFragmentManager(), "");
            } else if (ID == R.id.video_conf_delete) {
                // Confirming finishes with a delete result, while cancelling only closes the
                // dialog and keeps the activity open.
                LoadErrorDialog dialog = new LoadErrorDialog();
                dialog.show(activity.getFragmentManager(),"");
                dialog.setCancelable(false);
                dialog.showError(activity.getResources().getString(R.string.video_conference_delete_setting_confirm));
                dialog.setSureListener(new ConfirmDeleteListener(activity,dialog));
                dialog.setCancelListener(new CancelDeleteListener(activity,dialog));
            } else {
                // Reached for any view id other than the seven handled above.
                UiUtils.showCenterToast(activity.getResources().getString(
                        R.string.video_conference_unknow_operation));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because it looks up views by id.
        setContentView(R.layout.video_conference_single_video_stream_setting_activity);
        initViews();
        bindClick(R.id.video_protocol);
        bindClick(R.id.video_resolution);
        bindClick(R.id.video_bitrate);
        bindClick(R.id.video_framerate);
        bindClick(R.id.back);
        bindClick(R.id.sure);
        bindClick(R.id.video_conf_delete);
    }

    /**
     * The id must exist in the inflated layout, or findViewById returns null and setting the
     * listener throws.
     */
    private void bindClick(int viewId) {
        View view = findViewById(viewId);
        view.setOnClickListener(this);
    }

    /**
     * Appends without clearing, so each call adds another copy of every entry; initViews calls it
     * once.
     */
    public void fillOptions(){

        protocolOptions.add("H261");
        protocolOptions.add("H263");
        protocolOptions.add("H263Plus");
        protocolOptions.add("H264");
        protocolOptions.add("H264SVC");

        protocolOptions.add("H264MP");
        protocolOptions.add("H264HP");
        protocolOptions.add("H264HK");
        protocolOptions.add("H264JG");
        protocolOptions.add("H264DH");

        protocolOptions.add("VP8VBR");
        protocolOptions.add("VP8CBR");

        protocolOptions.add("PS");
        protocolOptions.add("MPEG2TS");

        protocolOptions.add("Count");


        resolutionOptions.add("CIF");
        resolutionOptions.add("_4CIF");
        resolutionOptions.add("_720P");
        resolutionOptions.add("_1080P");
        resolutionOptions.add("_1080I");

        resolutionOptions.add("_VGA");
        resolutionOptions.add("_SVGA");
        resolutionOptions.add("_XGA");
        resolutionOptions.add("_SXGA");
        resolutionOptions.add("_QVGA");

        resolutionOptions.add("_CustomCIF1");
        resolutionOptions.add("_Custom4CIF1");
        resolutionOptions.add("_16CIF");


        frameRateOptions.add("5");
        frameRateOptions.add("10");
        frameRateOptions.add("15");
        frameRateOptions.add("20");
        frameRateOptions.add("25");
        frameRateOptions.add("30");
        frameRateOptions.add("50");
        frameRateOptions.add("60");

        bitRateOptions.add("128");
        bitRateOptions.add("192");
        bitRateOptions.add("256");
        bitRateOptions.add("320");
        bitRateOptions.add("384");
        bitRateOptions.add("448");
        bitRateOptions.add("512");
        bitRateOptions.add("576");
        bitRateOptions.add("640");
        bitRateOptions.add("704");
        bitRateOptions.add("768");
        bitRateOptions.add("832");
        bitRateOptions.add("896");
        bitRateOptions.add("960");
        bitRateOptions.add("1024");

    }

    static {
        initJoinPoint();
    }
}
