/*
 * Keeps a per-user SQLite table of media transfer records and drives server downloads and uploads,
 * writing each record's state and progress as transfer callbacks arrive and passing them on to
 * optional listeners. Call init with a Context first to open the database, then initUserTable to
 * fix the user id and create the table; only then do saves, queries and updates reach a real
 * table. Queries run on new threads and hand their results to the handler, so load listeners run
 * on the handler's thread. Every database access holds the shared lock, so a query and a write
 * never interleave.
 */
package com.taltanix.emergency.feature.media;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.taltanix.base.net.base.ResultCallback;
import com.taltanix.base.net.base.TransferListener;
import com.taltanix.base.net.bean.NiuxinResultInfo;
import com.taltanix.emergency.feature.media.listener.MediaListener;
import com.taltanix.mpublic.api.ServerApi;
import com.taltanix.mpublic.bean.MultiMediaItem;
import com.taltanix.mpublic.router.api.Api;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MediaUploadManager {


    /**
     * Single shared instance used by getInstance and by startUpload, uploadMultiMedia and their
     * callbacks.
     */
    private static MediaUploadManager instance;
    private Context context=null;
    /**
     * Stays empty until initUserTable runs; the table name is always "tab_media_" plus this id,
     * and saveItem skips the insert while it is empty.
     */
    private String userId="";

    /**
     * Null until init runs, so any query, insert, update or delete before init throws a
     * NullPointerException.
     */
    private SQLiteDatabase database;

    /**
     * Creates the instance on first call. The handler field is built at that moment on the calling
     * thread, so that first call must happen on a thread that has a Looper.
     */
    public static MediaUploadManager getInstance(){
     if (instance==null)
     {
         instance=new MediaUploadManager();
     }
     return instance;
    }
   /**
    * Gets the callbacks of transfers started by startUpload; uploadListener gets those of
    * uploadMultiMedia.
    */
   private MediaListener loadListener;
    public void setLoadListener(MediaListener onLoadFileListener) {
        System.out.println("+++++ setting OnLoadFileListener onLoadFileListener ： "+ onLoadFileListener);
        this.loadListener = onLoadFileListener;
    }

   private MediaListener uploadListener;
    public void setUploadListener(MediaListener onUploadFileListener) {
        this.uploadListener = onUploadFileListener;
    }
   /**
    * Every callback checks for null, so after clearing, later transfer events still update the
    * table but reach no listener.
    */
   public void clearUploadListener()
   {
       this.uploadListener=null;
   }

  public void clearLoadListener()
  {
      this.loadListener=null;
  }

    /**
     * Needs init first, because it uses both context and database. The create step is tracked per
     * user by a preference flag: for user id "42" the key is "first242", the table is
     * tab_media_42, and the statement runs only while that flag is still unset.
     */
    public void initUserTable() {
        userId = Api.getApiAuth().getMyContactInfo().id;
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
        shared.edit().putString("uid",userId).commit();
        // 判断数据库是否已经创建过表,如果没有创建过,就创建相应的表
        boolean first = shared.getBoolean("first2"+userId, true);
        if(first){
            shared.edit().putBoolean("first2"+userId, false).commit();

            // The user id is formatted straight into the table name, so it must be usable as part
            // of an SQL identifier.
            String template = "create table if not exists tab_media_%s(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "name text,fileId text,state integer,type integer,progress integer)";
            String sql = String.format(template, userId);
            database.execSQL(sql);
        }
    }

    // 加载状态为 4、5、6 的文件(已完成的)
    public void loadFinishedMedia(final MediaLoadListener mediaLoadListener) {
        new Thread(new QueryFinishedTask(mediaLoadListener)).start();
    }

    /**
     * Matches extensions without regard to case: "JPG" gives 3, "Mp3" gives 2, "mp4" gives 4,
     * "TXT" gives 5. Any other extension, including null (equalsIgnoreCase(null) returns false),
     * gives 0.
     */
    public static short getMediaType(String extension){
          if("jpg".equalsIgnoreCase(extension)
                  || "jpeg".equalsIgnoreCase(extension)
                  || "png".equalsIgnoreCase(extension)
                  || "bmp".equalsIgnoreCase(extension)
                  ){
              return 3;
          }else if("amr".equalsIgnoreCase(extension)
                  || "mp3".equalsIgnoreCase(extension)
                  ){
              return 2;
          }else if("mp4".equalsIgnoreCase(extension)
                  ){
              return 4;
          }
          else if("txt".equalsIgnoreCase(extension)
                  ||"text".equalsIgnoreCase(extension)
                  )
          {
              return 5;
          }

        return 0;
    }

    /**
     * Closes any previously opened handle first, so calling init again doesn't leave the old
     * connection open. It always reopens the same private "message.db" file.
     */
    public void init(Context context){
        if( database!=null)
            database.close();
        this.context = context;
        this.database = context.openOrCreateDatabase("message.db", Context.MODE_PRIVATE, null);
    }


    /**
     * Handles no messages itself; it only runs posted Runnables on the Looper of the thread that
     * created the manager.
     */
    @SuppressLint("HandlerLeak")
    private class MainHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    }
    private MainHandler handler = new MainHandler();

    // 加载状态为 1、2 的文件（未完成的上传与下载）
    public void loadUnfinishedMedia(final MediaLoadListener listener) {
        new Thread(new QueryUnfinishedTask(listener)).start();
    }


    /**
     * Guards every database access in this class, both the background queries and the writes made
     * from callbacks.
     */
    private final Object lock = new Object();




    /**
     * Reads the rows in states 4, 5 and 6 and delivers them through the handler.
     */
    private class QueryFinishedTask implements Runnable {
        private MediaLoadListener listener;

        public QueryFinishedTask(MediaLoadListener listener) {
            this.listener = listener;
        }

        public void run() {
            String[] args = { "4", "5", "6" };
            synchronized (lock) {
                // The placeholder list is built from args.length, so three states give "state in
                // (?,?,?)", and adding a state to args adjusts the clause. Sorting by id desc puts
                // the most recently inserted row first.
                Cursor cursor = database.query("tab_media_" + userId, null, "state in (" + TextUtils.join(",", Collections.nCopies(args.length, "?")) + ")", args, null, null, "id desc");
                final List<MediaItem> items = new ArrayList<>();
                for(cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()){
                    MediaItem item = new MediaItem();
                    item.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                    item.setFileId(cursor.getString(cursor.getColumnIndexOrThrow("fileId")));
                    item.setState(cursor.getInt(cursor.getColumnIndexOrThrow("state")));
                    item.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
                    item.setProgress(cursor.getInt(cursor.getColumnIndexOrThrow("progress")));
                    items.add(item);
                }
                cursor.close();

                // Posting moves the listener call off the worker thread. If no rows match, the
                // listener still gets an empty list; if the listener is null, the results are
                // dropped.
                handler.post(new Runnable() {
                    public void run() {
                        if(listener!= null){
                            listener.onItemsLoaded(items);
                        }
                    }
                });
            }
        }
    }

    // 保存记录后下载文件，并随下载进度更新记录
    public void startUpload(final MediaItem item,String path) {
      // The row has to exist before the callbacks fire, because updateField only changes rows that
      // are already there. Calling this twice for the same fileId inserts two rows, and both are
      // then updated together.
      getInstance().saveItem(item);
        ServerApi.getInstance().downloadMultimediaFile(item.getFileId(), path, new TransferListener() {
            @Override
            public void onProgress(int progress) {
          if(loadListener!=null)
              loadListener.onProgress(item.getFileId(),progress);
            }

            @Override
            public void onCancel() {
                getInstance().updateField(item.getFileId(), "state", 0);
                if(loadListener != null){
                    loadListener.onUploadFailed(item.getFileId());
                }
            }

            @Override
            public void onComplete(String s) {
                getInstance().updateField(item.getFileId(), "state", 1);
                if(loadListener != null){
                    loadListener.onUploadStarted(item.getFileId());
                }
            }
        });
    }



    /**
     * Same query and delivery as QueryFinishedTask, but for states 1 and 2.
     */
    private class QueryUnfinishedTask implements Runnable {

        private MediaLoadListener listener;

        public QueryUnfinishedTask(MediaLoadListener listener) {
            this.listener = listener;
        }

        public void run() {
            String[] args = { "1", "2" };
            synchronized (lock) {
                Cursor cursor = database.query("tab_media_" + userId, null, "state in (" + TextUtils.join(",", Collections.nCopies(args.length, "?")) + ")", args, null, null, "id desc");
                final List<MediaItem> items = new ArrayList<>();
                for(cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()){
                    MediaItem item = new MediaItem();
                    item.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                    item.setFileId(cursor.getString(cursor.getColumnIndexOrThrow("fileId")));
                    item.setState(cursor.getInt(cursor.getColumnIndexOrThrow("state")));
                    item.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
                    item.setProgress(cursor.getInt(cursor.getColumnIndexOrThrow("progress")));
                    items.add(item);
                }
                cursor.close();

                handler.post(new Runnable() {
                    public void run() {
                        if(listener!= null){
                            listener.onItemsLoaded(items);
                        }
                    }
                });
            }
        }

    }

    /**
     * Always inserts a new row and never checks for an existing fileId. The values are copied from
     * the item's current fields, so it holds whatever state and progress the caller set.
     */
    public void saveItem(MediaItem item) {
        synchronized (lock) {
            ContentValues values = new ContentValues();
            values.put("name", item.getName());
            values.put("fileId", item.getFileId());
            values.put("state", item.getState());
            values.put("type", item.getType());
            values.put("progress", item.getProgress());
            if (userId.length() > 0) {
                database.insert("tab_media_" + userId, null, values);
            }
        }
    }

    /**
     * Removes every row with this fileId; if none match, nothing happens.
     */
    public void deleteByFileId(String fileId) {
        synchronized (lock) {
            database.delete("tab_media_" + userId, "fileId=?", new String[] { fileId });
        }
    }

    /**
     * fieldName is used as the column key, so it must name one of the table's columns. Every row
     * with a matching fileId is changed; if none match, none are.
     */
    public void updateField(String fileId, String fieldName, int fieldValue) {
        synchronized (lock) {
            ContentValues values = new ContentValues();
            values.put(fieldName, fieldValue);
            database.update("tab_media_" + userId, values, "fileId=?", new String[] { fileId });
        }
    }

    /**
     * The callback key is the path plus "////" plus eventId, so path "/sdcard/a.jpg" with eventId
     * 7 gives "/sdcard/a.jpg////7". Later updates only reach the saved row if mediaItem's fileId
     * equals that exact string.
     */
    public void uploadMultiMedia(MultiMediaItem item,MediaItem  mediaItem,long eventId) throws UnsupportedEncodingException {
        getInstance().saveItem(mediaItem);
        ServerApi.getInstance().uploadMultimedia(item, new UploadCallback(item.getPath()+"////"+eventId));
    }
    /**
     * Result sets state 5, cancel sets state 6, and each status change stores and forwards the
     * progress. These run on whatever thread ServerApi uses, and the listener is called directly
     * rather than through the handler.
     */
    private class UploadCallback implements ResultCallback {

        private String fileId;

        public UploadCallback(String fileId) {
            this.fileId = fileId;
        }

        @Override
        public void onResult(String s, NiuxinResultInfo niuxinResultInfo) {
            System.out.println("+++++ MultiMediaUploadFileListener upload file sucess! fileId "+fileId);
            // 更新文件列表状态为 已上传
            updateField(fileId, "state", 5);

            System.out.println(uploadListener);
          if (uploadListener!=null)
              uploadListener.onUploadStarted(fileId);
        }

        @Override
        public void onCancel() {
           System.out.println("+++++ MultiMediaUploadFileListener upload file ERROR! fileId "+fileId);
            updateField(fileId, "state", 6);
            if(uploadListener != null){
                uploadListener.onUploadFailed(fileId);
            }
        }

        @Override
        public void onStatusChanged(int i) {
            updateField(fileId, "progress", i);
            if(uploadListener != null){
                uploadListener.onProgress(fileId, i);
            }

        }


    }

    /**
     * Called on the handler's thread with the matching rows, or with an empty list when there are
     * none.
     */
    public interface MediaLoadListener {
        void onItemsLoaded(List<MediaItem> items);
    }

}
