/*
 * Keeps two in-memory maps keyed by string, one holding plain values and one holding lists of
 * member state items, and forwards conference actions to ConferenceApi. Each action passes its
 * first argument on as the conference id and moves the listener ahead of the member arguments, as
 * ConferenceApi's signatures require; results come back only through that listener. The singleton
 * is created lazily without locking, and both maps are plain HashMaps.
 */
package com.taltanix.audioconference.state;

import com.taltanix.audioconference.request.ConferenceApi;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.mpublic.bean.audioconference.ConferenceMemberStateItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConferenceStateManager {
    private static ConferenceStateManager instance = null;
    private Map<String, String> values = new HashMap();
    private Map<String, List<ConferenceMemberStateItem>> memberStates = new HashMap();

    private ConferenceStateManager() {
    }

    public static ConferenceStateManager getInstance() {
        if (instance == null) {
            instance = new ConferenceStateManager();
        }
        return instance;
    }

    /**
     * Returns null when the key was never stored or has been removed.
     */
    public List<ConferenceMemberStateItem> getMemberStates(String conferenceId) {
        return this.memberStates.get(conferenceId);
    }

    public String getValue(String key) {
        return this.values.get(key);
    }

    /**
     * Removes and returns the stored list, or null if there was none.
     */
    public List<ConferenceMemberStateItem> removeMemberStates(String conferenceId) {
        return this.memberStates.remove(conferenceId);
    }

    /**
     * memberNumber reaches ConferenceApi as a one-element member array; the same holds for the other
     * single-member actions below.
     */
    public void removeMembers(String conferenceId, String memberNumber, OnRequestResultListener onRequestResultListener) {
        ConferenceApi.getInstance().removeMembers(conferenceId, onRequestResultListener, memberNumber);
    }

    public void muteMembers(String conferenceId, String memberNumber, OnRequestResultListener onRequestResultListener) {
        ConferenceApi.getInstance().muteMembers(conferenceId, onRequestResultListener, memberNumber);
    }

    public void deleteConference(String conferenceId, OnRequestResultListener onRequestResultListener) {
        ConferenceApi.getInstance().deleteConference(conferenceId, onRequestResultListener);
    }

    public void unmuteMembers(String conferenceId, String memberNumber, OnRequestResultListener onRequestResultListener) {
        ConferenceApi.getInstance().unmuteMembers(conferenceId, onRequestResultListener, memberNumber);
    }

    public void getMemberStatus(String conferenceId, OnRequestResultListener onRequestResultListener) {
        ConferenceApi.getInstance().getMemberStatus(conferenceId, onRequestResultListener);
    }

    public void unisolateMembers(String conferenceId, String memberNumber, OnRequestResultListener onRequestResultListener) {
        ConferenceApi.getInstance().unisolateMembers(conferenceId, onRequestResultListener, memberNumber);
    }

    public void putValue(String key, String conferenceId) {
        this.values.put(key, conferenceId);
    }

    public String removeValue(String key) {
        return this.values.remove(key);
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getMemberStates.
     */
    public void putMemberStates(String conferenceId, List<ConferenceMemberStateItem> list) {
        this.memberStates.put(conferenceId, list);
    }

    /**
     * groupId becomes the groupId field of the create request.
     */
    public void createConference(String groupId, OnRequestResultListener onRequestResultListener) {
        ConferenceApi.getInstance().createConference(groupId, onRequestResultListener);
    }

    public void isolateMembers(String conferenceId, String memberNumber, OnRequestResultListener onRequestResultListener) {
        ConferenceApi.getInstance().isolateMembers(conferenceId, onRequestResultListener, memberNumber);
    }

    /**
     * Copies the list into an array because ConferenceApi takes members as varargs; an empty list
     * sends an empty JSON array.
     */
    public void addMembers(String conferenceId, List<String> memberNumbers, OnRequestResultListener onRequestResultListener) {
        String[] memberNumberArray = new String[memberNumbers.size()];
        for (int i = 0; i < memberNumbers.size(); i++) {
            memberNumberArray[i] = memberNumbers.get(i);
        }
        ConferenceApi.getInstance().addMembers(conferenceId, onRequestResultListener, memberNumberArray);
    }
}
