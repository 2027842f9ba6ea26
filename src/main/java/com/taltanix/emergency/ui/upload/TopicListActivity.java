/*
 * Shows the user's topic history in a refreshable list and plays or opens the files attached to
 * each topic. The list is kept in TopicHistoryStore. Server results are prepended, appended or
 * used to replace the stored list, and then `topics` is reloaded from the store and copied into
 * `displayedTopics`, the list the adapter was built on. Each resume, pull-down and scroll-up sends
 * one of three kinds of paged request, each answered by its own listener. Audio playback uses one
 * shared MediaPlayer, and the flags that track it keep the adapter's highlighted item in step with
 * what is playing.
 */
package com.taltanix.emergency.ui.upload;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltanix.base.net.base.OnRequestResultListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.base.utils.FileTool;
import com.taltanix.base.utils.PullToRefreshLayout;
import com.taltanix.base.utils.RefreshLayout;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.LoadErrorDialog;
import com.taltanix.emergency.feature.topic.TopicHistoryStore;
import com.taltanix.emergency.feature.workorder.model.PhotoInfo;
import com.taltanix.emergency.ui.upload.adapter.TopicAdapter;
import com.taltanix.emergency.ui.workorder.ShowImageActivity;
import com.taltanix.emergency.ui.workorder.adapter.WorkOrderFeedbackShowFileAdapter;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.mpublic.bean.Topic;
import com.taltanix.mpublic.bean.UploadTypeInfo;
import com.taltanix.mpublic.net.bean.NiuxinTopicListInfo;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Route(path = "/emergency/activity/topic/list")
public class TopicListActivity extends BaseToolbarActivity {

    private final static Logger logger = LoggerFactory.getLogger(TopicListActivity.class);

