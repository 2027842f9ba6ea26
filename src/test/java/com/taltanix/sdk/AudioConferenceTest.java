package com.taltanix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.taltanix.contact.PhoneBook;
import com.taltanix.mpublic.bean.audioconference.ConferenceMemberStateItem;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import stub.Store;

/**
 * Audio conferences. A group's conference: started from the group (as the group
 * screen's conference button does), its members called by the server's bridge; the user mutes one and invites
 * another contact. A new conference from the host's quick start: the user picks the invitees on the pre-invite
 * screen, sees them on the participants screen and calls them.
 */
public class AudioConferenceTest extends ModuleTest {

    @Test
    public void groupConferenceShowsTheMembersMutesOneAndInvitesAContact() throws Exception {
        signIn();
        Router.startConferenceActivity("g1", true);
        Activity conference = go(null);
        assertEquals("AudioConferenceActivity", conference.getClass().getSimpleName());
        Map<String, Object> conf = Store.find("sdk.conferences", "groupId", "g1");
        assertNotNull("the conference runs on the server", conf);
        String id = String.valueOf(conf.get("id"));
        assertEquals(id, Api.getApiAudioConference().getAudioConferenceId("g1"));
        waitFor("the members in the conference", () -> {
            passTime(Duration.ofMillis(100));
            return text("会议中") != null;
        });
        assertEquals(List.of("张三", "王五", "赵六"), names());

        tap(in(row("13800000005"), "mute"));
        assertEquals(1, member(id, "13800000005").get("mute"));

        tap(id("conference_invite"));
        Activity invite = go(conference);
        assertEquals("AudioConferenceInviteMemberActivity", invite.getClass().getSimpleName());
        passTime(Duration.ofMillis(100)); // the next frame builds the tool bar's menu
        assertEquals("members already in are not offered", null, text("13800000005"));
        tapRow("孙七");
        touch("13800000007");
        shadowOf(invite).clickMenuItem(R.id.action_invite_member_next);
        waitFor("the invite answered", invite::isFinishing);
        back();
        assertNotNull("孙七 called", member(id, "13800000007"));
        waitFor("孙七 in the list", () -> {
            passTime(Duration.ofMillis(100)); // the list is laid out on the next frame
            return names().contains("孙七");
        });
        printScreen("audio conference");
        screenshot("audio-conference");

        tap(id("conference_end"));
        waitFor("the conference ended", conference::isFinishing);
        assertEquals(null, Store.find("sdk.conferences", "id", id));
        back(); // the finished screen goes, and its status polling with it
    }

    /** Another member ends the conference while the user picks a contact to invite: 邀请失败, no one comes back as invited. */
    @Test
    public void inviteIntoAConferenceEndedMeanwhileReturnsNoOne() throws Exception {
        signIn();
        Router.startConferenceActivity("g1", true);
        Activity conference = go(null);
        String id = String.valueOf(Store.find("sdk.conferences", "groupId", "g1").get("id"));
        tap(id("conference_invite"));
        Activity invite = go(conference);
        passTime(Duration.ofMillis(100)); // the next frame builds the tool bar's menu
        tapRow("孙七");
        touch("13800000007");
        try (IntercomPeer zhou = new IntercomPeer("zhouba", "Zb@123456")) {
            zhou.endConference(id);
        }
        shadowOf(invite).clickMenuItem(R.id.action_invite_member_next);
        waitFor("the invite answered", invite::isFinishing);
        assertEquals("邀请失败", toast());
        assertNotEquals("no one returned as invited", 777, shadowOf(invite).getResultCode());
        back();
    }

    @Test
    public void quickStartPicksInviteesShowsTheParticipantsAndCallsThem() throws Exception {
        signIn();
        Activity host = hostScreen();
        Api.getAudioConferenceUi().quickStartAudioConferenceActivity(host);
        Activity quick = go(host);
        assertEquals("QuickStartConferenceActivity", quick.getClass().getSimpleName());
        tap(id("quick_conference_new"));
        Activity pick = go(quick);
        passTime(Duration.ofMillis(100)); // the next frame builds the tool bar's menu
        assertEquals("AudioConferencePreInviteMemberActivity", pick.getClass().getSimpleName());
        tapRow("赵六");
        touch("13800000005");
        tapRow("周八");
        touch("13800000008");
        shadowOf(pick).clickMenuItem(R.id.action_invite_member_next);
        back();

        Activity participants = go(quick);
        assertEquals("AudioConferenceParticipantsListActivity", participants.getClass().getSimpleName());
        assertNotNull(text("赵六"));
        assertNotNull(text("周八"));
        screenshot("audio-conference-participants");
        tap(id("btn_direct_call"));
        Activity control = go(participants);
        assertEquals("AudioConferenceByConfigurationActivity", control.getClass().getSimpleName());
        Map<String, Object> conf = Store.list("sdk.conferences").get(0);
        List<String> called = new ArrayList<>();
        for (Object m : (List<?>) conf.get("members")) called.add(String.valueOf(((Map<?, ?>) m).get("phoneNumber")));
        assertEquals(List.of("8001", "13800000005", "13800000008"), called);
        waitFor("the participants in the conference", () -> names().contains("周八"));
        assertTrue("the host's own row is named: " + names(), names().contains("张三"));
    }

    /** The phone's contacts on the pre-invite screen when the user allows reading them only as it opens. */
    @Test
    public void preInviteListsThePhonesContactsOnceTheUserAllowsThem() throws Exception {
        PhoneBook.install().add("刘一", "13900000001");
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        Activity host = hostScreen();
        Api.getAudioConferenceUi().quickStartAudioConferenceActivity(host);
        Activity quick = go(host);
        tap(id("quick_conference_new"));
        Activity pick = go(quick);
        answerPermissions(pick, true);
        waitFor("刘一 in the list", () -> text("刘一") != null);
    }

