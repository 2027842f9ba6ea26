/*
 * A running download. It first asks for the whole file with an open Range; when the server
 * answers 206 with the size, the file is fetched in threadCount byte ranges at once on the
 * DownloadExecutor's threads, each written at its offset, otherwise in one piece. pause, resume,
 * cancel and release act on the task of the given address: pause stops the transfers and keeps
 * what arrived (an unsplit download starts over on resume), cancel stops them and deletes the
 * file, release forgets the task and cancels it if it still runs. Finished, failed or cancelled
 * tasks are forgotten too. All listener calls run on the main thread.
 */
package com.evridex.filedownload;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTask {
    private static final Map<String, DownloadTask> TASKS = new ConcurrentHashMap<>();
    private static final OkHttpClient client = new OkHttpClient();

    private final String url;
    private final File file;
    private final int threadCount;
    private final DownloadListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Call> calls = new ArrayList<>();
    private long total = -1;
    private boolean ranged;
    private long[] starts;
    private long[] ends;
    private long[] done;
    private int running;
    private int lastPercent = -1;
    private boolean paused;
    private boolean cancelled;
    private boolean resumeWanted;
    private String failure;

    DownloadTask(FileDownload download, DownloadListener listener) {
        this.url = download.url;
        this.file = new File(download.savePath, download.fileName);
        this.threadCount = download.threadCount;
        this.listener = listener;
    }

    synchronized void start() {
        TASKS.put(url, this);
        mainHandler.post(listener::onPrepare);
        running = 1;
        DownloadExecutor.getInstance().getExecutor().execute(this::prepare);
    }

    public void pause(String url) {
        DownloadTask task = TASKS.get(url);
        if (task != null) {
            task.pauseTask();
        }
    }

    public void resume(String url) {
        DownloadTask task = TASKS.get(url);
        if (task != null) {
            task.resumeTask();
        }
    }

    public void cancel(String url) {
        DownloadTask task = TASKS.get(url);
        if (task != null) {
            task.cancelTask();
        }
    }

    public void release(String url) {
        DownloadTask task = TASKS.remove(url);
        if (task != null) {
            task.cancelTask();
        }
    }

    private synchronized void pauseTask() {
        if (cancelled || paused) {
            return;
        }
        paused = true;
        resumeWanted = false;
        stopCalls();
    }

    private synchronized void resumeTask() {
        if (!paused || cancelled) {
            return;
        }
        if (running > 0) {
            resumeWanted = true;
            return;
        }
        paused = false;
        proceed();
    }

    private synchronized void cancelTask() {
        if (cancelled) {
            return;
        }
        cancelled = true;
        stopCalls();
        if (running == 0) {
            running = 1;
            finished();
        }
    }

    private void proceed() {
        if (starts == null) {
            running++;
            DownloadExecutor.getInstance().getExecutor().execute(this::prepare);
            return;
        }
        for (int i = 0; i < starts.length; i++) {
            if (ends[i] < 0 || done[i] < ends[i] - starts[i] + 1) {
                final int part = i;
                running++;
                DownloadExecutor.getInstance().getExecutor().execute(() -> runPart(part));
            }
        }
        if (running == 0) {
            running = 1;
            finished();
        }
    }

    private void prepare() {
        try (Response r = newCall(new Request.Builder().url(url).header("Range", "bytes=0-").build()).execute()) {
            if (!r.isSuccessful()) {
                throw new IOException("HTTP " + r.code());
            }
            String range = r.header("Content-Range");
            ranged = r.code() == HttpURLConnection.HTTP_PARTIAL && range != null && range.matches(".*/\\d+\\s*");
            long length = ranged ? Long.parseLong(range.substring(range.lastIndexOf('/') + 1).trim()) : r.body().contentLength();
            int parts = ranged && length >= threadCount ? threadCount : 1;
            ranged &= parts > 1;
            long[] partStarts = new long[parts];
            long[] partEnds = new long[parts];
            for (int i = 0; i < parts; i++) {
                partStarts[i] = length / parts * i;
                partEnds[i] = i == parts - 1 ? length - 1 : length / parts * (i + 1) - 1;
            }
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
                raf.setLength(Math.max(length, 0));
            }
            synchronized (this) {
                total = length;
                starts = partStarts;
                ends = partEnds;
                done = new long[parts];
                mainHandler.post(() -> listener.onStart(0, length, 0));
                if (!paused && !cancelled) {
                    proceed();
                }
            }
        } catch (IOException | RuntimeException e) {
            fail(e);
        }
        finished();
    }

    private void runPart(int i) {
        long from;
        synchronized (this) {
            if (!ranged) {
                done[i] = 0;
            }
            from = starts[i] + done[i];
        }
        Request.Builder builder = new Request.Builder().url(url);
        if (ranged) {
            builder.header("Range", "bytes=" + from + "-" + ends[i]);
        }
        try (Response r = newCall(builder.build()).execute(); RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            if (!r.isSuccessful() || (ranged && r.code() != HttpURLConnection.HTTP_PARTIAL)) {
                throw new IOException("HTTP " + r.code());
            }
            raf.seek(from);
            InputStream in = r.body().byteStream();
            byte[] buffer = new byte[8192];
            int len;
            while (!stopped() && (len = in.read(buffer)) != -1) {
                raf.write(buffer, 0, len);
                progress(i, len);
            }
        } catch (IOException | RuntimeException e) {
            fail(e);
        }
        finished();
    }

    private synchronized Call newCall(Request request) {
        Call call = client.newCall(request);
        calls.add(call);
        if (stopped()) {
            call.cancel();
        }
        return call;
    }

    private synchronized void stopCalls() {
        for (Call call : calls) {
            call.cancel();
        }
    }

    private synchronized boolean stopped() {
        return paused || cancelled || failure != null;
    }

    private synchronized void fail(Exception e) {
        if (!paused && !cancelled && failure == null) {
            failure = String.valueOf(e.getMessage());
            stopCalls();
        }
    }

    private synchronized void progress(int part, int len) {
        done[part] += len;
        long current = 0;
        for (long d : done) {
            current += d;
        }
        int percent = total > 0 ? (int) (current * 100 / total) : 0;
        if (percent != lastPercent) {
            lastPercent = percent;
            long bytes = current;
            mainHandler.post(() -> listener.onProgress(bytes, total, percent));
        }
    }

    private synchronized void finished() {
        if (--running > 0) {
            return;
        }
        calls.clear();
        if (cancelled) {
            file.delete();
            TASKS.remove(url, this);
            mainHandler.post(listener::onCancel);
        } else if (paused && resumeWanted) {
            resumeWanted = false;
            paused = false;
            proceed();
        } else if (paused) {
            mainHandler.post(listener::onPause);
        } else if (failure != null) {
            String msg = failure;
            TASKS.remove(url, this);
            mainHandler.post(() -> listener.onError(msg));
        } else {
            TASKS.remove(url, this);
            mainHandler.post(() -> listener.onComplete(file));
        }
    }
}