    private RecyclerView recyclerView;
    private TopicAdapter topicAdapter;
    private RefreshLayout refreshLayout;
    /**
     * Page size sent with every request; it also decides when requestTopics asks for another page.
     */
    private int pageSize = 20;
    /**
     * Topics as last read from the store; it is replaced (not mutated) on each reload, so the
     * adapter never holds it directly.
     */
    private List<Topic> topics = new ArrayList<>();
    /**
     * The list instance handed to the adapter; it is only cleared and refilled so the adapter's
     * reference stays valid.
     */
    private List<Topic> displayedTopics = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    /**
     * True between a successful start in playAudio and a stop or completion; it decides whether a
     * tap on an audio item stops, switches or starts playback.
     */
    private boolean audioPlaying = false;
    private String audioPlayingPath = "";  //当前正在播放的音频

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emergency_work_order_activity_topic_list);
        setTitleRes(R.string.emergency_topics_record);
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();

        inflater.inflate(R.menu.emergency_menu_topic_activity, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_create_topic) {
            //只有初始化有值后才可进行上报操作
            List<UploadTypeInfo> retList = Api.getApiEmergency().getTypeListInfo();
            if (retList.size() > 0) {
                Router.startUploadActivity();
            } else {
                final LoadErrorDialog loadDialog = new LoadErrorDialog();
                loadDialog.show(getFragmentManager(), "");
                loadDialog.setCancelable(false);
                loadDialog.showLoading(getString(R.string.loading_process_tip));
                // Only a message with what equal to 2 ends the wait; the list is read again then,
                // and an empty list still shows a toast instead of navigating.
                Handler upLoaddatahandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 2) {
                            loadDialog.dismissAllowingStateLoss();
                            List<UploadTypeInfo> upData = Api.getApiEmergency().getTypeListInfo();
                            if (upData.size() > 0) {
                                Router.startUploadActivity();
                            } else {
                                UiUtils.showToast(getString(R.string.nor_find_template));
                            }
                        }
                    }
                };
                Api.getApiEmergency().initUpLoadData(upLoaddatahandler);
            }
        }
        // The create-topic item falls through to the base handling as well, so the base class sees
        // every selection.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the upload screen pulls in topics created there.
        loadTopics();
    }

    @Override
    protected void onDestroy() {
        stopAudio();
        mediaPlayer = null;
        super.onDestroy();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        topicAdapter = new TopicAdapter(displayedTopics);
        recyclerView.setAdapter(topicAdapter);
        topicAdapter.setFileListener(new WorkOrderFeedbackShowFileAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(PhotoInfo photoInfo) {
                // Each attachment type has its own viewer: pictures open in ShowImageActivity,
                // videos go to the video route, text files open through FileTool and audio plays
                // in place.
                if (photoInfo.getType() == PhotoInfo.PhotoType.PIC) {
                    Intent intent;
                    intent = new Intent(activity, ShowImageActivity.class);
                    intent.putExtra("filePath", photoInfo.getPath());
                    intent.putExtra("Status", true);
                    startActivity(intent);
                } else if (photoInfo.getType() == PhotoInfo.PhotoType.VIDEO) {
                    ARouter.getInstance().build("/chat/activity/playVideo").withString("PATH", photoInfo.getPath()).navigation();
                } else if (photoInfo.getType() == PhotoInfo.PhotoType.AUDIO) {
                    String path = photoInfo.getPath();
                    // Example: while A plays, tapping A stops it and clears the highlight; tapping
                    // B stops A, starts B and highlights B; with nothing playing, tapping A starts
                    // it.
                    if (audioPlaying) {
                        if (path.equals(audioPlayingPath)) {
                            Log.d("ss", "path.equals(audioPlayingPath) stopPlayAudioAndRelese() setPlayingPath(null) notifyDataSetChanged");
                            // The player is stopped and released before any new one is created, so
                            // only one player holds audio at a time.
                            TopicListActivity.this.stopAudio();
                            topicAdapter.setAudioDir(null);
                            topicAdapter.notifyDataSetChanged();
                        } else {
                            Log.d("ss", "!path.equals(audioPlayingPath) stopPlayAudioAndRelese() setPlayingPath: " + path + " notifyDataSetChanged");
                            TopicListActivity.this.stopAudio();
                            playAudio(path);
                            topicAdapter.setAudioDir(path);
                            topicAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Log.d("ss", "setPlayingPath: " + path + " notifyDataSetChanged");
                        playAudio(path);
                        topicAdapter.setAudioDir(path);
                        topicAdapter.notifyDataSetChanged();
                    }
                } else if (photoInfo.getType() == PhotoInfo.PhotoType.TEXT) {
                    FileTool.openFile(activity, photoInfo.getPath());
                }
            }
        });

        // Posted so it runs after layout; before layout the RecyclerView width is still zero.
        recyclerView.post(this::updateItemWidth);

        //配置刷新组件
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.google_blue, R.color.google_green, R.color.google_red, R.color.google_yellow);

        //下拉刷新
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                String firstId = TopicHistoryStore.getInstance().getFirstId();
                // Pull-down asks for topics newer than the first stored id; with an empty store
                // fetchTopics asks for the latest page instead.
                fetchTopics(firstId, pageSize, refreshResultListener);
            }
        });

        //上拉加载更多
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                String lastId = TopicHistoryStore.getInstance().getLastId();
                // Scroll-up asks for topics older than the last stored id.
                fetchMoreTopics(lastId, pageSize, loadMoreResultListener);
            }
        });
    }

    /**
     * Reads the store only when nothing is held in memory. If the store is empty too, the latest
     * page is fetched. Otherwise the spinner is shown and newer topics are pulled page by page.
     */
    private void loadTopics() {
        if (topics.size() == 0) {
            topics = TopicHistoryStore.getInstance().getTopics();
        }
        if (topics.size() == 0) {
            loadLatestTopics();
        } else {
            refreshLayout.setRefreshing(true);
            requestTopics();
        }
    }

    private void updateItemWidth() {
        topicAdapter.setShowMode(recyclerView.getWidth());
    }

    /**
     * Keeps asking for newer topics while each answer fills a whole page. Example with pageSize
     * 20: an answer of 20 is prepended and a new request starts from the first id read again from
     * the store; an answer of 7 is prepended and ends the loop. Every exit path redraws from the
     * store and hides the spinner, and a failure also shows a toast.
     */
    private void requestTopics() {
        String firstId = TopicHistoryStore.getInstance().getFirstId();
        fetchTopics(firstId, pageSize, new OnRequestResultListener() {
            @Override
            public void onResult(Response<String> response, NiuxinResultInfo retInfo) {
                if (retInfo != null && retInfo.getStatus().code == 0) {
                    NiuxinTopicListInfo entry = (NiuxinTopicListInfo) retInfo;
                    List<Topic> topicList = entry.data;
                    if (null == topicList || topicList.size() == 0) {
                        refreshTopics();
                        TopicListActivity.this.refreshLayout.setRefreshing(false);
                    } else {
                        TopicHistoryStore.getInstance().prependTopics(topicList);
                        if (topicList.size() == pageSize) {
                            //满页时继续拉取
                            requestTopics();
                        } else {
                            refreshTopics();
                            TopicListActivity.this.refreshLayout.setRefreshing(false);
                        }
                    }
                } else {
                    UiUtils.showToastInCenter(getResources().getString(R.string.load_fail));
                    refreshTopics();
                    TopicListActivity.this.refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Both steps are needed in this order: the store is read first, then that snapshot is copied
     * to the adapter.
     */
    private void refreshTopics() {
        loadStoredTopics();
        refreshTopicsOnUi();
    }

    private void loadStoredTopics() {
        topics = TopicHistoryStore.getInstance().getTopics();
    }

    /**
     * The copy and the adapter update are posted to the UI thread, whichever thread delivered the
     * network result.
     */
    private void refreshTopicsOnUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                displayedTopics.clear();
                displayedTopics.addAll(topics);
                topicAdapter.setNewData(displayedTopics);
            }
        });

    }

    /**
     * Any exception from isPlaying or stop is swallowed, so the release below still runs.
     */
    private void stopAudio() {
        try {
            if ((mediaPlayer != null) && mediaPlayer.isPlaying()) {
                audioPlaying = false;
                mediaPlayer.stop();
                audioPlayingPath = "";
            }
        } catch (Exception e) {
        }
        if (null != mediaPlayer) {
            mediaPlayer.release();
        }
    }

    /**
     * MediaPlayer.create takes care of preparing the player. Any failure to create or start it is
     * logged, and the playing flags then stay as they were.
     */
    private void playAudio(String path) {
        try {
            Uri uri = Uri.parse(path);
            mediaPlayer = MediaPlayer.create(getBaseContext(), uri);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // When a clip ends, the player is released, the flags are reset and the
                    // highlight is cleared, so the next tap on that item starts playback again.
                    TopicListActivity.this.mediaPlayer.release();
                    audioPlayingPath = "";
                    audioPlaying = false;
                    topicAdapter.setAudioDir(null);
                    topicAdapter.notifyDataSetChanged();
                }
            });
            audioPlaying = true;
            audioPlayingPath = path;
            mediaPlayer.start();
        } catch (Exception e) {
            logger.error("play audio throw out an exception", e);
            Log.e(simpleName, "play audio throw out an ex " + e.getMessage());
        }
    }

    /**
     * With an empty id the passed listener is not used; the result goes to latestResultListener,
     * which replaces the stored list. Otherwise topics newer than the given id are asked for.
     */
    private void fetchTopics(String lastId, int size, OnRequestResultListener resultListener) {
        if (TextUtils.isEmpty(lastId)) {
            ServerApi.getInstance().getLastTopics(pageSize, latestResultListener);
        } else {
            ServerApi.getInstance().getTopicNodesDown(lastId, size, resultListener);
        }
    }

    private void loadLatestTopics() {
        ServerApi.getInstance().getLastTopics(pageSize, latestResultListener);
    }

    /**
     * Same rule as fetchTopics, but a non-empty id asks for topics older than that id.
     */
    private void fetchMoreTopics(String lastId, int size, OnRequestResultListener resultListener) {
        if (TextUtils.isEmpty(lastId)) {
            ServerApi.getInstance().getLastTopics(pageSize, latestResultListener);
        } else {
            ServerApi.getInstance().getTopicNodesUp(lastId, size, resultListener);
        }
    }

    /**
     * Answers a pull-down: a non-empty page is prepended and shown. The spinner is hidden on every
     * outcome, and a toast is shown on failure.
     */
    OnRequestResultListener refreshResultListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo retInfo) {
            if (retInfo != null && retInfo.getStatus().code == 0) {
                NiuxinTopicListInfo entry = (NiuxinTopicListInfo) retInfo;
                List<Topic> topicList = entry.data;
                if (null == topicList || topicList.size() == 0) {
                    refreshLayout.setRefreshing(false);
                } else {
                    //刷新数据
                    TopicHistoryStore.getInstance().prependTopics(topicList);
                    refreshTopics();
                    refreshLayout.setRefreshing(false);
                }

            } else {
                //显示加载失败
                UiUtils.showToastInCenter(getResources().getString(R.string.load_fail));
                refreshLayout.setRefreshing(false);
            }
        }
    };

    /**
     * Answers scroll-up: a non-empty page is appended. An empty page means the list end was
     * reached and changes nothing. The spinner is hidden on every path.
     */
    OnRequestResultListener loadMoreResultListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo retInfo) {
            if (retInfo != null && retInfo.getStatus().code == 0) {
                //处理返回值
                NiuxinTopicListInfo entry = (NiuxinTopicListInfo) retInfo;
                List<Topic> topicList = entry.data;
                if (null == topicList || topicList.size() == 0) {
                    //没有更多了
                } else {
                    //添加数据
                    TopicHistoryStore.getInstance().appendTopics(topicList);
                    refreshTopics();
                }

            } else {
                //提示加载出错了
                UiUtils.showToastInCenter(getResources().getString(R.string.load_fail));
            }
            refreshLayout.setRefreshing(false);
        }
    };

    /**
     * Answers requests for the latest page: a non-empty page replaces the whole stored list. A
     * failure or an empty page leaves the data untouched and shows no toast, only hiding the
     * spinner.
     */
    OnRequestResultListener latestResultListener = new OnRequestResultListener() {
        @Override
        public void onResult(Response<String> response, NiuxinResultInfo retInfo) {
            if (retInfo != null && retInfo.getStatus().code == 0) {
                NiuxinTopicListInfo entry = (NiuxinTopicListInfo) retInfo;
                List<Topic> topicList = entry.data;
                if (null != topicList && topicList.size() > 0) {
                    //清空之前的数据，只保留新获取的数据
                    TopicHistoryStore.getInstance().replaceTopics(topicList);
                    refreshTopics();
                }

            }
            refreshLayout.setRefreshing(false);

        }
    };
}
