/*
 * Screen for creating a video meeting. It reads the invitation target and a default subject from
 * the launching intent, wires up the subject, password, mic and camera controls, and gives the
 * join button to JoinClickListener. When the button is clicked, that listener calls buildInvitees,
 * buildMeetingDto and buildSettingsDto on this activity to build the request, so the builders read
 * the widgets' values at click time. The package-visible widget fields are shared with
 * JoinClickListener, JoinResultCallback and PasswordToggleListener, which read et_password and
 * enable or disable btn_join directly. et_password is assigned only inside initPasswordField, so
 * onCreate must run that before any click can reach buildMeetingDto.
 */
package com.taltanix.videoconference.ui.videomeeting;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.utils.NormalCharFilter;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.ParticipantsDeviceInfo;
import com.taltanix.mpublic.bean.videoconference.videomeeting.VideoMeetingConfig;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path without
 * referring to the class.
 */
@Route(path = "/videoConference/activity/start")
public class VideoMeetingStartSettingActivity extends BaseToolbarActivity {

    private ToggleButton tb_mic_status;
    private ToggleButton tb_camera_status;
    /**
     * JoinClickListener refuses to send a request while this subject field is empty.
     */
    EditText et_my_title;
    EditText et_password;
    /**
     * JoinClickListener disables this button while a create request is pending, and
     * JoinResultCallback re-enables it on failure.
     */
    View btn_join;
    /**成员类型，群组成员-2*/
    private String member = "";
    /**groupId, 如果是群组，就有groupId*/
    private String memberId="";

    private String meetingName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_meeting_setting_activity);

        setToolbarTitle(getString(R.string.video_meeting_create_meeting));
        et_my_title = findViewById(R.id.et_my_title);
        tb_mic_status = findViewById(R.id.tb_mic_status);
        tb_camera_status = findViewById(R.id.tb_camera_status);
        btn_join = findViewById(R.id.btn_join);


        // Any of these extras may be missing, and getStringExtra then returns null. buildInvitees
        // treats a null member like an empty one, and the title line below turns a null name into
        // an empty string.
        member = getIntent().getStringExtra("member");
        memberId = getIntent().getStringExtra("memberId");
        meetingName = getIntent().getStringExtra("meetingName");
        et_my_title.setText(meetingName == null ? "" : meetingName);
        //密码可见不可见
        initPasswordField();
        bindJoinClick();
    }

    private void bindJoinClick() {
        //创建视频会议
        btn_join.setOnClickListener(new JoinClickListener(this));
    }

    /**
     * Copies the current toggle and text values into the meeting part of the request. It names the
     * logged-in user as host, using their display name and first work number, with the same type 1
     * that buildInvitees uses for participants identified by work number.
     */
    final VideoMeetingConfig.MeetingDTO buildMeetingDto() {
        VideoMeetingConfig.MeetingDTO meetingDTO = new VideoMeetingConfig.MeetingDTO();

        ParticipantsDeviceInfo participantsDeviceInfo = new ParticipantsDeviceInfo();


        meetingDTO.setAutoMuteEnable(tb_mic_status.isChecked()); // 自动静音开关
        meetingDTO.setRecordEnable(tb_camera_status.isChecked()); // 自动录像开关

        meetingDTO.setPassword(et_password.getText().toString());
        meetingDTO.setSubject(et_my_title.getText().toString());
        meetingDTO.setType(1);

        participantsDeviceInfo.setName(Api.getApiAuth().getMyContactInfo().getDisplayName());
        participantsDeviceInfo.setType(1);
        participantsDeviceInfo.setUri(Api.getApiAuth().getMyContactInfo().getFirstWorkNumber());
        meetingDTO.setHost(participantsDeviceInfo);
        return meetingDTO;
    }

    /**
     * All four limits are sent as empty strings, and nothing on this screen lets the user change
     * them.
     */
    final VideoMeetingConfig.SettingsDTO buildSettingsDto() {
        VideoMeetingConfig.SettingsDTO settingsDTO = new VideoMeetingConfig.SettingsDTO();
        settingsDTO.setMaxDownstreamBandwidth(""); // 最大下行带宽
        settingsDTO.setMaxSecondaryFlowResolution(""); // 最大共享质量
        settingsDTO.setMaxUpstreamBandwidth(""); // 最大上行带宽
        settingsDTO.setMaxVideoResolution(""); // 最大视频质量
        return settingsDTO;
    }

//设置密码是否可见
    private void initPasswordField() {
        et_password = findViewById(R.id.et_password);
        //密码过滤特殊字符
        et_password.setFilters(new InputFilter[]{new NormalCharFilter()});
        // The password starts masked, which matches the eye icon's unselected state that
        // PasswordToggleListener reads to decide which way to switch.
        et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        final ImageView img_eye_password = findViewById(R.id.login_eye_password);
        img_eye_password.setOnClickListener(new PasswordToggleListener(this,img_eye_password));
    }

    /**
     * Builds the invitee list from the intent extras. If member is empty or missing, the list
     * holds only the current user. If member is "2", there is one entry per contact of group
     * memberId: type 1 with the work number as uri when the contact has one, otherwise type 6 with
     * the contact id. Any other member value returns an empty list. For example, a group of three
     * where one contact has no work number gives two type-1 entries and one type-6 entry, in the
     * group's order.
     */
    final List<ParticipantsDeviceInfo> buildInvitees() {
        List<ParticipantsDeviceInfo> list = new ArrayList<>();
        if (member == null || "".equals(member)) {
            ParticipantsDeviceInfo myDevice = new ParticipantsDeviceInfo();
            myDevice.setName(Api.getApiAuth().getMyContactInfo().getDisplayName());
            myDevice.setType(1);
            myDevice.setUri(Api.getApiAuth().getMyContactInfo().getFirstWorkNumber());
            list.add(myDevice);
        } else {
            if ("2".equals(member)) {
                List<ContactInfo> contactInfoList = Api.getApiContacts().getGroup(memberId).getContacts();

                ParticipantsDeviceInfo participantsDeviceInfo = null;
                for (ContactInfo info : contactInfoList) {
                    participantsDeviceInfo = new ParticipantsDeviceInfo();
                    if(info.getFirstWorkNumber()!=null){
                        participantsDeviceInfo.setName(info.getDisplayName());
                        participantsDeviceInfo.setType(1);
                        participantsDeviceInfo.setUri(info.getFirstWorkNumber());
                    }else{
                        participantsDeviceInfo.setName(info.getDisplayName());
                        participantsDeviceInfo.setType(6);
                        participantsDeviceInfo.setUri(info.getId());
                    }
                    list.add(participantsDeviceInfo);
                }
            }
        }
        return list;
    }
}
