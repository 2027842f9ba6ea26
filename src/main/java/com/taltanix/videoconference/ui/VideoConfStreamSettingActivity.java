/*
 * Shows either the main or the auxiliary video stream configurations, chosen by the "isMainStream"
 * extra, and lets the user edit, add or delete them. Tapping a row or the add button opens
 * SingleVideoStreamSettingActivity under request code 1000. onActivityResult applies the returned
 * delete, add or update to the shared configs list, sorts it and saves it back through Api. It
 * then sets WHETHER_LOAD_CONFIGURATION to "false" and refreshes the adapter. The add and back
 * buttons are handled by separate listener classes that read this activity's configs and
 * mainStream fields.
 */
package com.taltanix.videoconference.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.taltanix.base.setting.SettingManager;
import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.bean.videoconference.VideoConferenceConfig;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.taltanix.videoconference.ConfigComparator;
import com.taltanix.videoconference.impl.VideoConferenceApiImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class VideoConfStreamSettingActivity extends BaseActivity {

    /**
     * Package-private so AddStreamClickListener can check its size; initView replaces it with the
     * list loaded from Api before the adapter is built.
     */
    List<VideoConferenceConfig> configs = new ArrayList<>();
    private VideoConfigAdapter adapter;
    private ListView streamList;
    private Button backButton;
    private ImageButton operationButton;
    private TextView titleText;
    /**
     * Set once in initView before any click can happen; AddStreamClickListener and
     * onActivityResult both branch on it to pick the list key and name prefix.
     */
    Boolean mainStream;

    private void initView() {
        setContentView(R.layout.video_conference_stream_setting_activity);

        titleText = findViewById(R.id.conference_stream_title);
        operationButton = findViewById(R.id.imgBtn_operation);
        backButton = findViewById(R.id.back);
        // Defaults to true, so an intent without the extra opens the main stream list.
        mainStream = getIntent().getBooleanExtra("isMainStream", true);

        operationButton.setOnClickListener(new AddStreamClickListener(this));
        backButton.setOnClickListener(new FinishClickListener(this));
        if (mainStream) {
            titleText.setText(getString(R.string.mian_stream_settings));
            configs = Api.getApiVideoConference().getConfigList(VideoConferenceApiImpl.MAIN_CONFIGS);
        } else {
            titleText.setText(getString(R.string.other_stream_settings));
            configs = Api.getApiVideoConference().getConfigList(VideoConferenceApiImpl.AUXILIARY_CONFIGS);
        }
        // The adapter holds this same list instance, so later code changes configs in place rather
        // than reassigning it, and notifyDataSetChanged is enough to redraw.
        adapter = new VideoConfigAdapter(VideoConfStreamSettingActivity.this, R.layout.video_conference_config_item, configs);
        streamList = findViewById(R.id.conference_stream_list);
        streamList.setAdapter(adapter);
        streamList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes configs directly because the adapter is backed by the same
                // list.
                VideoConferenceConfig videoConferenceConfig = configs.get(position);
                Intent intent = new Intent(VideoConfStreamSettingActivity.this, SingleVideoStreamSettingActivity.class);
                // isNew false plus the name tells onActivityResult to update the existing entry;
                // the name serves as the lookup key.
                intent.putExtra("isNew", false);
                intent.putExtra("name", videoConferenceConfig.getName());
                intent.putExtra("videoFormat", videoConferenceConfig.geteVideoFormat());
                intent.putExtra("videoProtocol", videoConferenceConfig.geteVideoProtocol());
                intent.putExtra("frameRate", videoConferenceConfig.geteFrameRate());
                intent.putExtra("bitRate", videoConferenceConfig.geteBitRate());
                // The same request code 1000 is used by the add button, so edits, additions and
                // deletions all come back through one branch of onActivityResult.
                startActivityForResult(intent, 1000);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes leave the list untouched; on RESULT_OK data is
        // read without a null check.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // Counts the entries kept so far, used to renumber names after a deletion.
            int i = 0;
            Boolean isDelete = data.getBooleanExtra("delete", false);
            if (isDelete) {
                String name = data.getStringExtra("name");
                Iterator<VideoConferenceConfig> videoConferenceConfigs = configs.iterator();
                while (videoConferenceConfigs.hasNext()) {
                    VideoConferenceConfig configItem = videoConferenceConfigs.next();
                    // Removes entries whose name matches and renames every kept one to prefix plus
                    // running count, e.g. deleting "2" of "1","2","3" leaves "1","2", with the old
                    // third entry renamed to "2".
                    if (configItem.getName().equals(name)) {
                        videoConferenceConfigs.remove();
                        Log.i("hh", "config被移除！");
                    } else {
                        i++;
                        if (mainStream) {
                            configItem.setName(getResources().getString(R.string.video_conference_main_stream_setting) + " " + i);
                        } else {
                            configItem.setName(getResources().getString(R.string.video_conference_auxiliary_stream_setting) + " " + i);
                        }
                    }
                }
            } else {
                // Defaults to true, so a result without the flag is treated as an addition.
                Boolean isNew = data.getBooleanExtra("isNew", true);
                String name;
                int videoFormat;
                int videoProtocol;
                String frameRate;
                String bitRate;
                if (isNew) {
                    if (mainStream) {
                        // The new name is prefix plus size+1, e.g. with 2 entries it ends in " 3";
                        // this relies on deletions keeping the numbers consecutive.
                        name = getResources().getString(R.string.video_conference_main_stream_setting) + " " + (configs.size() + 1);
                    } else {
                        name = getResources().getString(R.string.video_conference_auxiliary_stream_setting) + " " + (configs.size() + 1);
                    }
                    videoFormat = data.getIntExtra("videoFormat", 0);
                    videoProtocol = data.getIntExtra("videoProtocol", 0);
                    frameRate = data.getStringExtra("frameRate");
                    bitRate = data.getStringExtra("bitRate");
                    configs.add(new VideoConferenceConfig(name, videoFormat, videoProtocol, frameRate, bitRate));
                } else {
                    name = data.getStringExtra("name");
                    videoFormat = data.getIntExtra("videoFormat", 0);
                    videoProtocol = data.getIntExtra("videoProtocol", 0);
                    frameRate = data.getStringExtra("frameRate");
                    bitRate = data.getStringExtra("bitRate");
                    // The name is not changed, only the four settings; every entry with that name
                    // is updated, and if none matches nothing changes.
                    for (VideoConferenceConfig config : configs) {
                        if (config.getName().equals(name)) {
                            config.seteVideoFormat(videoFormat);
                            config.seteVideoProtocol(videoProtocol);
                            config.seteBitRate(bitRate);
                            config.seteFrameRate(frameRate);
                        }
                    }
                }
            }

            // Sorting before saving keeps the stored order and the displayed order the same after
            // every change.
            Collections.sort(configs, new ConfigComparator());//配置有变动 重新排序
            if (mainStream) {
                Api.getApiVideoConference().setConfigList(VideoConferenceApiImpl.MAIN_CONFIGS, configs);
                // Both branches reset this flag after saving.
                SettingManager.getInstance().setValue(SettingManager.SettingKey.WHETHER_LOAD_CONFIGURATION, "false");
            } else {
                Api.getApiVideoConference().setConfigList(VideoConferenceApiImpl.AUXILIARY_CONFIGS, configs);
                SettingManager.getInstance().setValue(SettingManager.SettingKey.WHETHER_LOAD_CONFIGURATION, "false");
            }
            // Needed because the list was changed in place.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView sets the layout and wires the list and buttons, so it must run after
        // super.onCreate.
        initView();
    }
}
