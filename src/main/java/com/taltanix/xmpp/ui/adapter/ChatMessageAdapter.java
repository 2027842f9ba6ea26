/*
 * Backs a chat message list: it holds the XChatItemInfo rows, and getView turns each row into a
 * view. It picks a typed view holder from ChatViewHolderGenerator by mType, fills in the content,
 * then applies the shared time header, name, avatar and send-state widgets. Each clickable view
 * carries its row position as a tag, so a few shared listeners can map a tap back to the item and
 * forward it to the ChatItemClickListener or ChatItemLongClickListener set by the host. Voice
 * playback state is shared across the click handler, the AudioPlay singleton and the download
 * callback through playingSpeechView. Map views are collected so the host can forward its
 * lifecycle to them. The update methods change items in place; some refresh the list and others
 * leave that to the caller.
 */
package com.taltanix.xmpp.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.taltanix.base.net.base.TransferListener;
import com.taltanix.base.setting.SettingManager;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.utils.Constans;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.base.utils.audio.AudioPlay;
import com.taltanix.base.widget.SpeechView;
import com.taltanix.mpublic.bean.XChatItemInfo;
import com.taltanix.mpublic.net.bean.HeadPictureInfo;
import com.taltanix.mpublic.router.Router;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.taltanix.xmpp.feature.XmppFeatureApplication;
import com.taltanix.xmpp.feature.extension.GMeetInvite;
import com.taltanix.xmpp.ui.adapter.chatholder.AudioChatViewHolder;
import com.taltanix.xmpp.ui.adapter.chatholder.BaseChatViewHolder;
import com.taltanix.xmpp.ui.adapter.chatholder.ChatViewHolderGenerator;
import com.taltanix.xmpp.ui.adapter.chatholder.FileChatViewHolder;
import com.taltanix.xmpp.ui.adapter.chatholder.GMeetInviteChatViewHolder;
import com.taltanix.xmpp.ui.adapter.chatholder.GroupHeadlineChatViewHolder;
import com.taltanix.xmpp.ui.adapter.chatholder.GroupShareChatViewHolder;
import com.taltanix.xmpp.ui.adapter.chatholder.MapChatViewHolder;
import com.taltanix.xmpp.ui.adapter.chatholder.PictureVideoChatViewHolder;
import com.taltanix.xmpp.ui.adapter.chatholder.TextChatViewHolder;
import com.taltanix.xmpp.ui.listener.ChatItemClickListener;
import com.taltanix.xmpp.ui.listener.ChatItemLongClickListener;
import com.taltanix.xmpp.ui.utils.FileUrlBuilder;
import com.taltanix.xmpp.ui.utils.SpannableStringHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.LoggerFactory;

/**
 * The list calls getCount, getItemViewType and getView for each row, and all row data lives in
 * items. The only views the adapter keeps are the bound map views and the voice bubble that is
 * playing.
 */
public class ChatMessageAdapter extends BaseAdapter {

    private static final String TAG = ChatMessageAdapter.class.getName();

    static {
        LoggerFactory.getLogger(ChatMessageAdapter.class.getName());
    }

    public View.OnClickListener coverClickListener = new CoverClickListener();

    ChatItemClickListener itemClickListener;
    /**
     * Display order is insertion order from addItem. Every position stored in a view tag indexes
     * into this list, so after entries are removed or reordered the list must be re-bound before
     * those tags are used again.
     */
    List<XChatItemInfo> items = new ArrayList<>();
    private Context context;
    private ChatViewHolderGenerator viewHolderGenerator;
    /**
     * Collects every TextureMapView handed out in getView. The HashSet keeps a recycled map view
     * from being stored twice, and resumeMapViews, pauseMapViews and destroyMapViews forward the
     * host lifecycle to each entry.
     */
    private Set<TextureMapView> mapViews = new HashSet<>();
    /**
     * 上次显示时间的毫秒数
     */
    private long lastShowTimeMillis;

