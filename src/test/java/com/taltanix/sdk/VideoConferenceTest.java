package com.taltanix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.mpublic.bean.videoconference.VideoConferenceMemberStateItem;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.videoconference.impl.VideoConferenceApiImpl;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import stub.Store;

/**
 * Video conferences. A group's conference: its control screen (opened as the quick
 * start's and the group screen's start buttons open it) starts the conference on the server, shows the
 * members' states as the server reports them (the host named and marked; a member isolated, all but the host
 * muted at once), invites a contact from its operations, and the host ends it. A new conference from the host's quick
 * start: the user picks the invitees, sees them on the participants screen and calls them; the server makes a
 * group for them and the control screen starts that group's conference.
 */
public class VideoConferenceTest extends ModuleTest {

    @Test
    public void groupConferenceStartsShowsTheMembersAndTheHostEndsIt() throws Exception {
        Store.find("sdk.users", "id", "u1003").put("extension", "科员"); // a job written as plain text, not JSON
        signIn();
        waitFor("the user's groups (the group screen shows one)", () -> Api.getApiContacts().getGroup("g1").getContacts() != null);
        Api.getApiVideoConference().setParticipants(Api.getApiContacts().getGroup("g1").getContacts()); // as its start button does
        Router.startVideoConferenceControlActivity("g1", true);
        Activity control = go(null);
        assertEquals("VideoConferenceActivity", control.getClass().getSimpleName());
        waitFor("the conference running", () -> Store.find("sdk.videoConferences", "groupId", "g1") != null);
        assertEquals(2, Store.find("sdk.groups", "id", "g1").get("status"));
        waitFor("the members' states", () -> members().containsAll(List.of("张三", "王五", "赵六")));
        assertEquals("张三", ((TextView) id("video_conference_host_tv")).getText().toString());
        assertNotNull("the host's mark", id("host_image_view"));
        assertEquals("王五's extension is no JSON object: no job", "", member("王五").getJob());
        View row = text("赵六");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        tap(row.findViewById(R.id.video_conference_isolate));
        waitFor("赵六 isolated, not muted", () -> member("赵六").getSilence() == 1 && member("赵六").getMute() == 0);
        tap(id("video_conference_bat_mute"));
        waitFor("all but the host muted", () -> member("王五").getMute() == 1 && member("张三").getMute() == 0);
        printScreen("video conference");
        screenshot("video-conference");

        tap(id("btn_more"));
        ListView operations = (ListView) id("operation_type_list");
        reach(operations.getChildAt(0));
        operations.performItemClick(operations.getChildAt(0), 0, 0);
        settle();
        Activity invite = go(control);
        assertEquals("VideoConferenceInviteMemberActivity", invite.getClass().getSimpleName());
        passTime(Duration.ofMillis(100)); // the next frame builds the tool bar's menu
        ExpandableListView invitable = (ExpandableListView) id("tobe_invited_contacts");
        Object shown = invitable.getExpandableListAdapter();
        android.app.Instrumentation instrumentation = ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        instrumentation.callActivityOnPause(invite); // the user leaves and comes back: the list is built again
        instrumentation.callActivityOnResume(invite);
        waitFor("the list built again", () -> {
            passTime(Duration.ofMillis(100));
            return invitable.getExpandableListAdapter() != shown;
        });
        for (int i = 0; i < invitable.getExpandableListAdapter().getGroupCount(); i++) {
            String name = ((ContactInfo) invitable.getExpandableListAdapter().getGroup(i)).getDisplayName();
            assertFalse("a member in the conference offered again: " + name, List.of("王五", "赵六").contains(name));
        }
        tapRow("孙七");
        touch("13800000007");
        shadowOf(invite).clickMenuItem(R.id.action_invite_member_next);
        waitFor("the invitation answered", invite::isFinishing);
        back();
        waitFor("the invitee in the conference", () -> members().contains("孙七"));

        tap(id("video_conference_close"));
        waitFor("the conference ended", control::isFinishing);
        assertNull(Store.find("sdk.videoConferences", "groupId", "g1"));
        assertEquals(0, Store.find("sdk.groups", "id", "g1").get("status"));
    }

    @Test
    public void quickStartPicksInviteesAndCallsThemInANewGroupsConference() {
        signIn();
        Activity host = hostScreen();
        Api.getVideoConferenceUi().quickStartVideoConferenceActivity(host);
        Activity quick = go(host);
        assertEquals("QuickStartVideoConferenceActivity", quick.getClass().getSimpleName());
        tap(id("quick_conference_new"));
        Activity pick = go(quick);
        passTime(Duration.ofMillis(100)); // the next frame builds the tool bar's menu
        tapRow("孙七");
        touch("13800000007");
        shadowOf(pick).clickMenuItem(R.id.action_invite_member_next);
        back();

        Activity participants = go(quick);
        assertEquals("VideoConferenceParticipantsListActivity", participants.getClass().getSimpleName());
        assertNotNull(text("孙七"));
        tap(id("btn_direct_call"));
        Activity control = go(participants);
        assertEquals("VideoConferenceActivity", control.getClass().getSimpleName());
        waitFor("the new group's conference", () -> !Store.list("sdk.videoConferences").isEmpty());
        Map<String, Object> conf = Store.list("sdk.videoConferences").get(0);
        List<Object> ids = new ArrayList<>();
        for (Object m : (List<?>) conf.get("members")) ids.add(((Map<?, ?>) m).get("id"));
        assertEquals(List.of("u1001", "u1005"), ids);
        waitFor("the members' states", () -> members().containsAll(List.of("张三", "孙七")));
    }

