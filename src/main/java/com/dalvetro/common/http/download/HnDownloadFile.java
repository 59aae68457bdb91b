/*
 * Runs downloads on the shared OkHttp client and streams each response body into a file. The tasks
 * map links a URL's hashCode to its running Call. downloadFile adds the entry, and OkHttp's
 * callback thread removes it when the call ends. save reports onStart and then progress while it
 * copies. The callback then reports onFinished, or on an I/O error deletes the partial file and
 * reports onFailed.
 */
package com.dalvetro.common.http.download;

import com.dalvetro.common.http.okhttp.OkHttpSingleton;
import com.dalvetro.common.utils.MainHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL to a file on the shared OkHttp client. Tasks are keyed by the URL's hashCode;
 * listener calls arrive on the main thread, progress as a fraction from 0 to 1.
 */
public class HnDownloadFile {

    public interface HnDownloadFileListener {
        void onStart(String url, long totalBytes);

        void onProgress(String url, float progress);

        void onFinished(String url, String fileName);

        void onFailed(String url);
    }

    private static final HnDownloadFile INSTANCE = new HnDownloadFile();
    /**
     * Shared between the caller's thread and OkHttp's callback threads, hence a concurrent map.
     */
    private final Map<Integer, Call> tasks = new ConcurrentHashMap<>();

    public static HnDownloadFile instance() {
        return INSTANCE;
    }

    public boolean taskIsExist(int taskId) {
        return tasks.containsKey(taskId);
    }

    public void downloadFile(final String url, final String filePath, final HnDownloadFileListener listener) {
        final int taskId = url.hashCode();
        // A second request for the same URL, or for one with the same hashCode, returns while the
        // first is running and gets no listener call at all.
        if (taskIsExist(taskId)) return;
        Call call;
        try {
            call = OkHttpSingleton.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).get().build());
        } catch (IllegalArgumentException e) {
            MainHandler.runOnMainThread(() -> listener.onFailed(url));
            return;
        }
        tasks.put(taskId, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The task is removed before the failure is posted, so a retry from onFailed is
                // not skipped as a duplicate.
                tasks.remove(taskId);
                MainHandler.post(() -> listener.onFailed(url));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    save(url, response, new File(filePath), listener);
                    MainHandler.post(() -> listener.onFinished(url, filePath));
                } catch (IOException e) {
                    // Any I/O error, including a non-2xx response thrown by save, deletes whatever
                    // part of the file was written.
                    new File(filePath).delete();
                    MainHandler.post(() -> listener.onFailed(url));
                } finally {
                    // Runs whether saving succeeded or failed, after the result is posted, and the
                    // response is always closed.
                    tasks.remove(taskId);
                    response.close();
                }
            }
        });
    }

    private void save(String url, Response response, File file, HnDownloadFileListener listener) throws IOException {
        ResponseBody body = response.body();
        // A non-success status is turned into an IOException, so it takes the same onFailed path
        // as a broken stream.
        if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
        // This is -1 when the server sends no length, which turns progress reports off below.
        final long total = body.contentLength();
        MainHandler.post(() -> listener.onStart(url, total));
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            long done = 0;
            int n;
            // Each read may return fewer than 8192 bytes. With total 16384 and two full reads,
            // progress is posted as 0.5 and then 1.0.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                done += n;
                if (total > 0) {
                    final float progress = (float) done / total;
                    MainHandler.post(() -> listener.onProgress(url, progress));
                }
            }
        }
    }
}
