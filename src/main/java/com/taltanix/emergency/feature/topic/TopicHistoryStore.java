/*
 * Keeps a per-user list of topics, persisted in the default SharedPreferences as a Base64 string
 * of the Java-serialized list. init must run first: it picks the preferences and a key combining
 * the server URL and user id, then loads the list. Mutators change the in-memory list and then
 * rewrite the whole stored value, and getTopics reloads from storage whenever the list is empty.
 * getFirstId and getLastId read the two ends of that list.
 */
package com.taltanix.emergency.feature.topic;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import com.taltanix.base.utils.CommonUtils;
import com.taltanix.mpublic.bean.Topic;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TopicHistoryStore {
    /**
     * Lazily created single instance, shared by every caller.
     */
    private static TopicHistoryStore instance = null;
    public static final Logger logger = LoggerFactory.getLogger(TopicHistoryStore.class);
    private String key;
    private SharedPreferences preferences;
    private List<Topic> topics = new ArrayList();

    private TopicHistoryStore() {
    }

    public static TopicHistoryStore getInstance() {
        if (instance == null) {
            instance = new TopicHistoryStore();
        }

        return instance;
    }

    /**
     * Without preferences or a stored value the list becomes empty; if deserialization throws,
     * topics keeps its previous contents because the assignment is skipped.
     */
    private void loadTopics() {
        if (this.preferences != null) {
            String topicString = this.preferences.getString(this.key, "");
            if (topicString.length() > 0) {
                byte[] data = Base64.decode(topicString, 0);
                ByteArrayInputStream bis = new ByteArrayInputStream(data);

                try {
                    ObjectInputStream ois = new ObjectInputStream(bis);
                    this.topics = (List)ois.readObject();
                    Log.d("TopicFragment", "从保存信息获取历史拍传数据 : " + this.topics.size());
                    System.out.println("aaaaaaaaaa-----------------从保存信息获取历史拍传数据");
                    ois.close();
                    bis.close();
                } catch (StreamCorruptedException e) {
                    logger.error("从保存信息获取历史拍传数据 throw an exception ", e);
                    Log.d(TopicHistoryStore.class.getName(), "从保存信息获取历史拍传数据 throw an exception %s", e);
                } catch (IOException e) {
                    logger.error("从保存信息获取历史拍传数据 throw an exception ", e);
                    Log.d(TopicHistoryStore.class.getName(), "从保存信息获取历史拍传数据 throw an exception %s", e);
                } catch (ClassNotFoundException e) {
                    logger.error("从保存信息获取历史拍传数据 throw an exception ", e);
                    Log.d(TopicHistoryStore.class.getName(), "从保存信息获取历史拍传数据 throw an exception %s", e);
                }
            } else {
                this.topics = new ArrayList();
            }
        } else {
            this.topics = new ArrayList();
        }

    }

    /**
     * Writes the entire list on each call with commit, which writes synchronously; before init it
     * only logs, and nothing is stored.
     */
    private void saveTopics() {
        if (this.preferences != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            try {
                ObjectOutputStream oos = new ObjectOutputStream(bos);
                oos.writeObject(this.topics);
                String topicString = new String(Base64.encode(bos.toByteArray(), 0));
                this.preferences.edit().putString(this.key, topicString).commit();
                oos.close();
                bos.close();
            } catch (IOException e) {
                Log.d(TopicHistoryStore.class.getName(), "saveHistoryTopics throw an exception %s", e);
                logger.error("saveHistoryTopics throw an exception ", e);
            }
        } else {
            logger.error("preferences尚未初始化");
            Log.d(TopicHistoryStore.class.getName(), "preferences尚未初始化");
        }

    }

    public void init(Context context, String userId) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Different servers or users therefore get separate stored histories.
        this.key = "HISTORY_TOPIC_KEY:" + CommonUtils.getServerUrl() + userId;
        this.loadTopics();
    }

    public List<Topic> getTopics() {
        Log.d("TopicFragment", "getHistoryTopics");
        // An empty list triggers a reload, so a list that is empty in memory is refilled from
        // storage if anything was saved.
        if (topics == null || topics.size() == 0) {
            loadTopics();
        }
        return this.topics;
    }

    public String getLastId() {
        List<Topic> currentTopics = this.getTopics();
        if (currentTopics != null && currentTopics.size() > 0) {
            // Reads the tail, which is the most recently appended item or the end of the last
            // replacement; an empty list gives an empty string.
            Topic topic = currentTopics.get(currentTopics.size() - 1);
            return topic.getId();
        } else {
            return "";
        }
    }

    public void replaceTopics(List<Topic> newTopics) {
        // Clears and refills the existing list object rather than keeping a reference to
        // newTopics.
        this.topics.clear();
        this.topics.addAll(newTopics);
        this.saveTopics();
    }

    public void prependTopics(List<Topic> newTopics) {
        List<Topic> currentTopics = this.getTopics();
        // Inserts the whole batch at index 0 in its given order, so prepending [c, d] to [a, b]
        // yields [c, d, a, b], and getFirstId then returns c's id.
        currentTopics.addAll(0, newTopics);
        this.saveTopics();
    }

    public void appendTopics(List<Topic> newTopics) {
        List<Topic> currentTopics = this.getTopics();
        // Appended items become the new tail read by getLastId.
        currentTopics.addAll(newTopics);
        this.saveTopics();
    }

    public String getFirstId() {
        List<Topic> currentTopics = this.getTopics();
        if (currentTopics != null && currentTopics.size() > 0) {
            Topic topic = currentTopics.get(0);
            return topic.getId();
        } else {
            return "";
        }
    }
}
