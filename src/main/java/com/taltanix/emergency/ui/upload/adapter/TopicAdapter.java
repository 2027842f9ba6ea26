/*
 * Binds each Topic row of a list: it shows the creator's portrait, name, formatted creation time
 * and description, then splits the topic's file paths by type into picture, video, audio and text
 * sections. Each non-empty section gets its own WorkOrderFeedbackShowFileAdapter in a three-column
 * grid. The grid is filled at once from TopicFileDownloader's local paths, and a download
 * request's callback later rebuilds the items and swaps them in on the UI thread. Empty sections
 * are hidden. The showMode, audioDir and fileListener fields are read at bind time, so their
 * setters only affect rows bound after they are called.
 */
package com.taltanix.emergency.ui.upload.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.base.utils.TimerUtils;
import com.taltanix.emergency.feature.topic.DownloadCallback;
import com.taltanix.emergency.feature.topic.TopicFileDownloader;
import com.taltanix.emergency.feature.workorder.model.PhotoInfo;
import com.taltanix.emergency.ui.workorder.adapter.WorkOrderFeedbackShowFileAdapter;
import com.taltanix.mpublic.bean.Topic;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Items are held as raw Objects and convert casts each one to Topic, so the data list must contain
 * only Topic instances.
 */
public class TopicAdapter extends BaseQuickAdapter {

    /**
     * Handed only to the audio section's adapter as its playing path, and null until setAudioDir
     * is called.
     */
    private String audioDir;//音频播放的文件
    /**
     * Passed unchanged to every section adapter's constructor; it defaults to 0.
     */
    private int showMode = 0;//显示模式
    /**
     * The same listener is shared by every section adapter of every row; it is null unless
     * setFileListener runs before binding.
     */
    private WorkOrderFeedbackShowFileAdapter.OnPhotoClickListener fileListener;

    public TopicAdapter(@Nullable List data) {
        super(R.layout.emergency_item_topic_list, data);
    }


