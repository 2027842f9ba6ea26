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
    public List<ConferenceMemberStateItem> getMemberStates(String str) {
        return this.memberStates.get(str);
    }

    public String getValue(String str) {
        return this.values.get(str);
    }

    /**
     * Removes and returns the stored list, or null if there was none.
     */
    public List<ConferenceMemberStateItem> removeMemberStates(String str) {
        return this.memberStates.remove(str);
    }

    /**
     * str2 reaches ConferenceApi as a one-element member array; the same holds for the other
     * single-member actions below.
     */
    public void removeMembers(String str, String str2, OnRequestResultListener onRequestResultListener) {
        ConferenceApi.getInstance().removeMembers(str, onRequestResultListener, str2);
    }

    public void muteMembers(String str, String str2, OnRequestResultListener onRequestResultListener) {
        ConferenceApi.getInstance().muteMembers(str, onRequestResultListener, str2);
    }

    public void deleteConference(String str, OnRequestResultListener onRequestResultListener) {
        ConferenceApi.getInstance().deleteConference(str, onRequestResultListener);
    }

    public void unmuteMembers(String str, String str2, OnRequestResultListener onRequestResultListener) {
        ConferenceApi.getInstance().unmuteMembers(str, onRequestResultListener, str2);
    }

    public void getMemberStatus(String str, OnRequestResultListener onRequestResultListener) {
        ConferenceApi.getInstance().getMemberStatus(str, onRequestResultListener);
    }

    public void unisolateMembers(String str, String str2, OnRequestResultListener onRequestResultListener) {
        ConferenceApi.getInstance().unisolateMembers(str, onRequestResultListener, str2);
    }

    public void putValue(String str, String str2) {
        this.values.put(str, str2);
    }

    public String removeValue(String str) {
        return this.values.remove(str);
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getMemberStates.
     */
    public void putMemberStates(String str, List<ConferenceMemberStateItem> list) {
        this.memberStates.put(str, list);
    }

    /**
     * str becomes the groupId field of the create request.
     */
    public void createConference(String str, OnRequestResultListener onRequestResultListener) {
        ConferenceApi.getInstance().createConference(str, onRequestResultListener);
    }

    public void isolateMembers(String str, String str2, OnRequestResultListener onRequestResultListener) {
        ConferenceApi.getInstance().isolateMembers(str, onRequestResultListener, str2);
    }

    /**
     * Copies the list into an array because ConferenceApi takes members as varargs; an empty list
     * sends an empty JSON array.
     */
    public void addMembers(String str, List<String> list, OnRequestResultListener onRequestResultListener) {
        String[] strArr = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            strArr[i] = list.get(i);
        }
        ConferenceApi.getInstance().addMembers(str, onRequestResultListener, strArr);
    }
}