    /**
     * Another member starts a group's video conference: the app, started again, loads its address book
     * by the server's version; the quick start's row shows its name on its tile and offers 加入会议, which opens the
     * conference; after its end 发起会议.
     */
    @Test
    public void quickStartJoinsAConferenceAnotherMemberStarted() throws Exception {
        signInWithQuickStartGroup();
        try (IntercomPeer zhou = new IntercomPeer("zhouba", "Zb@123456")) {
            String number = zhou.startVideoConference("g58");
            View running = quickStartRow(2, h -> Api.getVideoConferenceUi().quickStartVideoConferenceActivity(h));
            assertNameOnTile(running);
            TextView join = running.findViewById(R.id.conference_join);
            assertEquals(View.VISIBLE, join.getVisibility());
            assertEquals("加入会议", join.getText().toString());
            tap(join);
            Activity control = go(null);
            waitFor("the members in the conference", () -> members().contains("周八"));
            assertEquals(1, Store.list("sdk.videoConferences").size());
            zhou.endVideoConference(number);
            waitFor("the conference's end seen", control::isFinishing);
            back();
            View row = quickStartRow(0, h -> Api.getVideoConferenceUi().quickStartVideoConferenceActivity(h));
            assertEquals(View.GONE, row.findViewById(R.id.conference_join).getVisibility());
            assertEquals("发起会议", ((TextView) row.findViewById(R.id.conference_start)).getText().toString());
        }
    }

    /**
     * Video conference settings and stream settings: the values the server's
     * configuration set are shown; a frame rate picked by the user is stored (and the server's configuration
     * no longer overrides the settings); the main stream's settings list the server's main stream, and a new main
     * stream is added with its own protocol and frame rate (each setting's row says its name and holds its value), and
     * the stream's settings opened again offer 删除.
     */
    @Test
    public void settingsShowTheServersValuesAndKeepTheUsersChoice() throws Exception {
        signIn();
        Router.startVideoConferenceSettingActivity();
        Activity settings = go(null);
        assertEquals("VideoConferenceSettingActivity", settings.getClass().getSimpleName());
        assertEquals("1024000", ((TextView) id("bit_rate_value")).getText().toString());
        assertEquals("25", ((TextView) id("frame_rate_value")).getText().toString());
        screenshot("video-conference-settings");
        tap(id("frame_rate_choose"));
        tap(text("30fps"));
        assertEquals("30", ((TextView) id("frame_rate_value")).getText().toString());
        assertEquals("30", SettingManager.getInstance().getValue(SettingManager.SettingKey.VID_CONF_VIDFMT));
        assertEquals("false", SettingManager.getInstance().getValue(SettingManager.SettingKey.WHETHER_LOAD_CONFIGURATION));

        tap(id("relativeLayout_mian_stream_settings"));
        Activity streams = go(settings);
        assertNotNull("the server's main stream: protocol, format, bit rate, frame rate", text("H264/_720P/1024Kbps/25"));
        screenshot("video-conference-streams");
        tap(id("imgBtn_operation"));
        go(streams);
        tap(id("video_protocol"));
        tap(text("H264"));
        tap(id("video_framerate"));
        tap(text("60"));
        View row = id("video_protocol"), value = id("video_protocol_value");
        assertNotNull("the row says its name", find(row, v -> v instanceof TextView && "视频协议".contentEquals(((TextView) v).getText())));
        assertEquals("and holds its value", row, value.getParent());
        assertEquals("H264", ((TextView) value).getText().toString());
        tap(id("sure"));
        back();
        assertNotNull("a new main stream", text("H264/CIF/128Kbps/60"));
        assertEquals(2, Api.getApiVideoConference().getConfigList(VideoConferenceApiImpl.MAIN_CONFIGS).size());
        tapRow("H264/CIF/128Kbps/60");
        go(streams);
        assertEquals("删除", ((TextView) id("video_conf_delete")).getText().toString());
    }

    /** The names in the control screen's member list (its adapter: the screen shows a few rows at a time). */
    private static List<String> members() {
        passTime(Duration.ofMillis(100)); // the list is updated on the next frames
        List<String> names = new ArrayList<>();
        RecyclerView list = (RecyclerView) id("conference_recycler_view");
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) names.add(((VideoConferenceMemberStateItem) item).getName());
        return names;
    }

    /** The member with this name in the control screen's list. */
    private static VideoConferenceMemberStateItem member(String name) {
        for (Object item : ((BaseQuickAdapter<?, ?>) ((RecyclerView) id("conference_recycler_view")).getAdapter()).getData()) {
            if (name.equals(((VideoConferenceMemberStateItem) item).getName())) return (VideoConferenceMemberStateItem) item;
        }
        return null;
    }
}