    /**
     * Every section is either filled or hidden on each call, so a reused row never keeps the
     * previous topic's attachment sections.
     */
    protected void bindTopic(@Nullable BaseViewHolder helper, Topic topic) {
        // Looks up the creator by the topic's user id; the contact's id drives the portrait URL
        // and its display name fills the name view.
        ContactInfo contactInfo = Api.getApiContacts().getContactById(topic.getCreatedUserId());
        // ico_headportrait is passed to DrawableHelper as the default drawable for the portrait.
        DrawableHelper.loadUrlImage((ImageView) helper.getView(R.id.img_creator_portrait), Api.getApiContacts().getHeadPicUrl(contactInfo.id),
                0L, R.drawable.ico_headportrait);

        helper.setText(R.id.img_creator_principal, contactInfo.getDisplayName());
        String createTime = TimerUtils.formatTime(topic.getCreateTime());
        helper.setText(R.id.tv_create_time, createTime);
        // When the description is null the title view is cleared, so a reused row does not keep
        // whatever text it held before.
        if (topic.getDescription() != null) {
            helper.setText(R.id.tv_title, topic.getDescription());
        } else {
            helper.setText(R.id.tv_title, "");
        }

        ArrayList<String> pics = new ArrayList<>();
        ArrayList<String> videos = new ArrayList<>();
        ArrayList<String> audios = new ArrayList<>();
        ArrayList<String> texts = new ArrayList<>();

        // Groups the topic's paths by a short type code; keys 3, 4, 2 and 5 fill the picture,
        // video, audio and text lists below, and any other key is ignored.
        Map<Short, List<String>> ftpPaths = TopicFileDownloader.groupFtpPathsByType(topic);
        // Each containsKey check guards its addAll, so a missing type leaves that list empty and
        // its section hidden.
        if (ftpPaths.containsKey((short) 3)) {
            pics.addAll(ftpPaths.get((short) 3));
        }
        if (ftpPaths.containsKey((short) 4)) {
            videos.addAll(ftpPaths.get((short) 4));
        }
        if (ftpPaths.containsKey((short) 2)) {
            audios.addAll(ftpPaths.get((short) 2));
        }
        if (ftpPaths.containsKey((short) 5)) {
            texts.addAll(ftpPaths.get((short) 5));
        }

        // BaseQuickAdapter's setGone makes the view visible when passed true and GONE when passed
        // false. The header is the label plus the count, so three pictures read as the label
        // followed by " (3)".
        if (pics.size() > 0) {
            helper.setGone(R.id.ll_pic_container, true);
            String tv_patrol_record_picture = mContext.getResources().getString(R.string.attach_picture);
            helper.setText(R.id.tv_pic_count, tv_patrol_record_picture + " (" + pics.size() + ")");
            // This first pass builds the items from the current local paths, so the grid shows at
            // once, before any download finishes.
            ArrayList phptoInfoList = new ArrayList<PhotoInfo>();
            for (String path : pics) {
                PhotoInfo photo = new PhotoInfo();
                photo.setType(PhotoInfo.PhotoType.PIC);
                // The remote path doubles as the item's uuid, while path holds the location
                // TopicFileDownloader gives for it locally.
                photo.setUuid(path);
                photo.setPath(TopicFileDownloader.getLocalPath(path));
                phptoInfoList.add(photo);
            }
            // A new section adapter, and below it a new download request, are created every time
            // the row is bound.
            WorkOrderFeedbackShowFileAdapter adapter = new WorkOrderFeedbackShowFileAdapter(phptoInfoList, showMode);
            adapter.setOnPhotoClickListener(fileListener);
            // On completion the items are rebuilt from the same paths, so they carry whatever
            // getLocalPath reports after the download.
            TopicFileDownloader.requestAndDownload(mContext, pics, new DownloadCallback() {
                @Override
                public void onFinished() {
                    ArrayList photos = new ArrayList<PhotoInfo>();
                    for (String path : pics) {
                        PhotoInfo photo = new PhotoInfo();
                        photo.setType(PhotoInfo.PhotoType.PIC);
                        photo.setUuid(path);
                        photo.setPath(TopicFileDownloader.getLocalPath(path));
                        photos.add(photo);
                    }

                    // Posting keeps setNewData on the UI thread, whichever thread calls
                    // onFinished.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setNewData(photos);
                        }
                    });
                }
            });

            RecyclerView recycleView = helper.getView(R.id.rv_pic_list);
            // Three columns per row, so five pictures take two grid rows of 3 and 2.
            recycleView.setLayoutManager(new GridLayoutManager(mContext, 3));
            recycleView.setAdapter(adapter);
        } else {
            helper.setGone(R.id.ll_pic_container, false);
        }

        // Follows the picture flow with VIDEO items, the video label and the video grid.
        if (videos.size() > 0) {
            helper.setGone(R.id.ll_video_container, true);
            String tv_patrol_record_video = mContext.getResources().getString(R.string.video);
            helper.setText(R.id.tv_video_count, tv_patrol_record_video + " (" + videos.size() + ")");
            ArrayList phptoInfoList = new ArrayList<PhotoInfo>();
            for (String path : videos) {
                PhotoInfo photo = new PhotoInfo();
                photo.setType(PhotoInfo.PhotoType.VIDEO);
                photo.setUuid(path);
                photo.setPath(TopicFileDownloader.getLocalPath(path));
                phptoInfoList.add(photo);
            }
            WorkOrderFeedbackShowFileAdapter adapter = new WorkOrderFeedbackShowFileAdapter(phptoInfoList, showMode);
            adapter.setOnPhotoClickListener(fileListener);
            TopicFileDownloader.requestAndDownload(mContext, videos, new DownloadCallback() {
                @Override
                public void onFinished() {
                    ArrayList infoList = new ArrayList<PhotoInfo>();
                    for (String path : videos) {
                        PhotoInfo photo = new PhotoInfo();
                        photo.setType(PhotoInfo.PhotoType.VIDEO);
                        photo.setUuid(path);
                        photo.setPath(TopicFileDownloader.getLocalPath(path));
                        infoList.add(photo);
                    }

                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setNewData(infoList);
                        }
                    });
                }
            });
            RecyclerView recycleView = helper.getView(R.id.rv_video_list);
            recycleView.setLayoutManager(new GridLayoutManager(mContext, 3));
            recycleView.setAdapter(adapter);
        } else {
            helper.setGone(R.id.ll_video_container, false);
        }

        // Follows the same flow with AUDIO items; only this section also receives audioDir.
        if (audios.size() > 0) {
            helper.setGone(R.id.ll_audio_container, true);
            String tv_patrol_record_audio = mContext.getResources().getString(R.string.audio_record);
            helper.setText(R.id.tv_audio_count, tv_patrol_record_audio + " (" + audios.size() + ")");
            ArrayList phptoInfoList = new ArrayList<PhotoInfo>();
            for (String path : audios) {
                PhotoInfo photo = new PhotoInfo();
                photo.setType(PhotoInfo.PhotoType.AUDIO);
                photo.setUuid(path);
                photo.setPath(TopicFileDownloader.getLocalPath(path));
                phptoInfoList.add(photo);
            }
            WorkOrderFeedbackShowFileAdapter adapter = new WorkOrderFeedbackShowFileAdapter(phptoInfoList, showMode);
            adapter.setOnPhotoClickListener(fileListener);
            // Copies audioDir at bind time; a later setAudioDir reaches this row only after the
            // row is bound again.
            adapter.setPlayingPath(audioDir);
            TopicFileDownloader.requestAndDownload(mContext, audios, new DownloadCallback() {
                @Override
                public void onFinished() {
                    ArrayList infoList = new ArrayList<PhotoInfo>();
                    for (String path : audios) {
                        PhotoInfo photo = new PhotoInfo();
                        photo.setType(PhotoInfo.PhotoType.AUDIO);
                        photo.setUuid(path);
                        photo.setPath(TopicFileDownloader.getLocalPath(path));
                        infoList.add(photo);
                    }

                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setNewData(infoList);
                        }
                    });
                }
            });
            RecyclerView audioRecycleView = helper.getView(R.id.rv_audio_list);
            audioRecycleView.setLayoutManager(new GridLayoutManager(mContext, 3));
            audioRecycleView.setAdapter(adapter);
        } else {
            helper.setGone(R.id.ll_audio_container, false);
        }

        //文字
        if (texts.size() > 0) {
            // Text files repeat the same flow with TEXT items and the text grid.
            helper.setGone(R.id.ll_txt_container, true);
            String tv_patrol_record_txt = mContext.getResources().getString(R.string.text_file);
            helper.setText(R.id.tv_txt_count, tv_patrol_record_txt + " (" + texts.size() + ")");
            ArrayList phptoInfoList = new ArrayList<PhotoInfo>();
            for (String path : texts) {
                PhotoInfo photo = new PhotoInfo();
                photo.setType(PhotoInfo.PhotoType.TEXT);
                photo.setUuid(path);
                photo.setPath(TopicFileDownloader.getLocalPath(path));
                phptoInfoList.add(photo);
            }
            WorkOrderFeedbackShowFileAdapter adapter = new WorkOrderFeedbackShowFileAdapter(phptoInfoList, showMode);
            adapter.setOnPhotoClickListener(fileListener);
            TopicFileDownloader.requestAndDownload(mContext, texts, new DownloadCallback() {
                @Override
                public void onFinished() {
                    ArrayList infoList = new ArrayList<PhotoInfo>();
                    for (String path : texts) {
                        PhotoInfo photo = new PhotoInfo();
                        photo.setType(PhotoInfo.PhotoType.TEXT);
                        photo.setUuid(path);
                        photo.setPath(TopicFileDownloader.getLocalPath(path));
                        infoList.add(photo);
                    }

                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setNewData(infoList);
                        }
                    });
                }
            });


            RecyclerView txtRecycleView = helper.getView(R.id.rv_txt_list);
            txtRecycleView.setLayoutManager(new GridLayoutManager(mContext, 3));
            txtRecycleView.setAdapter(adapter);
        } else {
            helper.setGone(R.id.ll_txt_container, false);
        }


    }

    /**
     * Takes effect for rows bound afterwards; visible rows change only after they are rebound, for
     * example through notifyDataSetChanged.
     */
    public void setAudioDir(String audioDir) {
        this.audioDir = audioDir;
    }

    /**
     * Read when each section adapter is built, so set it before the rows it should affect are
     * bound.
     */
    public void setShowMode(int showMode) {
        this.showMode = showMode;
    }

    /**
     * The raw cast throws ClassCastException if a non-Topic item is in the data list.
     */
    @Override
    protected void convert(@Nullable BaseViewHolder helper, Object item) {
        Topic topic = (Topic) item;
        bindTopic(helper, topic);
    }

    /**
     * Only stored here; the section adapters created on later binds receive it.
     */
    public void setFileListener(WorkOrderFeedbackShowFileAdapter.OnPhotoClickListener fileListener) {
        this.fileListener = fileListener;
    }



}
