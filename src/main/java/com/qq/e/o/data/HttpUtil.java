/*
 * Runs HTTP work on a shared pool of four threads. sendReq wraps a request object in a JSON
 * envelope and POSTs it, and reportList fires one-off GET requests to tracking URLs. WorkR builds
 * the envelope, may DES-encrypt it, and reads the whole reply. It then parses the reply back into
 * an envelope whose body string goes to the callback. Results are posted through a main-looper
 * Handler, so onSuccess and onFailed run on the UI thread while the I/O stays off it.
 */
package com.qq.e.o.data;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.o.net.model.MessageHead;
import com.qq.e.o.net.model.MessageEnvelope;
import com.qq.e.o.simpl.impl.utils.TInfoUtil;
import com.qq.e.o.utils.DESUtil;
import com.qq.e.o.utils.ILog;
import com.qq.e.o.utils.JsonUtil;
import com.qq.e.o.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class HttpUtil {
    /**
     * Reports and requests share these four threads, so at most four network calls run at once and
     * further tasks wait in the queue.
     */
    private static final ExecutorService EXECUTOR_SERVICE = Executors.newFixedThreadPool(4);
    public static Handler mHandler = new Handler(Looper.getMainLooper());
    public static byte[] mReadBuffer = new byte[4096];
    private static List<String> reportedList;

    /**
     * Bumps the retry count, logs the error, and tells whether another attempt is allowed. With
     * the limit of 1, an envelope that starts at 0 rises to 1 and gets false on its first failure.
     */
    private static boolean checkRetrySend(MessageEnvelope messageEnvelope, Exception exception) {
        messageEnvelope.setRetryCount(messageEnvelope.getRetryCount() + 1);
        ILog.e("retryCount: " + messageEnvelope.getRetryCount() + "errorMsg: " + exception.getMessage());
        return messageEnvelope.getRetryCount() < 1;
    }

    /**
     * Null or empty URLs are dropped. Others are queued as a ReportR task, and the caller never
     * learns the outcome.
     */
    private static void report(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        EXECUTOR_SERVICE.execute(new ReportR(url));
    }

    public static void reportList(List<String> urlList) {
        if (urlList != null && !urlList.isEmpty()) {
            // Created lazily on the first non-empty list and kept for the process lifetime, so
            // duplicates are caught across calls too.
            if (reportedList == null) {
                reportedList = new ArrayList<>();
            }
            // Each URL is reported only once, tracked by its MD5
            for (String url : urlList) {
                // The hash is added before the next URL is checked, so a URL repeated inside the
                // same list is also sent once.
                String md5 = Utils.stringToMD5(url);
                if (!reportedList.contains(md5)) {
                    reportedList.add(md5);
                    report(url);
                }
            }
        }
    }

    /**
     * The empty key tells WorkR to skip encryption in both directions.
     */
    public static void sendReq(String url, int code, Object req, HttpUtilCallback callback) {
        sendReq(url, code, req, "", callback);
    }

    public static void sendReq(String url, int code, Object req, String encryptKey, HttpUtilCallback callback) {
        // Returns at once. The callback fires later on the main thread, or not at all if it is
        // null.
        EXECUTOR_SERVICE.execute(new WorkR(url, code, req, encryptKey, callback));
    }

    /**
     * Sends a single GET with the device user agent. The response body is never read, and failures
     * are only printed, not retried.
     */
    public static class ReportR implements Runnable {
        private String mUrl;

        ReportR(String url) {
            this.mUrl = url;
        }

        public void run() {
            new MessageEnvelope().setRetryCount(0);
            HttpURLConnection conn = null;
            try {
                URL url = new URL(this.mUrl);
                ILog.e("url: " + this.mUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                conn.setRequestProperty("User-Agent", TInfoUtil.getUserAgent());
                conn.connect();
                int code = conn.getResponseCode();
                // Only 200 and 206 count as success. Any other status is turned into an exception
                // so it takes the same catch path as network errors.
                if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_PARTIAL) {
                    conn.disconnect();
                } else {
                    throw new Exception("resp error, resp code: " + code);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) conn.disconnect();
            }
        }
    }

    /**
     * One POST round trip. The constructor stores its inputs, and run reads them once on a pool
     * thread.
     */
    public static class WorkR implements Runnable {
        private String remoteUrl;
        private int code;
        private Object send;
        private HttpUtilCallback mCallback;
        private String encryptKey;

        public WorkR(String remoteUrl, int code, Object send, String encryptKey, HttpUtilCallback listener) {
            this.remoteUrl = remoteUrl;
            this.code = code;
            this.send = send;
            this.encryptKey = encryptKey;
            this.mCallback = listener;
        }

        @Override
        public void run() {
            // Head and body are each serialized to JSON strings and then nested inside the
            // envelope, which is serialized again before sending.
            String jsonHead = JsonUtil.toJSON(new MessageHead(this.code));
            String jsonBody = JsonUtil.toJSON(this.send);
            MessageEnvelope env = new MessageEnvelope();
            env.setHead(jsonHead);
            env.setBody(jsonBody);
            env.setRetryCount(0);
            HttpURLConnection con = null;
            try {
                con = (HttpURLConnection) new URL(remoteUrl).openConnection();
                con.setRequestMethod("POST");
                // Allows 50 s each for connect and read, compared with the 15 s used for tracking
                // reports.
                con.setConnectTimeout(50000);
                con.setReadTimeout(50000);
                con.setUseCaches(false);
                con.setDoInput(true);
                con.setDoOutput(true);
                con.setInstanceFollowRedirects(true);
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                con.setRequestProperty("User-Agent", TInfoUtil.getUserAgent());
                con.connect();
                OutputStream outputStream = con.getOutputStream();

                String json = JsonUtil.toJSON(env);
                // A null serialization aborts before any bytes are written and ends in onFailed
                // with the message code.
                if (json == null) {
                    throw new Exception("msg code: " + code + ", json == null");
                }
                byte[] buffer = json.getBytes();
                // A non-empty key means the payload is DES-encrypted both ways
                if (!encryptKey.isEmpty()) {
                    buffer = DESUtil.encrypt(buffer, encryptKey.getBytes());
                }
                outputStream.write(buffer);
                outputStream.flush();
                outputStream.close();

                // Any status other than 200 or 206 goes to the catch, where onFailed receives the
                // message code, not the HTTP status. For example, a 500 on an ad request yields
                // onFailed(101003, e).
                int responseCode = con.getResponseCode();
                if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_PARTIAL) {
                    throw new Exception("resp error, resp code: " + responseCode);
                }
                InputStream inputStream = con.getInputStream();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] readBuffer = new byte[4096];
                // Reads to end of stream in 4 KB chunks, so the whole reply is held in memory
                // before decoding.
                while (true) {
                    int len = inputStream.read(readBuffer);
                    if (len == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(readBuffer, 0, len);
                }
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                if (byteArray.length > 0) {
                    // Mirrors the request: the same key that encrypted the body decrypts the
                    // reply.
                    if (!encryptKey.isEmpty()) {
                        byteArray = DESUtil.decrypt(byteArray, encryptKey.getBytes());
                    }
                    String str = new String(byteArray, StandardCharsets.UTF_8).trim();
                    // Only the envelope's body string reaches the caller, and the head is
                    // discarded. If parsing yields null, getBody throws and the catch reports
                    // onFailed.
                    String body = JsonUtil.parseObject(str, MessageEnvelope.class).getBody();
                    if (mCallback != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mCallback.onSuccess(responseCode, body);
                            }
                        });
                    }
                } else if (mCallback != null) {
                    // An empty 200 or 206 reply counts as a failure, reported with the HTTP status
                    // rather than the message code.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onFailed(responseCode, new Exception("resp buffer len = 0"));
                        }
                    });
                }
                byteArrayOutputStream.close();
                inputStream.close();
                con.disconnect();
            } catch (Exception e) {
                ILog.e("crash exception : ", e);
                if (mCallback != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onFailed(code, e);
                        }
                    });
                }
            } finally {
                // Runs on every path, so the connection is released even when an exception skips
                // the disconnect above.
                if (con != null) con.disconnect();
            }
        }
    }

    /**
     * Both methods run on the main thread. On success or an empty reply, code is the HTTP status;
     * on an exception, it is the message code.
     */
    public interface HttpUtilCallback {
        void onFailed(int code, Throwable th);

        void onSuccess(int code, String data);
    }
}
