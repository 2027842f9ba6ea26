/*
 * Downloads APK files through the system DownloadManager and opens the installer when done,
 * keeping all state in static fields. startDownload enqueues a request, records its id and url,
 * and registers the completion receiver once. The receiver queries that id, and on success it
 * records the local path, remembers the url and starts installation. canDownload works as a
 * single-download gate: it is cleared on enqueue and set again on success with a path, on failure,
 * or when the query finds no row. openFileOrUrl reuses a finished file when the same url is
 * requested again, and passes non-APK urls to a viewing activity.
 */
package com.ixvevik.kztapp.util;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.evridex.component.logger.Logger2;
import com.evridex.component.util.ToastUtils2;
import com.ixvevik.kztapp.base.BaseApp;

import java.io.File;

public class DownloadHelper {

  /**
   * Only one downloadId is tracked, so this gate stops a second request from being enqueued while
   * one is pending.
   */
  private static boolean canDownload = true;
  private static long downloadId;
  private static DownloadManager downloadManager;
  /**
   * Local file path of the last successful download, public and static so other classes can read
   * it.
   */
  public static String downloadedPath ;
  private static String downloadUrl;
  /**
   * downloadUrl belongs to the pending request and is copied here only on success, so
   * openFileOrUrl matches only completed downloads.
   */
  private static String downloadedUrl;
  /**
   * Set once registration happens and never cleared in this class.
   */
  private static boolean receiverRegistered;
  private static BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

    @Override public void onReceive(Context context, Intent intent) {
      DownloadManager.Query query = new DownloadManager.Query();
      // The query uses the stored id, not the id in the broadcast's extras, so any completion
      // broadcast triggers a check of the tracked download.
      query.setFilterById(downloadId);
      Cursor c = getDownloadManager(context).query(query);
      if (c.moveToFirst()) {
        int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
        switch (status) {
          case DownloadManager.STATUS_SUCCESSFUL:

            if (BaseApp.getInstance() != null) {
              ToastUtils2.showToast(BaseApp.getInstance(), "下载完成");
            }
            // Above API 23 the local URI column is parsed into a path. At 23 and below,
            // COLUMN_LOCAL_FILENAME is read directly.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M){
              String uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
              if (uriString != null) {
                downloadedPath = Uri.parse(uriString).getPath();
              }
            }else {
              downloadedPath =
                  c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
            }
            // downloadedUrl is updated only once a path is known, so a url is paired with an
            // actual file.
            if (downloadedPath != null) {
              downloadedUrl = downloadUrl;
              installApk(downloadedPath);
              canDownload = true;
            }

            break;
          // Failure reopens the gate so the user can retry. Other statuses, such as running or
          // paused, fall through without any change.
          case DownloadManager.STATUS_FAILED:
            canDownload = true;
            if (BaseApp.getInstance() != null) {
              ToastUtils2.showToast(BaseApp.getInstance(), "下载失败，请重新下载");

            }
            break;
        }
      }else {
        // When there is no row for the tracked id, a completion broadcast still reopens the gate.
        if (TextUtils.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE,intent.getAction())){
          canDownload = true;
          Logger2.log("--------------------status-----------"+intent.getAction(),new Object[0]);
        }
      }
      // The cursor is closed on every path through the branches above.
      c.close();
    }
  };


  /**
   * 获取 DownloadManager实例
   */
  public static DownloadManager getDownloadManager(Context context){
    // The service handle is fetched once and cached, so later calls ignore their context argument.
    if (downloadManager == null){
      synchronized (DownloadHelper.class){
        if (downloadManager == null){
          downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }
      }
    }
    return downloadManager;
  }
  /**
   * 开始下载
   * @param url 下载请求地址
   * @param fileName 需要保存的文件的文件名
   */
  public static void startDownload(String url, String fileName, boolean isDelete) {
    // While a download is pending, a toast is shown and the new request is dropped.
    if (canDownload) {
      canDownload = false;

      // isDelete only chooses the toast text; true means a previously downloaded file went
      // missing.
      if (isDelete) {
        ToastUtils2.showToast(BaseApp.getInstance(), "文件被删除了，重新下载");
      } else {
        ToastUtils2.showToast(BaseApp.getInstance(), "通知栏查看下载进度");
      }

      DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
      //允许漫游时下载
      request.setAllowedOverRoaming(true);
      // The APK MIME type tells the system to treat the saved file as an installable package.
      request.setMimeType("application/vnd.android.package-archive");
      //下载到/SDCard/Download/目录下的文件名
      request.setDestinationInExternalPublicDir(File.separator + "Download" + File.separator,
          fileName);

      //加入下载队列，返回该任务的id
      downloadId = getDownloadManager(BaseApp.getInstance()).enqueue(request);
      // Remembered so that a success can be tied back to this url.
      downloadUrl = url;
      //注册广播接收者，当文件下载完成时会发送广播
      if (!receiverRegistered) {
        // Registration uses the application instance, so the receiver is not tied to the calling
        // screen.
        BaseApp.getInstance()
            .registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        receiverRegistered = true;
      }
    } else {
      ToastUtils2.showToast(BaseApp.getInstance(), "下载中，通知栏查看下载进度");
    }
  }

  /**
   * 安装apk
   * @param filePath apk文件路径
   */
  public static void installApk(String filePath){
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //判读版本是否在7.0及以上
      File file = new File(filePath);
      // On API 24 and up a missing file means nothing happens, while the older branch sends the
      // intent regardless.
      if (file.exists()) {
        // The authority is the package name plus ".fileProvider" and must match the provider
        // declared in the manifest.
        Uri apkUri = FileProvider.getUriForFile(BaseApp.getInstance(), BaseApp.getInstance().getPackageName() + ".fileProvider", file);//在AndroidManifest中的android:authorities值
        Intent install = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the activity is started from the application instance, not
        // from an activity.
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        BaseApp.getInstance().startActivity(install);
      }
    } else {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      BaseApp.getInstance().startActivity(intent);
    }


  }

  public static void openFileOrUrl(Context context,String title,String filePath) {
    // A null or empty path is ignored.
    if (TextUtils.isEmpty(filePath)) {
      return;
    }
    // Only paths ending in ".apk" go through the download flow. A url ending in ".pdf", for
    // example, is opened by whatever activity handles ACTION_VIEW for it.
    if (filePath.endsWith(".apk")) {
      // The installer opens without downloading only when this exact url finished earlier in this
      // process and its file still exists. If the file is gone, the download restarts with the
      // deleted-file toast.
      if (downloadedPath != null && TextUtils.equals(filePath, downloadedUrl)) {
        File file = new File(downloadedPath);
        if (file.exists()) {
          installApk(downloadedPath);
        } else {

          // title doubles as the file name saved in the Download directory.
          startDownload(filePath,title, true);
        }
      } else {
        startDownload(filePath,title, false);
      }
    }else {
      Uri uri = Uri.parse(filePath);
      Intent rptIntent = new Intent(Intent.ACTION_VIEW, uri);
      try {
        context.startActivity(rptIntent);
      } catch (ActivityNotFoundException e) {
        e.printStackTrace();
      }
    }

  }

}
