package com.taltanix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltanix.mpublic.bean.ParticipantsInfo;
import com.taltanix.mpublic.router.api.Api;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import stub.Store;

/**
 * Video meetings: from the host's quick start the user sets up a meeting (subject,
 * password and 自动静音, typed and tapped), starts it and is its chairman on the controls screen; the user invites
 * a contact, who takes part; the quick start's row of the meeting shows its subject on its tile, and its one-click
 * meeting makes a group of a picked contact and starts that group's conference.
 */
public class VideoMeetingTest extends ModuleTest {

    @Test
    public void startAMeetingAndInviteAContact() throws Exception {
        signIn();
        Activity host = hostScreen();
        Api.getVideoConferenceUi().quickStartVideoMeetingActivity(host);
        Activity quick = go(host);
        assertEquals("QuickStartVideoMeetingActivity", quick.getClass().getSimpleName());
        tap(quick.findViewById(R.id.create_group));
        Activity start = go(quick);
        assertEquals("VideoMeetingStartSettingActivity", start.getClass().getSimpleName());
        type("et_my_title", "防汛会商");
        type("et_password", "Hx2468");
        tap(text("自动静音：关闭"));
        assertNotNull("the password's eye", ((ImageView) id("login_eye_password")).getDrawable());
        tap(id("btn_join"));
        Activity controls = go(start);
        assertEquals("VideoMeetingActivity", controls.getClass().getSimpleName());
        Map<String, Object> meeting = Store.list("sdk.meetings").get(0);
        assertEquals("防汛会商", meeting.get("subject"));
        assertEquals("Hx2468", meeting.get("password"));
        assertEquals(Boolean.TRUE, meeting.get("autoMuteEnable"));
        assertEquals(List.of("u1001"), userIds(meeting));
        waitFor("the chairman in the meeting", () -> shown("张三"));
        waitFor("the chairman's controls", () -> {
            passTime(Duration.ofMillis(100));
            return id("btn_more") != null;
        });
        screenshot("video-meeting");

        tap(id("btn_more"));
        ListView operations = (ListView) id("operation_type_list");
        reach(operations.getChildAt(0));
        operations.performItemClick(operations.getChildAt(0), 0, 0);
        settle();
        Activity invite = go(controls);
        assertEquals("VideoMeetingInviteMemberActivity", invite.getClass().getSimpleName());
        passTime(Duration.ofMillis(100)); // the next frame builds the tool bar's menu
        tapRow("赵六");
        touch("13800000005");
        shadowOf(invite).clickMenuItem(R.id.action_invite_member_next);
        waitFor("the invitation answered", invite::isFinishing);
        back();
        assertEquals(List.of("u1001", "u1004"), userIds(meeting));
        waitFor("the invitee in the meeting's list", () -> listed().contains("赵六"));

        // a device-only member (a room terminal, no user behind it) takes part: the chair can still be handed over
        Map<String, Object> terminal = new HashMap<>(Map.of("participantId", "p-terminal", "mute", 0, "silence", 0, "status", 1, "chairman", 0,
                "device", new HashMap<>(Map.of("name", "会议室终端", "type", 1, "uri", "01088886666"))));
        terminal.put("systemUserId", null);
        ((List<Object>) meeting.get("participants")).add(terminal);
        waitFor("the terminal in the meeting's list", () -> listed().contains("会议室终端"));
        tap(id("change_host_btn"));
        assertTrue("the chair's candidates", ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        Api.getVideoConferenceUi().quickStartVideoMeetingActivity(hostScreen());
        go(null);
        waitFor("the meeting's row on the quick start", () -> shown("防汛会商"));
        View row = text("防汛会商");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertNameOnTile(row);

        tap(id("img_one_click_conference")); // 一键会议: a group of the user and the picked contact, its conference once confirmed
        Activity pick = go(current);
        passTime(Duration.ofMillis(100)); // the next frame builds the tool bar's menu
        touch("孙七");
        tap(text("确定(1)"));
        waitFor("the group made", pick::isFinishing);
        back();
        tap(id("loaderror_sure"));
        waitFor("the new group's conference", () -> !Store.list("sdk.videoConferences").isEmpty());
        assertEquals(List.of("u1001", "u1005"), Store.find("sdk.groups", "id", Store.list("sdk.videoConferences").get(0).get("groupId")).get("contactIds"));
    }

    private static List<Object> userIds(Map<String, Object> meeting) {
        List<Object> ids = new ArrayList<>();
        for (Object p : (List<?>) meeting.get("participants")) ids.add(((Map<?, ?>) p).get("systemUserId"));
        return ids;
    }

    /** The device names of the meeting's member list (its adapter: the screen shows a few rows at a time). */
    private static List<String> listed() {
        passTime(Duration.ofMillis(100));
        List<String> names = new ArrayList<>();
        RecyclerView list = (RecyclerView) id("conference_recycler_view");
        for (Object p : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) names.add(((ParticipantsInfo) p).getDevice().getName());
        return names;
    }

    private static boolean shown(String text) {
        passTime(Duration.ofMillis(100));
        return text(text) != null;
    }
}
