/*
 * Builds outgoing chat messages and moves them, along with stored history, through ChatMessageDao.
 * Each create method fills an XChatItemInfo from the target conversation and the signed-in user,
 * hands it to enqueueMessage and returns it at once. The insert runs later on a cached thread
 * pool, after which a MessageIdEvent with the new row id, or a SendMessageCallback on failure,
 * goes out on the EventBus. Queries also run on the pool and deliver results through a Handler. A
 * ResendRequestEvent makes it re-post MessageIdEvents for every unsent message.
 */
package com.taltanix.xmpp.feature;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.taltanix.base.utils.audio.AudioPlay;
import com.taltanix.mpublic.bean.XChatItemInfo;
import com.taltanix.mpublic.bean.xmpp.event.AddGMeetInviteMsgEvent;
import com.taltanix.mpublic.bean.xmpp.event.SendMessageCallback;
import com.taltanix.mpublic.net.listener.IQueryMessageListener;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;
import com.taltanix.xmpp.feature.extension.GMeetInvite;
import com.taltanix.xmpp.feature.manager.ChatMessageDao;
import com.taltanix.xmpp.feature.manager.MsgIdGenerator;
import com.taltanix.xmpp.feature.utils.FileTypeUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ChatMessageSender {
  private static final Logger logger = LoggerFactory.getLogger(ChatMessageSender.class.getName());
  private static final String className = ChatMessageSender.class.getName();

  /**
   * Registers on the default EventBus so resendPendingMessages receives ResendRequestEvents.
   * Nothing here unregisters it.
   */
  ChatMessageSender() {
    EventBus.getDefault().register(this);
  }

  /**
   * Stored for callers through getSelectedIds and setSelectedIds; nothing in this class reads it.
   */
  private int[] selectedIds;
  /**
   * Only set and read through setBusy and isBusy; no code here changes it on its own.
   */
  private boolean busy = false;
  /**
   * Cached pool: each queued task runs on an idle worker or a new thread, so inserts and updates
   * may run concurrently and finish in any order.
   */
  private final ExecutorService executor = Executors.newCachedThreadPool();
  /**
   * The no-argument Handler binds to the looper of the thread that constructs this sender, and
   * query results are delivered on that thread.
   */
  private final Handler handler = new Handler();

  private static long lastMessageId;

  private static synchronized String nextMessageId() {
    lastMessageId = Math.max(System.currentTimeMillis(), lastMessageId + 1);
    return "" + lastMessageId;
  }

  /**
   * Runs on a pool thread. The DAO read happens here, and only the listener call is posted back
   * through the handler.
   */
  private void fetchMessagesByType(int type, IQueryMessageListener listener) {
    List<XChatItemInfo> list = ChatMessageDao.getInstance().getChatListByType(type);
    handler.post(new Runnable() {
      @Override
      public void run() {
        listener.onQueryMessageResult(list);
      }
    });
  }


  /**
   * Hands the DAO read to the pool and returns at once; the listener runs later on the handler's
   * thread.
   */
  public void queryMessagesByType(int type, IQueryMessageListener listener) {
    executor.execute(() -> {
      fetchMessagesByType(type, listener);
    });
  }

  /**
   * A row id of -1 is treated as a failed insert. In that case a SendMessageCallback carrying -1
   * and the message's mId is posted instead of a MessageIdEvent.
   */
  private static void insertMessage(XChatItemInfo info) {
    long id = ChatMessageDao.getInstance().insertMessage(info);
    if (id != -1) {
      EventBus.getDefault().post(new MessageIdEvent(id));
    } else {
      EventBus.getDefault().post(new SendMessageCallback(-1, info.mId));
      logger.error("SQLite disk io exception");
    }
  }

  /**
   * EventBus calls this on the posting thread, so the database work is pushed onto the pool to
   * avoid blocking the poster.
   */
  @Subscribe
  public void resendPendingMessages(ResendRequestEvent event) {
    Log.d(className, "receiver resendMessages request");
    logger.debug("receiver resendMessages request");
    executor.execute(ChatMessageSender::resendUnsentMessages);
  }

  /**
   * Same flow as fetchMessagesByType, but filtered by sender and conversation ids.
   */
  private void fetchMessagesByPair(String sId, String cId, IQueryMessageListener listener) {
    List<XChatItemInfo> list = ChatMessageDao.getInstance().getMessagesByConversation(sId, cId);
    handler.post(new Runnable() {
      @Override
      public void run() {
        listener.onQueryMessageResult(list);
      }
    });
  }

  /**
   * Unlike enqueueMessage, this inserts synchronously on the caller's thread, ignores the returned
   * id and posts no event.
   */
  public void storeMessage(XChatItemInfo message) {
    ChatMessageDao.getInstance().insertMessage(message);
  }

  public void queryMessagesByPair(String sId, String cId, IQueryMessageListener listener) {
    executor.execute(() -> {
      fetchMessagesByPair(sId, cId, listener);
    });
  }

  /**
   * Returns before the insert runs; the outcome is reported only through the EventBus events
   * posted by insertMessage.
   */
  public void enqueueMessage(XChatItemInfo message) {
    executor.execute(() -> {
      insertMessage(message);
    });
  }

  private static void replaceMessagePath(String messageId, String path) {
    ChatMessageDao.getInstance().updateFilePath(messageId, path);
  }

  /**
   * The path, file id, state and extra updates all follow this pattern: return at once, write
   * later on the pool, with no completion signal.
   */
  public void replaceMessagePathAsync(String messageId, String path) {
    executor.execute(() -> {
      replaceMessagePath(messageId, path);
    });
  }

  private static void replaceMessageContent(String messageId, String fileId) {
    ChatMessageDao.getInstance().updateFileId(messageId, fileId);
  }

  public void replaceMessageContentAsync(String messageId, String fileId) {
    executor.execute(() -> {
      replaceMessageContent(messageId, fileId);
    });
  }

  /**
   * mId comes from the current millis, raised past the last mId handed out, time comes from the
   * current millis, and serial comes from MsgIdGenerator. With
   * cType 1 the names come from a contact lookup, with 2 from a group lookup, and any other cType
   * leaves them unset.
   */
  public XChatItemInfo createAudioMessage(String path, int cType, String cId) {
    String smallId = MsgIdGenerator.nextId();
    String sId;
    String sName;

    XChatItemInfo info = new XChatItemInfo();
    info.mId = nextMessageId();
    info.cType = cType;
    info.cId = cId;
    if (cType == 1) {
      info.cName = Api.getApiContacts().getContactById(cId).displayName;
      info.rName = Api.getApiContacts().getContactById(cId).name;
    } else if (cType == 2) {
      info.cName = Api.getApiContacts().getGroup(cId).name;
    }
    sId = Api.getApiAuth().getMyContactInfo().getId();
    sName = Api.getApiAuth().getMyContactInfo().getDisplayName();
    info.sId = sId;
    info.sName = sName;
    info.mStyle = 1;
    info.content = Utils.getApp().getString(R.string.xmpp_audio_send_content);
    info.path = path;
    info.mType = 3;
    info.state = 0;
    info.time = "" + System.currentTimeMillis();
    info.serial = smallId;
    // Duration is read from the audio file at creation time, on the caller's thread, and stored as
    // text.
    info.duration = String.valueOf(AudioPlay.getInstance().getDurationSeconds(path));

    enqueueMessage(info);
    return info;
  }

  /**
   * Same steps as createAudioMessage, but the duration is fixed at "0" rather than measured.
   */
  public XChatItemInfo createVideoMessage(String path, int cType, String cId) {
    String smallId = MsgIdGenerator.nextId();
    String sId;
    String sName;

    XChatItemInfo info = new XChatItemInfo();
    info.mId = nextMessageId();
    info.cType = cType;
    info.cId = cId;
    if (cType == 1) {
      info.cName = Api.getApiContacts().getContactById(cId).displayName;
      info.rName = Api.getApiContacts().getContactById(cId).name;
    } else if (cType == 2) {
      info.cName = Api.getApiContacts().getGroup(cId).name;
    }
    sId = Api.getApiAuth().getMyContactInfo().getId();
    sName = Api.getApiAuth().getMyContactInfo().getDisplayName();
    info.sId = sId;
    info.sName = sName;
    info.mStyle = 1;
    info.path = path;
    info.content = Utils.getApp().getString(R.string.xmpp_video_send_content);
    info.mType = 5;
    info.state = 0;
    info.time = "" + System.currentTimeMillis();
    info.serial = smallId;
    info.duration = "0";

    enqueueMessage(info);
    return info;
  }

  /**
   * Runs on a pool thread and posts one MessageIdEvent per unsent row using its stored id, leaving
   * the actual sending to whoever handles that event.
   */
  private static void resendUnsentMessages() {
    List<XChatItemInfo> list = ChatMessageDao.getInstance().getUnsentMessages();
    for (XChatItemInfo msg : list) {
      EventBus.getDefault().post(new MessageIdEvent(msg.id));
    }
  }

  private static void writeMessageState(String messageId, int msgState) {
    ChatMessageDao.getInstance().updateState(messageId, msgState);
  }

  public void updateMessageState(String messageId, int msgState) {
    executor.execute(() -> {
      writeMessageState(messageId, msgState);
    });
  }

  /**
   * The value is passed to deleteBySerial, so callers must give the message's serial, not its mId.
   * The delete runs synchronously.
   */
  public void cancelMessage(String messageId) {
    ChatMessageDao.getInstance().deleteBySerial(messageId);
  }

  /**
   * Delegates to the DAO's initUser on the caller's thread. The login listener calls it with the
   * user name on every connect.
   */
  public void markMessageRead(String sId) {
    ChatMessageDao.getInstance().initUser(sId);
  }

  public void removeMessages(String key) {
    ChatMessageDao.getInstance().deleteConversation(key);
  }

  /**
   * Text messages carry the typed text as content and set no path or duration.
   */
  public XChatItemInfo createTextMessage(String text, int cType, String cId) {
    String smallId = MsgIdGenerator.nextId();
    String sId;
    String sName;

    XChatItemInfo info = new XChatItemInfo();
    info.mId = nextMessageId();
    info.cType = cType;
    info.cId = cId;
    if (cType == 1) {
      info.cName = Api.getApiContacts().getContactById(cId).displayName;
      info.rName = Api.getApiContacts().getContactById(cId).name;
    } else if (cType == 2) {
      info.cName = Api.getApiContacts().getGroup(cId).name;
    }
    sId = Api.getApiAuth().getMyContactInfo().getId();
    sName = Api.getApiAuth().getMyContactInfo().getDisplayName();
    info.sId = sId;
    info.sName = sName;
    info.mStyle = 1;
    info.content = text;
    info.mType = 2;
    info.state = 0;
    info.time = "" + System.currentTimeMillis();
    info.serial = smallId;

    enqueueMessage(info);
    return info;
  }

  /**
   * For a message that already has a row id: any id of 0 or more is announced again as a
   * MessageIdEvent, while a negative id is only logged.
   */
  public void notifyMessageSaved(XChatItemInfo message) {
    if (message.id > -1) {
      EventBus.getDefault().post(new MessageIdEvent(message.id));
    } else {
      logger.error("message id is error");
    }
  }

  public XChatItemInfo createFileMessage(String path, int cType, String cId) {
    String smallId = MsgIdGenerator.nextId();
    String sId;
    String sName;

    XChatItemInfo info = new XChatItemInfo();
    info.mId = nextMessageId();
    info.cType = cType;
    info.cId = cId;
    if (cType == 1) {
      info.cName = Api.getApiContacts().getContactById(cId).displayName;
      info.rName = Api.getApiContacts().getContactById(cId).name;
    } else if (cType == 2) {
      info.cName = Api.getApiContacts().getGroup(cId).name;
    }
    sId = Api.getApiAuth().getMyContactInfo().getId();
    sName = Api.getApiAuth().getMyContactInfo().getDisplayName();
    info.sId = sId;
    info.sName = sName;
    info.mStyle = 1;
    info.path = path;
    info.duration = "0";
    // Example: path /sd/a%20b.pdf gives name "a b.pdf" after Uri.decode and extension "pdf". If
    // the path has no dot, lastIndexOf returns -1 and the extension is the whole path.
    String name = path.substring(path.lastIndexOf("/") + 1);
    name = Uri.decode(name);

    String extension = path.substring(path.lastIndexOf(".") + 1);
    String mimeType = FileTypeUtils.getMimeType(extension);
    // The MIME type prefix picks the message kind. An empty or null result, or an unlisted prefix,
    // falls back to a generic file message.
    if (!TextUtils.isEmpty(mimeType)) {
      if (mimeType.startsWith("image/")) {
        info.content = Utils.getApp().getString(R.string.xmpp_img_send_content) + name;
        info.mType = 1;
      } else if (mimeType.startsWith("audio/")) {
        info.content = Utils.getApp().getString(R.string.xmpp_audio_send_content) + name;
        // Only audio files get a measured duration; the others keep the "0" set above.
        info.duration = String.valueOf(AudioPlay.getInstance().getDurationSeconds(path));
        info.mType = 3;
      } else if (mimeType.startsWith("video/")) {
        info.content = Utils.getApp().getString(R.string.xmpp_video_send_content) + name;
        info.mType = 5;
      } else {
        info.content = Utils.getApp().getString(R.string.xmpp_file_send_content) + name;
        info.mType = 4;
      }
    } else {
      info.content = Utils.getApp().getString(R.string.xmpp_file_send_content) + name;
      info.mType = 4;
    }
    info.state = 0;
    info.time = "" + System.currentTimeMillis();
    info.serial = smallId;

    enqueueMessage(info);
    return info;
  }

  /**
   * Example: "x.GIF" gives false because the check lowercases first, "x.jpg" gives true, and null
   * or empty gives false.
   */
  private static boolean isNonGifPath(String path) {
    return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
  }

  public XChatItemInfo createImageMessage(String path, int cType, String cId, boolean isOriginal) {
    String smallId = MsgIdGenerator.nextId();
    String sId;
    String sName;

    XChatItemInfo info = new XChatItemInfo();
    info.mId = nextMessageId();
    info.cType = cType;
    info.cId = cId;
    if (cType == 1) {
      info.cName = Api.getApiContacts().getContactById(cId).displayName;
      info.rName = Api.getApiContacts().getContactById(cId).name;
    } else if (cType == 2) {
      info.cName = Api.getApiContacts().getGroup(cId).name;
    }
    sId = Api.getApiAuth().getMyContactInfo().getId();
    sName = Api.getApiAuth().getMyContactInfo().getDisplayName();
    info.sId = sId;
    info.sName = sName;
    info.mStyle = 1;
    info.path = path;
    // fileId starts as the local path. Compression swaps only path, so fileId keeps the
    // uncompressed file's path.
    info.fileId = path;
    info.content = Utils.getApp().getString(R.string.xmpp_img_send_content);
    info.mType = 1;
    info.state = 0;
    info.time = "" + System.currentTimeMillis();
    info.serial = smallId;
    info.duration = "0";

    // On the compression branch this returns before compression finishes, so the returned object's
    // path may still change and its insert happens later.
    if (isOriginal) {
      enqueueMessage(info);
    } else {
      // Compress the picture first; GIFs are skipped, and the message is sent either way
      Luban.Builder builder = Luban.with(Utils.getApp());
      builder.load(info.path);
      builder.ignoreBy(100);
      builder.filter(imagePath -> isNonGifPath(imagePath));
      builder.setCompressListener(new OnCompressListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(File file) {
          info.path = file.getPath();
          enqueueMessage(info);
        }

        @Override
        public void onError(Throwable e) {
          logger.error("luban compress picture failed, the exception = {}", e);
          enqueueMessage(info);
        }
      });
      builder.launch();
    }
    return info;
  }

  /**
   * Keyed by serial rather than mId, like cancelMessage.
   */
  private static void replaceMessageExtra(String serial, String extra) {
    ChatMessageDao.getInstance().updateExtContent(serial, extra);
  }

  public void replaceMessageExtraAsync(String serial, String extra) {
    executor.execute(() -> {
      replaceMessageExtra(serial, extra);
    });
  }

  public boolean isBusy() {
    return busy;
  }

  /**
   * Location fields are stored as given; no path, file id or duration is set.
   */
  public XChatItemInfo createLocationMessage(String longitude, String latitude, String formattedAddress, String address, int cType, String cId) {
    String smallId = MsgIdGenerator.nextId();
    String sId;
    String sName;

    XChatItemInfo info = new XChatItemInfo();
    info.mId = nextMessageId();
    info.cType = cType;
    info.cId = cId;
    if (cType == 1) {
      info.cName = Api.getApiContacts().getContactById(cId).displayName;
      info.rName = Api.getApiContacts().getContactById(cId).name;
    } else if (cType == 2) {
      info.cName = Api.getApiContacts().getGroup(cId).name;
    }

    sId = Api.getApiAuth().getMyContactInfo().getId();
    sName = Api.getApiAuth().getMyContactInfo().getDisplayName();
    info.sId = sId;
    info.sName = sName;
    info.mStyle = 1;
    info.content = Utils.getApp().getString(R.string.xmpp_location_send_content);
    info.mType = 6;
    info.state = 0;
    info.time = "" + System.currentTimeMillis();
    info.serial = smallId;
    info.longitude = longitude;
    info.latitude = latitude;
    info.formattedAddress = formattedAddress;
    info.address = address;

    enqueueMessage(info);
    return info;
  }

  public XChatItemInfo createGMeetInviteMessage(String content, String meetingId, String meetingUrl, long endTime, String refName
      , String refUserRealName, String password, int cType, String cId) {

    String smallId = MsgIdGenerator.nextId();
    String sId;
    String sName;

    XChatItemInfo info = new XChatItemInfo();
    info.mId = nextMessageId();
    info.cType = cType;
    info.cId = cId;
    if (cType == 1) {
      info.cName = Api.getApiContacts().getContactById(cId).displayName;
      info.rName = Api.getApiContacts().getContactById(cId).name;
    } else if (cType == 2) {
      info.cName = Api.getApiContacts().getGroup(cId).name;
    }

    sId = Api.getApiAuth().getMyContactInfo().getId();
    sName = Api.getApiAuth().getMyContactInfo().getDisplayName();
    info.sId = sId;
    info.sName = sName;
    info.mStyle = 1;
    info.content = content;
    info.mType = 20;
    info.state = 0;
    info.time = "" + System.currentTimeMillis();
    info.serial = smallId;

    // The meeting details are serialized into extContent as JSON through GMeetInvite.
    info.extContent = GMeetInvite.toGMeetInviteJsonObject(meetingId, meetingUrl, endTime, refName, refUserRealName, password).toString();

    enqueueMessage(info);
    // Posted right after queuing, so subscribers can receive this event before the insert has run
    // and before this message's MessageIdEvent.
    EventBus.getDefault().post(new AddGMeetInviteMsgEvent(info));
    return info;
  }

  public int[] getSelectedIds() {
    return selectedIds;
  }

  public void setSelectedIds(int[] selectedIds) {
    this.selectedIds = selectedIds;
  }

  public void setBusy(boolean busy) {
    this.busy = busy;
  }
}
