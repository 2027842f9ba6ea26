/*
 * Router-registered announcement API. Requests go to the AnnouncementApi singleton; the summaries
 * a list screen has shown are kept per user and announcement type in the default
 * SharedPreferences (as JSON), so the list can open from them and only ask the server for newer
 * items. Reading an announcement marks its cached summary as read.
 */
package com.taltanix.emergency.feature.announcement.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.emergency.feature.announcement.AnnouncementApi;
import com.taltanix.mpublic.bean.announcement.AnnouncementSimple;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.mpublic.router.api.IAnnouncementApi;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/emergencyAnnouncementSdk/Api")
public class AnnouncementApiImpl implements IAnnouncementApi {
    private final Gson gson = new Gson();

    @Override
    public void init(Context context) {
    }

    /**
     * isLoadMore asks for the items older than lastId, otherwise for the newer ones; a lastId of
     * -1 with isLoadMore asks for the latest page.
     */
    @Override
    public void getAnnouncementSimpleList(int type, boolean isLoadMore, long lastId, int size, OnRequestResultListener listener) {
        AnnouncementApi.getInstance().getAnnouncementList(type, isLoadMore, lastId, size, listener);
    }

    @Override
    public void getAnnouncementDetail(long announcementId, OnRequestResultListener listener) {
        AnnouncementApi.getInstance().getAnnouncement(announcementId, listener);
    }

    @Override
    public List<AnnouncementSimple> getAnnouncementSimples(String userId, int type) {
        String json = preferences().getString(key(userId, type), null);
        if (json == null) {
            return new ArrayList<>();
        }
        List<AnnouncementSimple> list = gson.fromJson(json, new TypeToken<List<AnnouncementSimple>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    public void setAnnouncementSimples(String userId, List<AnnouncementSimple> announcements, int type) {
        preferences().edit().putString(key(userId, type), gson.toJson(announcements)).apply();
    }

    /**
     * Marks the signed-in user's cached summary with this id as read.
     */
    @Override
    public void updateUnreadCount(long announcementId, int type) {
        String userId = Api.getApiAuth().getMyContactInfo().getId();
        List<AnnouncementSimple> list = getAnnouncementSimples(userId, type);
        for (AnnouncementSimple simple : list) {
            if (simple.getId() == announcementId && !simple.isRead()) {
                simple.setRead(true);
                setAnnouncementSimples(userId, list, type);
                return;
            }
        }
    }

    /**
     * A pushed announcement is fetched the next time its list opens, since the list asks for
     * everything newer than its newest cached item; nothing is cached here.
     */
    @Override
    public void incomingAnnouncement(int type) {
    }

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(Utils.getApp());
    }

    private static String key(String userId, int type) {
        return "ANNOUNCEMENT_SIMPLES:" + userId + ":" + type;
    }
}