    private ChatItemLongClickListener itemLongClickListener;
    /**
     * Shared by the text, picture, video, map and file rows. It reads the position from
     * R.id.image_tag when that tag is set and otherwise from the plain tag, then passes the item
     * to itemLongClickListener, which must be set before any long press.
     */
    private final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            int position;
            if (view.getTag(R.id.image_tag) != null) {
                position = (int) view.getTag(R.id.image_tag);
            } else {
                position = (int) view.getTag();
            }
            XChatItemInfo item = items.get(position);
            itemLongClickListener.onItemLongClick(item, view);
            // Returning true consumes the long press, so no normal click follows when the finger
            // lifts.
            return true;
        }
    };

    /**
     * The voice bubble clicked most recently, shared by the click handler, completionListener and
     * AudioDownloadCallback. It is kept after playback ends, so the next click on the same bubble
     * toggles based on its isPlay flag.
     */
    private SpeechView playingSpeechView;
    private final SpeechView.OnSpeechListener speechListener = new SpeechView.OnSpeechListener() {

        @Override
        public void onSpeechLongClick(SpeechView speechView) {
            // Speech bubbles carry their position as the plain tag, set through setSpeechTag in
            // getView.
            int position = (int) speechView.getTag();
            XChatItemInfo item = items.get(position);
            itemLongClickListener.onItemLongClick(item, speechView);
        }

        @Override
        public void onSpeechClick(SpeechView speechView) {
            int position = (int) speechView.getTag();
            XChatItemInfo item = items.get(position);

            // There are three cases. A click on the same bubble while it is playing stops both the
            // bubble and AudioPlay. A click on the same bubble while it is idle starts it again. A
            // click on a different bubble stops the old bubble's animation and audio and then
            // starts the new one.
            if (playingSpeechView == speechView) {
                if (speechView.isPlay) {
                    speechView.stopPlay();
                    AudioPlay.getInstance().stop();
                } else {
                    startSpeechPlayback(speechView, item);
                }
            } else {
                if (null != playingSpeechView) {
                    playingSpeechView.stopPlay();
                    AudioPlay.getInstance().setOnCompletionListener(null);
                    AudioPlay.getInstance().stop();
                }
                startSpeechPlayback(speechView, item);
            }
            // Set after every branch so that the next click is compared against this bubble.
            playingSpeechView = speechView;
        }
    };
    /**
     * Registered only right after AudioPlay.play. On completion it resets the bubble held in
     * playingSpeechView and unregisters itself, so every play call must register it again.
     */
    private final AudioPlay.MyOnCompletionListener completionListener = new AudioPlay.MyOnCompletionListener() {
        @Override
        public void onCompleted() {
            if (playingSpeechView != null) {
                playingSpeechView.stopPlay();
            }
            AudioPlay.getInstance().setOnCompletionListener(null);
        }
    };
    private final View.OnClickListener fileClickListener = new FileClickListener();
    private final View.OnClickListener videoClickListener = new VideoClickListener();
    private final View.OnClickListener mapClickListener = new MapClickListener();
    private final View.OnClickListener reSendClickListener = new ReSendClickListener();

    public ChatMessageAdapter(Context context) {
        this.context = context;
        viewHolderGenerator = new ChatViewHolderGenerator();
    }

    /**
     * Android requires getItemViewType to return a value from 0 to getViewTypeCount() minus 1.
     * Every item's mStyle must therefore be 0 or 1, and the same value selects the layout through
     * isSend in getView.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a row's id changes whenever items before it are added or
        // removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).mStyle;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        long bindStart = System.currentTimeMillis();
        // isSend is true when mStyle is 0. It is passed to each holder to choose its layout, and
        // it later decides how the name line and the avatar version are filled.
        boolean isSend = getItemViewType(position) == 0;
        XChatItemInfo item = items.get(position);
        BaseChatViewHolder viewHolder = null;
        switch (item.mType) {
            case 2: // 文本
                viewHolder = viewHolderGenerator.generateChatViewHolder(TextChatViewHolder.class, context, convertView, isSend, parent, position);
                // Raw content goes through SpannableStringHelper with the parent's context before
                // display. The content view gets the position tag that longClickListener reads.
                SpannableString spannableString = SpannableStringHelper.getInstance().getSpannableString(parent.getContext(), item.content);
                TextChatViewHolder textChatViewHolder = (TextChatViewHolder) viewHolder;
                textChatViewHolder.setContentText(spannableString);
                textChatViewHolder.setContentViewTag(position);
                textChatViewHolder.setContentLongClickListener(longClickListener);
                break;
            case 1: // 图片
                viewHolder = viewHolderGenerator.generateChatViewHolder(PictureVideoChatViewHolder.class, context, convertView, isSend, parent, position);
                PictureVideoChatViewHolder pictureViewHolder = (PictureVideoChatViewHolder) viewHolder;
                pictureViewHolder.setVideoVisible(false);
                // The server URL is used when mStyle is 0, or when state is 2, which
                // startSpeechPlayback treats as not yet downloaded. Otherwise the local path is
                // used. If FileUrlBuilder rejects the id, the exception is only printed and no
                // cover source is set on this bind.
                if (item.mStyle == 0 || item.state == 2) {
                    try {
                        pictureViewHolder.setChatItemCoverSource(FileUrlBuilder.buildFileUrl(item.fileId, SettingManager.getInstance().useSSL()), item.fileVersion);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                } else {
                    pictureViewHolder.setChatItemCoverSource(item.path, item.fileVersion);
                }
                pictureViewHolder.setChatItemCoverTag(position);
                // The progress bar reflects state and uploadProgress. updateUploadProgress changes
                // uploadProgress and refreshes the list, so this line shows the new value on the
                // next bind.
                pictureViewHolder.setProgressBarProgress(item.state, item.uploadProgress);
                pictureViewHolder.setChatItemCoverClickListener(coverClickListener);
                pictureViewHolder.setChatItemCoverLongClickListener(longClickListener);
                break;
            case 6: // 位置
                viewHolder = viewHolderGenerator.generateChatViewHolder(MapChatViewHolder.class, context, convertView, isSend, parent, position);
                //显示地图
                final MapChatViewHolder mapChatViewHolder = (MapChatViewHolder) viewHolder;
                // The map view is recorded in mapViews before use so that it follows the host's
                // lifecycle. Zoom controls are hidden inside the bubble.
                TextureMapView mapView = mapChatViewHolder.getMapView();
                mapViews.add(mapView);
                mapView.showZoomControls(false);

                BaiduMap baiduMap = mapView.getMap();
                // Coordinates are stored as strings and parsed on every bind, so a non-numeric
                // value throws NumberFormatException here. LatLng takes latitude first, and the
                // map animates to the point at zoom level 17.
                double longitude = Double.parseDouble(items.get(position).longitude);
                double latitude = Double.parseDouble(items.get(position).latitude);
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17);
                baiduMap.animateMapStatus(update);

                mapChatViewHolder.getAddress().setText(items.get(position).formattedAddress);
                Drawable mapBackground = mapChatViewHolder.getAddress().getBackground();
                // An alpha of 130 out of 255 makes the address background partly transparent over
                // the map.
                mapBackground.setAlpha(130);

                mapChatViewHolder.setViewTag(position);
                mapChatViewHolder.setViewOnClickListener(mapClickListener);
                mapChatViewHolder.setViewOnLongClickListener(longClickListener);
                break;
            case 3: // 语音
                viewHolder = viewHolderGenerator.generateChatViewHolder(AudioChatViewHolder.class, context, convertView, isSend, parent, position);
                AudioChatViewHolder audioChatViewHolder = (AudioChatViewHolder) viewHolder;
                // Only the duration is bound here. The audio file itself is resolved when the
                // bubble is clicked, through speechListener and startSpeechPlayback.
                audioChatViewHolder.setSpeechAudio(item.duration);
                audioChatViewHolder.setSpeechTag(position);
                audioChatViewHolder.setSpeechListener(speechListener);
                break;
            case 5: // 视频
                viewHolder = viewHolderGenerator.generateChatViewHolder(PictureVideoChatViewHolder.class, context, convertView, isSend, parent, position);
                PictureVideoChatViewHolder videoChatViewHolder = (PictureVideoChatViewHolder) viewHolder;
                videoChatViewHolder.setVideoVisible(true);
                // Uses the same source choice as pictures, but fileId is passed as it is rather
                // than through FileUrlBuilder, and clicks go to videoClickListener instead of
                // coverClickListener.
                if (item.mStyle == 0 || item.state == 2) {
                    videoChatViewHolder.setChatItemCoverSource(item.fileId, item.fileVersion);
                } else {
                    videoChatViewHolder.setChatItemCoverSource(item.path, item.fileVersion);
                }
                videoChatViewHolder.setChatItemCoverTag(position);
                videoChatViewHolder.setProgressBarProgress(item.state, item.uploadProgress);
                videoChatViewHolder.setChatItemCoverClickListener(videoClickListener);

                videoChatViewHolder.setChatItemCoverLongClickListener(longClickListener);
                break;
            case 18: // 群头条
                viewHolder = viewHolderGenerator.generateChatViewHolder(GroupHeadlineChatViewHolder.class, context, convertView, isSend, parent, position);
                final GroupHeadlineChatViewHolder groupHeadlineChatViewHolder = (GroupHeadlineChatViewHolder) viewHolder;
                // The shown text is content minus its first N characters, where N is the length of
                // the xmpp_group_headline_tip string. With a 4-character tip, "abcdHello" shows
                // "Hello". content must be at least N characters long, or substring throws.
                groupHeadlineChatViewHolder.setGroupHeadlineMsgText(item.content.substring(context.getString(R.string.xmpp_group_headline_tip).length()));
                JsonParser jsonParser = new JsonParser();
                // extContent must be a JSON object holding id, confirm, deleted and
                // headlineCoverPic. For a missing key, Gson's get returns null and the next call
                // throws. updateConfirmFlag and updateDeletedFlag rewrite confirm and deleted in
                // this same string.
                JsonObject jsonObject = jsonParser.parse(item.extContent).getAsJsonObject();
                long headlineId = jsonObject.get("id").getAsLong();
                boolean isConfirmed = jsonObject.get("confirm").getAsBoolean();
                boolean isDeleted = jsonObject.get("deleted").getAsBoolean();
                String headlineCoverPicPath = jsonObject.get("headlineCoverPic").getAsString();
                groupHeadlineChatViewHolder.setGroupHeadlineSureText(isSend, isConfirmed, isDeleted, headlineId);
                groupHeadlineChatViewHolder.setGroupHeadlineCover(headlineCoverPicPath);
                groupHeadlineChatViewHolder.setGroupHeadlineLayoutClick(headlineId);
                break;
            case 19: // 群分享
                viewHolder = viewHolderGenerator.generateChatViewHolder(GroupShareChatViewHolder.class, context, convertView, isSend, parent, position);
                final GroupShareChatViewHolder groupShareChatViewHolder = (GroupShareChatViewHolder) viewHolder;
                JsonParser groupShareJsonParser = new JsonParser();
                // The same kind of contract applies: groupShareId, groupShareTitle,
                // groupShareDescription, groupShareCoverPic and groupShareType must all be
                // present. groupShareType holds the cover picture value that setGroupShareCover
                // receives. The integer shareType drives the type label and the click handling.
                JsonObject groupShareObject = groupShareJsonParser.parse(item.extContent).getAsJsonObject();
                String groupShareId = groupShareObject.get("groupShareId").getAsString();
                String groupShareTitle = groupShareObject.get("groupShareTitle").getAsString();
                String groupShareDescription = groupShareObject.get("groupShareDescription").getAsString();
                String groupShareType = groupShareObject.get("groupShareCoverPic").getAsString();
                int shareType = groupShareObject.get("groupShareType").getAsInt();
                groupShareChatViewHolder.setTvGroupShareTitleText(groupShareTitle);
                groupShareChatViewHolder.setTvGroupShareDesText(groupShareDescription);
                groupShareChatViewHolder.setGroupShareCover(groupShareType);
                groupShareChatViewHolder.setTvShareTypeText(shareType);
                groupShareChatViewHolder.setGroupShareOnClick(context, shareType, groupShareId);
                break;
            case 20: // 会议邀请
                // Cases 20 and 23 share GMeetInviteChatViewHolder and the same GMeetInvite parsing
                // of extContent. They differ only in the title string resource.
                viewHolder = viewHolderGenerator.generateChatViewHolder(GMeetInviteChatViewHolder.class, context, convertView, isSend, parent, position);
                GMeetInviteChatViewHolder meetInviteChatViewHolder = (GMeetInviteChatViewHolder) viewHolder;
                JsonParser meetInviteJsonParser = new JsonParser();
                JsonObject meetInviteJsonObject = meetInviteJsonParser.parse(item.extContent).getAsJsonObject();
                GMeetInvite meetInvite = new GMeetInvite.Builder().build(meetInviteJsonObject);
                meetInviteChatViewHolder.setMeetInviteTitle(context.getString(R.string.xmpp_gmeet_invite_notification));
                meetInviteChatViewHolder.setMeetThemeText(meetInvite.getTheme());
                meetInviteChatViewHolder.setMeetOrganizerText(meetInvite.getOrganizer());
                meetInviteChatViewHolder.setMeetTimeText(meetInvite.getTime());
                meetInviteChatViewHolder.setMeetNumberText(meetInvite.getMeetNumber());
                // The click handler gets the meeting number and password taken from the parsed
                // extContent.
                meetInviteChatViewHolder.setMeetInviteOnClick(context, meetInvite.getMeetNumber(), meetInvite.getPassword());
                break;

            case 23: // 会议提醒
                viewHolder = viewHolderGenerator.generateChatViewHolder(GMeetInviteChatViewHolder.class, context, convertView, isSend, parent, position);
                GMeetInviteChatViewHolder meetRemindChatViewHolder = (GMeetInviteChatViewHolder) viewHolder;
                JsonParser meetRemindJsonParser = new JsonParser();
                JsonObject meetRemindJsonObject = meetRemindJsonParser.parse(item.extContent).getAsJsonObject();
                GMeetInvite meetRemind = new GMeetInvite.Builder().build(meetRemindJsonObject);
                meetRemindChatViewHolder.setMeetInviteTitle(context.getString(R.string.xmpp_gmeet_remind_notification));
                meetRemindChatViewHolder.setMeetThemeText(meetRemind.getTheme());
                meetRemindChatViewHolder.setMeetOrganizerText(meetRemind.getOrganizer());
                meetRemindChatViewHolder.setMeetTimeText(meetRemind.getTime());
                meetRemindChatViewHolder.setMeetNumberText(meetRemind.getMeetNumber());
                meetRemindChatViewHolder.setMeetInviteOnClick(context, meetRemind.getMeetNumber(), meetRemind.getPassword());
                break;
            case 4: // 文件
                viewHolder = viewHolderGenerator.generateChatViewHolder(FileChatViewHolder.class, context, convertView, isSend, parent, position);
                FileChatViewHolder fileChatViewHolder = (FileChatViewHolder) viewHolder;
                fileChatViewHolder.setFileNameText(item.content);
                fileChatViewHolder.setLlFileChatTag(position);
                // extContent is optional for files. When present it must contain fileSize; when
                // absent, setTvFileSizeText is not called on this bind.
                if (item.extContent != null) {
                    JsonParser parser = new JsonParser();
                    JsonObject obj = parser.parse(item.extContent).getAsJsonObject();
                    long fileSize = obj.get("fileSize").getAsLong();
                    fileChatViewHolder.setTvFileSizeText(fileSize);
                }
                fileChatViewHolder.setLlFileChatClickListener(fileClickListener);
                fileChatViewHolder.setLlFileChatLongClickListener(longClickListener);
                // Files, pictures and videos show their own progress through
                // setProgressBarProgress. This is why the shared spinner below stays hidden for
                // mType 1, 5 and 4.
                fileChatViewHolder.setProgressBarProgress(item.state, item.uploadProgress);
                break;
        }
        //显示时间
        long currentTimeMillis = Long.parseLong(item.time.trim());
        // isShowTime was decided once in addItem. CommonUtils.isSameDay selects the long date
        // pattern for other days and the short one for the current day. The header is explicitly
        // hidden otherwise, because a reused convertView may still show one.
        if (item.isShowTime) {
            SimpleDateFormat dateFormat;
            if (!CommonUtils.isSameDay(currentTimeMillis)) {
                String dateFormatText = (String) context.getResources().getText(R.string.message_date_format);
                // A new SimpleDateFormat is built on each bind from the pattern stored in the
                // string resource.
                dateFormat = new SimpleDateFormat(dateFormatText);
            } else {
                String dateFormatText = (String) context.getResources().getText(R.string.message_date_format_short);
                dateFormat = new SimpleDateFormat(dateFormatText);
            }
            String dateFormatString = dateFormat.format(new Date(currentTimeMillis));
            viewHolder.time.setText(dateFormatString);
            viewHolder.time.setVisibility(View.VISIBLE);
        } else {
            viewHolder.time.setVisibility(View.GONE);
        }
        //显示头像/昵称
        long headlineVersion = 0;
        // For mStyle 0 rows, cType 2 shows the name line and cType 1 hides it.
        if (isSend) {
            if (item.cType == 2) {
                viewHolder.name.setVisibility(View.VISIBLE);
                String itemSId = item.sId;
                String itemSName = item.sName;
                // When sName equals sId, the display name is looked up from contacts by that id;
                // otherwise sName is shown as it is. The contact returned for sId is used without
                // a null check, so it must exist.
                if (itemSId.equals(itemSName)) {
                    String contactId = item.sId;
                    viewHolder.name.setText(Api.getApiContacts().getContactById(contactId).displayName);
                } else {
                    viewHolder.name.setText(item.sName);
                }
            } else if (item.cType == 1) {
                viewHolder.name.setVisibility(View.GONE);
            }
            //head image
            HeadPictureInfo headPictureInfo = Api.getApiContacts().getHeadPictureInfo(item.sId);
            if (headPictureInfo != null) {
                headlineVersion = headPictureInfo.getPictureVersion();
            }
            DrawableHelper.loadUrlImage(viewHolder.headImg, Api.getApiContacts().getHeadPicUrl(item.sId), headlineVersion, R.drawable.head_picture_default);
        } else {
            // For other rows the name is hidden, and the version comes from the signed-in user's
            // own HeadPictureInfo, while the URL is still built from item.sId.
            viewHolder.name.setVisibility(View.GONE);
            String myContactId = Api.getApiAuth().getMyContactInfo().getId();
            String headImgPath = Constans.cacheHeadPicturePath + myContactId + ".jpg";
            HeadPictureInfo headPictureInfo = Api.getApiContacts().getHeadPictureInfo(myContactId);
            if (headPictureInfo != null) {
                headlineVersion = headPictureInfo.getPictureVersion();
            }
            DrawableHelper.loadUrlImage(viewHolder.headImg, Api.getApiContacts().getHeadPicUrl(item.sId), headlineVersion, R.drawable.head_picture_default);
        }
        // A new HeadClickListener is created on each bind because it captures the item itself
        // instead of reading a position tag.
        viewHolder.headImg.setOnClickListener(new HeadClickListener(item));
        //状态
        viewHolder.bar.setVisibility(View.GONE);
        if (item.state == 1) {
            viewHolder.bar.setVisibility(View.GONE);
            viewHolder.reSend.setVisibility(View.GONE);
        } else if (item.state == 0) {
            if (item.mType == 1 || item.mType == 5 || item.mType == 4) {
                viewHolder.bar.setVisibility(View.GONE);
            } else {
                viewHolder.bar.setVisibility(View.VISIBLE);
            }
            viewHolder.reSend.setVisibility(View.GONE);
        } else if (item.state == -1) { //发送失败
            viewHolder.bar.setVisibility(View.GONE);
            viewHolder.reSend.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bar.setVisibility(View.GONE);
            viewHolder.reSend.setVisibility(View.GONE);
        }
        // The resend button carries the position as its plain tag, which ReSendClickListener
        // reads.
        viewHolder.reSend.setTag(position);
        viewHolder.reSend.setOnClickListener(reSendClickListener);

        // The bind time in milliseconds is written to the debug log for every row.
        long bindEnd = System.currentTimeMillis();
        Log.d(TAG, "getView: " + (bindEnd - bindStart));
        return viewHolder.getConvertView();
    }

    /**
     * Sets state on the first item whose mId matches, then stops. Nothing is refreshed here, so
     * the caller must call notifyDataSetChanged for the row to change, and msgId must not be null.
     */
    public void updateMessageState(String msgId, int status) {
        for (int i = 0; i < items.size(); ++i) {
            XChatItemInfo chatItemInfo = items.get(i);
            if (msgId.equals(chatItemInfo.mId)) {
                chatItemInfo.state = status;
                break;
            }
        }
    }

    /**
     * Performs the same in-place update as updateMessageState: first match only, with no refresh.
     */
    public void updateMessageStatus(String msgId, int status) {
        for (int i = 0; i < items.size(); ++i) {
            XChatItemInfo chatItemInfo = items.get(i);
            if (msgId.equals(chatItemInfo.mId)) {
                chatItemInfo.state = status;
                break;
            }
        }
    }

    public void setItemClickListener(ChatItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItemLongClickListener(ChatItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    /**
     * The time header is decided once, when the item is inserted. The list is not refreshed here,
     * so callers must call notifyDataSetChanged. item.time must be a decimal millisecond count,
     * possibly padded with whitespace.
     */
    public void addItem(XChatItemInfo item) {
        String val = item.time.trim();
        long currentTimeMillis = Long.parseLong(val);
        //如果是第一条消息，无论如何都显示时间
        if (items.size() == 0) {
            lastShowTimeMillis = currentTimeMillis;
            item.isShowTime = true;
        } else {
            //时间相差超过3分钟，显示时间
            if (Math.abs(currentTimeMillis - lastShowTimeMillis) > 3 * 60 * 1000) {
                lastShowTimeMillis = currentTimeMillis;
                item.isShowTime = true;
            }
        }
        items.add(item);

    }

    /**
     * These three methods must be called from the host's matching lifecycle callbacks. mapViews is
     * only ever added to, so each call reaches every map view bound since the adapter was created.
     */
    public void resumeMapViews() {
        for (TextureMapView mapView : mapViews) {
            if (mapView != null) {
                mapView.onResume();
            }
        }
    }

    public void pauseMapViews() {
        for (TextureMapView mapView : mapViews) {
            if (mapView != null) {
                mapView.onPause();
            }
        }
    }

    public void destroyMapViews() {
        for (TextureMapView mapView : mapViews) {
            if (mapView != null) {
                mapView.onDestroy();
            }
        }
    }

    /**
     * Removes the item by equals without refreshing the list. lastShowTimeMillis is left as it is,
     * so later headers are still measured from the last shown time.
     */
    public void removeItem(XChatItemInfo XChatItemInfo) {
        items.remove(XChatItemInfo);
    }

    /**
     * Unlike most update methods, this one refreshes immediately. lastShowTimeMillis is not reset
     * here, but addItem's empty-list branch overwrites it on the next insert.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Matches on serial rather than mId and updates only the first match. It refreshes the list
     * even when nothing matched.
     */
    public void updateUploadProgress(String serialId, int progress) {
        for (int i = 0; i < items.size(); ++i) {
            XChatItemInfo XChatItemInfo = items.get(i);
            if (serialId.equals(XChatItemInfo.serial)) {
                XChatItemInfo.uploadProgress = progress;
                break;
            }
        }
        //都要刷新，要不更新不了进度
        notifyDataSetChanged();
    }

    /**
     * Replaces fileId on the first item whose mId matches, without refreshing. The picture and
     * video branches of getView read fileId on the next bind when mStyle is 0 or state is 2.
     */
    public void updateFileId(String messageId, String fileId) {
        for (int i = 0; i < items.size(); ++i) {
            XChatItemInfo XChatItemInfo = items.get(i);
            if (messageId.equals(XChatItemInfo.mId)) {
                XChatItemInfo.fileId = fileId;
                break;
            }
        }
    }

    /**
     * Only the first item with the given groupId is updated, and then the list is refreshed.
     */
    public void updateLiveStatus(String groupId, int liveStatus) {
        for (int i = 0; i < items.size(); i++) {
            if (groupId.equals(items.get(i).groupId)) {
                items.get(i).liveStatus = liveStatus;
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the local file path, without refreshing. The cover branches read it when mStyle is
     * not 0 and state is not 2, and voice playback reads it in startSpeechPlayback.
     */
    public void updateLocalPath(String messageId, String localPath) {
        for (int i = 0; i < items.size(); ++i) {
            XChatItemInfo XChatItemInfo = items.get(i);
            if (messageId.equals(XChatItemInfo.mId)) {
                XChatItemInfo.path = localPath;
                break;
            }
        }
    }

    /**
     * startPlay runs first so that isPlay is already true when AudioDownloadCallback.onComplete
     * checks it. If the user stops the bubble during the download, onComplete still updates state
     * but plays nothing. With state 2 the file is downloaded to item.path first; otherwise
     * item.path is played directly.
     */
    private void startSpeechPlayback(SpeechView speechView, XChatItemInfo item) {
        speechView.startPlay();
        // 需要先下载语音文件再播放
        if (item.state == 2) {
            Api.getApiConversation().startDownload(item.fileId, item.path, new AudioDownloadCallback(item, speechView));
        } else {
            AudioPlay.getInstance().play(item.path);
            AudioPlay.getInstance().setOnCompletionListener(completionListener);
        }
    }

    /**
     * Parses extContent of mType 18 items in order until one's id matches. That item's confirm
     * flag is set, and the rewritten JSON is stored both on the item and through
     * updateChatItemExtContent. The list is refreshed whether or not an item matched.
     */
    public void updateConfirmFlag(long id, boolean confirmTo) {
        for (int i = 0; i < items.size(); ++i) {
            XChatItemInfo XChatItemInfo = items.get(i);
            if (XChatItemInfo.mType == 18) {
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(XChatItemInfo.extContent).getAsJsonObject();
                if (id == jsonObject.get("id").getAsLong()) {
                    jsonObject.addProperty("confirm", confirmTo);
                    XChatItemInfo.extContent = jsonObject.toString();
                    Api.getApiConversation().updateChatItemExtContent(XChatItemInfo.mId, XChatItemInfo.extContent);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Works the same way as updateConfirmFlag, but writes the deleted key, which getView passes to
     * setGroupHeadlineSureText.
     */
    public void updateDeletedFlag(long id, boolean deletd) {
        for (int i = 0; i < items.size(); ++i) {
            XChatItemInfo XChatItemInfo = items.get(i);
            if (XChatItemInfo.mType == 18) {
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(XChatItemInfo.extContent).getAsJsonObject();
                if (id == jsonObject.get("id").getAsLong()) {
                    jsonObject.addProperty("deleted", deletd);
                    XChatItemInfo.extContent = jsonObject.toString();
                    Api.getApiConversation().updateChatItemExtContent(XChatItemInfo.mId, XChatItemInfo.extContent);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 图片封面点击监听器
     */
    class CoverClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Reads R.id.image_tag, unlike the file and map listeners, so the cover view must
            // carry its position under that key.
            int position = (int) v.getTag(R.id.image_tag);
            if (itemClickListener != null) {
                itemClickListener.onCoverClick(position, items.get(position));
            }
        }
    }

    /**
     * 文件点击监听器
     */
    class FileClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // Reads the plain tag that setLlFileChatTag stored during the bind.
                int position = (int) v.getTag();
                itemClickListener.onFileClick(items.get(position));
            }
        }
    }

    /**
     * 视频点击监听器
     */
    class VideoClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Uses the same R.id.image_tag key as CoverClickListener, because both are attached to
            // the cover view of PictureVideoChatViewHolder.
            int position = (int) v.getTag(R.id.image_tag);
            if (itemClickListener != null) {
                itemClickListener.onVideoClick(position, items.get(position));
            }
        }
    }

    /**
     * 头像点击监听器
     */
    class HeadClickListener implements View.OnClickListener {

        /**
         * Holds the item captured at bind time, so the click opens the contact for that item's sId
         * no matter what the row's position is.
         */
        final XChatItemInfo chatItemInfo;

        HeadClickListener(XChatItemInfo item) {
            chatItemInfo = item;
        }

        @Override
        public void onClick(View v) {
            Router.startContactsDetailActivity(chatItemInfo.sId, false);
        }

    }

    /**
     * 地图消息点击监听器
     */
    class MapClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // Re-reads and re-parses the coordinate strings from the item at the tag position.
                // Longitude is passed before latitude, the reverse of the LatLng order used in
                // getView.
                int position = (int) v.getTag();
                String value = items.get(position).longitude;
                double longitude = Double.parseDouble(value);
                value = items.get(position).latitude;
                double latitude = Double.parseDouble(value);
                String address = items.get(position).formattedAddress;
                itemClickListener.onMapClick(longitude, latitude, address);
            }
        }
    }

    /**
     * 重发点击监听器
     */
    class ReSendClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The position comes from the plain tag set on reSend in getView, and the host decides
            // how to resend the item.
            int position = (int) v.getTag();
            if (itemClickListener != null) {
                itemClickListener.onReSendClick(position, items.get(position));
            }
        }
    }

    /**
     * 语音文件下载回调
     */
    private class AudioDownloadCallback implements TransferListener {

        /**
         * Holds the item and bubble from the click that started the download, so completion
         * updates that exact item.
         */
        private XChatItemInfo chatItemInfo;
        private SpeechView speechView;

        public AudioDownloadCallback(XChatItemInfo chatItemInfo, SpeechView speechView) {
            this.chatItemInfo = chatItemInfo;
            this.speechView = speechView;
        }

        /**
         * Progress is ignored. The bubble changes only on completion or cancel.
         */
        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onComplete(String path) {
            // Marks the message as state 1 both through the message sender and in memory, so a
            // later click takes the direct-play branch of startSpeechPlayback instead of
            // downloading again. Playback starts from the returned path only if the bubble is
            // still in its playing state.
            XmppFeatureApplication.getInstance().getMessageSender().updateMessageState(chatItemInfo.mId, 1);
            chatItemInfo.state = 1;
            if (speechView != null && speechView.isPlay) {
                AudioPlay.getInstance().play(path);
                AudioPlay.getInstance().setOnCompletionListener(completionListener);
            }
        }

        @Override
        public void onCancel() {
            // Only the bubble animation is reset on cancel. state stays 2, so the next click
            // starts the download again.
            if (speechView != null) {
                speechView.stopPlay();
            }
        }

    }

}
