/*
 * Persists lists as Gson JSON strings in one private SharedPreferences file, under separate keys
 * for all apps, selected apps, selected news channels and GPS locations. The app and GPS getters
 * return null when their key is empty or absent, and the news getter returns an empty list.
 * saveAppsFromTabs flattens tabs into a header-plus-items list, marking items whose id appears in
 * the stored selection, then stores the result. A selection must therefore be saved before those
 * marks can appear. Writes use apply(), so disk writes are asynchronous but reads from the same
 * preferences see the new value at once.
 */
package com.ixvevik.kztapp.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvevik.kztapp.bean.requst.PushLocationReq;
import com.ixvevik.kztapp.bean.result.CommonlyAppItem;
import com.ixvevik.kztapp.bean.result.NewsChannelBean;
import com.ixvevik.kztapp.bean.result.NewsTypeItemInfo;
import com.ixvevik.kztapp.bean.result.TabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用应用存数据store
 * 1.写入：
 * 1）指定key，将整个数据(包含分类)存入sp；
 * 2）用户编辑选择后再存入sp;
 * 2.读取：
 * 1）指定key,读出所有数据
 */
public class CommonlyAppStore {

    private SharedPreferences prefs = null;

    public CommonlyAppStore(Context context) {
        prefs = context.getSharedPreferences("ohklmy", Context.MODE_PRIVATE);
    }

    /**
     * 将app中已存内容标记为就选中状态
     */
    private List<CommonlyAppItem> markSelected(List<CommonlyAppItem> all) {
        // Nested loops compare every item with every stored selection by id. Matches get selected,
        // and non-matches keep whatever flag they had, since nothing is cleared. The list is
        // changed in place and also returned.
        List<CommonlyAppItem> selected = getSelectedApps();
        if (selected == null) {
            // With no stored selection, items keep their existing flags.
            return all;
        }
        for (int i = 0; i < all.size() ; i++) {
            for (int j = 0; j < selected.size(); j++) {
                if (all.get(i).getId().equals(selected.get(j).getId())) {
                    all.get(i).setSelect(true);
                }
            }
        }
        return all;
    }

    /**
     * 储存所有常用应用
     * @param apps 所有常用应用列表
     */
    public void saveAllApps(List<CommonlyAppItem> apps) {
        Gson gson = new Gson();
        prefs.edit()
                .putString("allData", gson.toJson(apps))
                .apply();
    }

    /**
     * 存本地获取所有常用应用数据
     * @return  所有常用应用
     */
    public List<CommonlyAppItem> getAllApps() {
        // The empty-string default covers both a key that was never written and a stored empty
        // string.
        String jsonStr = prefs.getString("allData", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            Gson gson = new Gson();
            return gson.fromJson(jsonStr,
                    new TypeToken<List<CommonlyAppItem>>() {}.getType());
        }
        return null;
    }

    /**
     * 本地读取已保存的定位数据
     * @return  定位数据列表
     */
    public List<PushLocationReq> getGpsLocations() {
        // saveGpsLocations(null) stores an empty string, which this method reads back as null.
        String jsonStr = prefs.getString("gps_location", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            Gson gson = new Gson();
            return gson.fromJson(jsonStr,
                new TypeToken<List<PushLocationReq>>() {
                }.getType());
        }
        return null;
    }

    public List<NewsTypeItemInfo> getSelectedNews(){
        String jsonStr = prefs.getString("selNews", "");
        // Unlike the app getters, an absent value yields a new empty list rather than null.
        if("".equals(jsonStr)){
            return new ArrayList<>();
        }else{
            Gson gson = new Gson();
            return gson.fromJson(jsonStr,
                    new TypeToken<List<NewsTypeItemInfo>>() {}.getType());
        }
    }

    /**
     * 将保存新闻标签数据存本地
     * @param news 新闻标签列表
     */
    public void saveSelectedNews(List<NewsTypeItemInfo> news){
        Gson gson = new Gson();
        prefs.edit()
          .putString("selNews", gson.toJson(news))
          .apply();
    }

    public void saveGpsLocations(List<PushLocationReq> locations){
        // A null list stores an empty string instead of Gson's "null" text, so getGpsLocations
        // returns null in both cases.
        if(locations != null){
            Gson gson = new Gson();
            prefs.edit()
                .putString("gps_location", gson.toJson(locations))
                .apply();
        }else{
            prefs.edit()
                .putString("gps_location", "")
                .apply();
        }

    }

    /**
     * 储存已选中的常用应用
     * @param apps  所有常用应用列表
     */
    public void saveSelectedApps(List<CommonlyAppItem> apps) {
        // The whole list is serialized whether or not items are flagged. markSelected then matches
        // by id against every stored entry, so storing the full list marks all of them.
        Gson gson = new Gson();
        prefs.edit()
                .putString("selData", gson.toJson(apps))
                .apply();
    }

    /**
     * 本地读取已选中常用应用
     */
    public List<CommonlyAppItem> getSelectedApps() {
        String jsonStr = prefs.getString("selData", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            Gson gson = new Gson();
            return gson.fromJson(jsonStr,
                    new TypeToken<List<CommonlyAppItem>>() {}.getType());
        }
        return null;
    }

    /**
     * 选中全部
     */
    public List<CommonlyAppItem> selectAllApps(List<CommonlyAppItem> all) {
        // Flags every item, then saves the whole list as the selection, so a later markSelected
        // finds every id.
        for (int i = 0; i < all.size(); i++) {
            all.get(i).setSelect(true);
        }
        saveSelectedApps(all);
        return all;
    }

    /**
     * 更新已选常用的资讯
     * @param all   所有可选资讯
     */
    public void saveSelectedNewsChannels(List<NewsChannelBean> all){
        // Each selected channel is stored with its position in all as the index. With channels A,
        // B and C and only C selected, the saved list is one entry: index 2 and C's name.
        List<NewsTypeItemInfo> selected = new ArrayList<>();
        if(all != null){
            for (int i = 0; i < all.size() ; i++) {
                if(all.get(i).isSelect()){
                    NewsTypeItemInfo info = new NewsTypeItemInfo(i,all.get(i).getName());
                    selected.add(info);
                }
            }
            // When all is null nothing is written, so the previous selection stays in place.
            saveSelectedNews(selected);
        }
    }

    /**
     * 获取数据转换为列表返回, 顺便保存所有
     */
    public List<CommonlyAppItem> saveAppsFromTabs(List<TabItem> tabs) {
        List<CommonlyAppItem> all = new ArrayList<>();

        if (tabs != null) {
            for (int i = 0; i < tabs.size(); i++) {
                // Each tab contributes a header item built from its kind name with the flag true,
                // followed by its apps.
                CommonlyAppItem title = new CommonlyAppItem(tabs.get(i).getKindName(), true);
                all.add(title);
                ArrayList<CommonlyAppItem> items = tabs.get(i).getAppInfoList();
                // Tab items are marked in place against the stored selection before they are
                // copied into the flat list.
                markSelected(items);
                all.addAll(items);
            }
        }
        // This runs even when tabs is null, so the stored data becomes "[]" and getAllApps then
        // returns an empty list.
        saveAllApps(all);
        return all;
    }

}
