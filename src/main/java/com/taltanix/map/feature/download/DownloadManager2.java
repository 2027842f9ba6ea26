/*
 * Tracks offline map downloads by task key. download starts a transfer through ServerApi, and each
 * transfer event updates a progress map and is forwarded to a listener map that screens can
 * re-point with registerCallback. When the transfer completes, an OfflineMapConfigWriter job runs
 * on a lazily created thread pool to add the city entry to the offline map config, and only after
 * that job reports back is the listener told the download is complete. A task counts as running
 * while its key has a listener entry; completion, cancellation or a config write error removes
 * both its listener and progress entries.
 */
package com.taltanix.map.feature.download;

import com.taltanix.base.net.base.TransferListener;
import com.taltanix.base.utils.Constans;
import com.taltanix.base.utils.DataUtils;
import com.taltanix.mpublic.api.ServerApi;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DownloadManager2 {

    private static final Logger LOG = LoggerFactory.getLogger(DownloadManager2.class.getName());

    private static volatile DownloadManager2 instance = null;

    private static final String simpleName = DownloadManager2.class.getSimpleName();

    private Queue<String> queue = new ArrayDeque<>();

    private final Map<String, TransferListener> callbacks;
    private final Map<String, Integer> progresses;

    private ExecutorService executor;

    private static final int availableCores = Runtime.getRuntime().availableProcessors();
    /**
     * The pool size is the core count minus one, held between 3 and 5. With 8 cores this is
     * min(7,5)=5; with 2 cores it is min(1,5)=1, raised by max(3,1) to 3.
     */
    private static final int poolSize = Math.max(3, Math.min(availableCores - 1, 5));
    private static final int corePoolSize = poolSize;

    private DownloadManager2() {
        callbacks = new ConcurrentHashMap<String, TransferListener>();
        progresses = new ConcurrentHashMap<String, Integer>();
    }

    /**
     * 获得实例
     *
     * @return 单实例
     */
    public static DownloadManager2 getInstance() {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2();
                }
            }
        }
        return instance;
    }

    /**
     * 获取线程池
     *
     * @return ThreadPoolExecutor
     */
    public synchronized ExecutorService getExecutor() {
        if (executor == null) {
            // With a SynchronousQueue no job waits in a queue: each job goes to an idle thread or
            // a new thread is created, up to Integer.MAX_VALUE. Threads above the core size end
            // after 60 idle seconds, while core threads stay alive.
            executor = new ThreadPoolExecutor(corePoolSize, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), r -> newThread(r));
        }
        return executor;
    }

    /**
     * 下载离线地图
     *
     * @param mapName 地图名称
     * @param key 任务Id
     * @param config 配置项信息
     * @param callback 结果回调
     */
    public void download(final String key, final String mapName, final String config, final TransferListener callback) {
        // ConcurrentHashMap rejects null keys and values, so a null key or callback throws
        // NullPointerException here, before any download starts.
        callbacks.put(key, callback);
        // 下载离线地图文件
        ServerApi.getInstance().downloadMultimediaFile(key, Constans.getBaiduMapPath() + DataUtils.vmpKey + "/" + mapName, new TransferListener() {
            @Override
            public void onComplete(final String result) {
                // The listener is not told about completion as soon as the file arrives. It
                // receives onComplete only after the config writer calls onSuccess, and onCancel
                // if the write fails.
                DownloadCallback downloadCallback = new DownloadCallback() {

                    @Override
                    public void onSuccess() {
                        // Every outcome looks up the listener again instead of using callback, so
                        // a listener set through registerCallback during the download gets the
                        // result. The captured callback is the fallback when the key has no entry.
                        progresses.remove(key);
                        if (callbacks.get(key) != null) {
                            // 更新完成
                            callbacks.get(key).onComplete(result);
                            callbacks.remove(key);
                        } else {
                            callback.onComplete(result);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // 更新配置失败时按取消处理
                        progresses.remove(key);
                        if (callbacks.get(key) != null) {
                            callbacks.get(key).onCancel();
                            callbacks.remove(key);
                        } else {
                            callback.onCancel();
                        }
                    }
                };
                // 将城市配置写入离线地图配置文件
                OfflineMapConfigWriter updateSdcardInfoJob = new OfflineMapConfigWriter(mapName, config, downloadCallback);
                // The config write runs on the pool, so onSuccess and onError are called on a pool
                // thread, not on the thread that delivered onComplete.
                getInstance().getExecutor().execute(updateSdcardInfoJob);
            }

            @Override
            public void onCancel() {
                progresses.remove(key);
                if (callbacks.get(key) != null) {
                    callbacks.get(key).onCancel();
                    callbacks.remove(key);
                } else {
                    callback.onCancel();
                }
            }

            @Override
            public void onProgress(int progress) {
                // The last progress value is stored so that getProgress can give a value to a
                // screen that attaches later.
                progresses.put(key, progress);
                // 优先通知已注册的回调
                if (callbacks.get(key) != null) {
                    callbacks.get(key).onProgress(progress);
                } else {
                    callback.onProgress(progress);
                }
            }
        });
    }

    /**
     * 创建非守护线程
     * @param runnable 任务
     * @return 新线程
     */
    private static Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        // Non-daemon threads keep the process alive while a config write is still running.
        thread.setDaemon(false);
        return thread;
    }

    /**
     * 判断该任务是否在队列中
     * @param mapId 任务Id
     * @return bool
     */
    public boolean isDownloading(String mapId) {
        // Returns true only while a listener entry exists for the id, which lasts from download or
        // registerCallback until completion, cancellation or a config error removes it. Null or
        // empty ids give false.
        return mapId != null && !mapId.isEmpty() && callbacks.get(mapId) != null;
    }

    /**
     * 获取任务进度
     * @param mapId 任务Id
     * @return 任务进度
     */
    public int getProgress(String mapId) {
        // Unknown, finished, null or empty ids give 0; any other id gives the last value passed to
        // onProgress.
        Integer progress = mapId != null && !mapId.isEmpty() ? progresses.get(mapId) : null;
        return progress != null ? progress : 0;
    }

    /**
     * 将该条目的结果回调方法替换
     * @param mapId 任务Id
     * @param callback 结果回调
     */
    public void registerCallback(String mapId, TransferListener callback) {
        // Replaces any earlier listener for the id, so later progress and the final result go only
        // to the new one. A null id or callback throws NullPointerException.
        callbacks.put(mapId, callback);
    }
}