    /**
     * Another member starts a group's conference: the app, started again, loads its address book by the
     * server's version; the quick start's row offers 加入会议, which opens the conference; after its end 发起会议.
     */
    @Test
    public void quickStartJoinsAConferenceAnotherMemberStarted() throws Exception {
        signInWithQuickStartGroup();
        try (IntercomPeer zhou = new IntercomPeer("zhouba", "Zb@123456")) {
            String id = zhou.startConference("g58");
            View join = in(quickStartRow(1), "conference_join");
            assertEquals("加入会议", ((TextView) join).getText().toString());
            tap(join);
            Activity conference = go(null);
            assertEquals(id, Api.getApiAudioConference().getAudioConferenceId("g58"));
            waitFor("the members in the conference", () -> {
                passTime(Duration.ofMillis(100));
                return names().contains("周八");
            });
            zhou.endConference(id);
            conference.onBackPressed();
            back();
            View row = quickStartRow(0);
            assertEquals("发起会议", ((TextView) in(row, "conference_start")).getText().toString());
            assertEquals(null, in(row, "conference_join"));
        }
    }

    /** A member joins the group's conference after another member ended it: 会议已关闭, the screen closes. */
    @Test
    public void quickStartJoinOfAConferenceAnotherMemberEndedSaysItIsClosed() throws Exception {
        signInWithQuickStartGroup();
        try (IntercomPeer zhou = new IntercomPeer("zhouba", "Zb@123456")) {
            String id = zhou.startConference("g58");
            View join = in(quickStartRow(1), "conference_join");
            zhou.endConference(id);
            tap(join);
            Activity conference = go(null);
            waitFor("the conference screen closed", conference::isFinishing);
            assertEquals("会议已关闭", toast());
            assertEquals(null, Api.getApiAudioConference().getAudioConferenceId("g58"));
            back();
        }
    }

    /** Another member ends the group's conference while the screen is open: 会议已关闭, the screen closes. */
    @Test
    public void conferenceAnotherMemberEndsWhileShownSaysItIsClosed() throws Exception {
        signInWithQuickStartGroup();
        try (IntercomPeer zhou = new IntercomPeer("zhouba", "Zb@123456")) {
            String id = zhou.startConference("g58");
            tap(in(quickStartRow(1), "conference_join"));
            Activity conference = go(null);
            waitFor("the members in the conference", () -> {
                passTime(Duration.ofMillis(100));
                return names().contains("周八");
            });
            zhou.endConference(id);
            waitFor("the conference screen closed", conference::isFinishing);
            assertEquals("会议已关闭", toast());
            assertEquals(null, Api.getApiAudioConference().getAudioConferenceId("g58"));
            back();
        }
    }

    /**
     * A group's conference set up before it starts, as the group screen's configured-conference
     * button opens it: the group's members are listed, the user adds a contact from the pre-invite screen and
     * starts; the server calls the members and the contact, and the conference screen opens.
     */
    @Test
    public void configuredGroupConferenceAddsAContactAndStarts() {
        signIn();
        waitFor("the user's groups (the group screen shows one)", () -> Api.getApiContacts().getGroup("g1").getContacts() != null);
        Router.startConferenceSettingActivity("g1");
        Activity preset = go(null);
        assertEquals("AudioConferencePreSetActivity", preset.getClass().getSimpleName());
        assertNotNull(text("王五"));
        tap(id("preset_add"));
        Activity pick = go(preset);
        passTime(Duration.ofMillis(100)); // the next frame builds the tool bar's menu
        tapRow("孙七");
        touch("13800000007");
        shadowOf(pick).clickMenuItem(R.id.action_invite_member_next);
        back();
        assertNotNull(text("孙七"));

        tap(id("preset_start"));
        Activity conference = go(preset);
        assertEquals("AudioConferenceActivity", conference.getClass().getSimpleName());
        List<String> called = new ArrayList<>();
        for (Object m : (List<?>) Store.find("sdk.conferences", "groupId", "g1").get("members")) called.add(String.valueOf(((Map<?, ?>) m).get("phoneNumber")));
        assertTrue(called.toString(), called.containsAll(List.of("13800000005", "13800000007")));
        conference.onBackPressed();
        back();
    }

    /** The display names of the conference screen's member list (its adapter: the screen shows a few rows). */
    private static List<String> names() {
        List<String> names = new ArrayList<>();
        ListView list = (ListView) id("conference_member_list");
        for (int i = 0; i < list.getAdapter().getCount(); i++) names.add(((ConferenceMemberStateItem) list.getAdapter().getItem(i)).getDisplayName());
        return names;
    }

    /** The list row that shows this text. */
    private static View row(String text) {
        View v = text(text);
        assertNotNull("no row shows " + text, v);
        while (!(v.getParent() instanceof ListView)) v = (View) v.getParent();
        return v;
    }

    private static View in(View parent, String idName) {
        return find(parent, x -> x.getId() != View.NO_ID && idName.equals(x.getResources().getResourceEntryName(x.getId())));
    }

    private static Map<String, Object> member(String conferenceId, String number) {
        for (Object m : (List<?>) Store.find("sdk.conferences", "id", conferenceId).get("members")) {
            if (number.equals(((Map<?, ?>) m).get("phoneNumber"))) {
                @SuppressWarnings("unchecked")
                Map<String, Object> member = (Map<String, Object>) m;
                return member;
            }
        }
        return null;
    }

    /** The audio quick start's row of the group, once the group has this conference status. */
    private static View quickStartRow(int status) {
        return quickStartRow(status, h -> Api.getAudioConferenceUi().quickStartAudioConferenceActivity(h));
    }
}
