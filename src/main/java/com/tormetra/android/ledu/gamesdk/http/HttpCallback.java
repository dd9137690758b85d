package com.tormetra.android.ledu.gamesdk.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.util.EntityUtils;

/**
 * Base response handler. RequestTask reports from its worker thread; start, success, failure and
 * finish reach the hooks on the looper of the thread that created the callback (on the worker
 * itself when that thread had no looper).
 */
public class HttpCallback implements Handler.Callback {
    /**
     * Message codes. Each one maps to one hook in handleMessage.
     */
    protected static final int MSG_SUCCESS = 0;
    protected static final int MSG_FAILURE = 1;
    protected static final int MSG_START = 2;
    protected static final int MSG_FINISH = 3;

    private Handler handler;

    public HttpCallback() {
        // Captured at construction, so a callback made on the main thread runs its hooks on the UI
        // thread.
        Looper looper = Looper.myLooper();
        if (looper != null) {
            handler = new Handler(looper, this);
        }
    }

    public void onStart() {
    }

    public void onFinish() {
    }

    /**
     * @param content the response body as text
     */
    public void onSuccess(String content) {
    }

    public void onFailure(Throwable error) {
    }

    protected void sendStart() {
        sendMessage(MSG_START, null);
    }

    protected void sendFinish() {
        sendMessage(MSG_FINISH, null);
    }

    protected void sendSuccess(String content) {
        sendMessage(MSG_SUCCESS, content);
    }

    /**
     * @param content the error body or a note; no hook reads it
     */
    protected void sendFailure(Throwable e, String content) {
        sendMessage(MSG_FAILURE, e);
    }

    protected void sendBinaryFailure(Throwable e, byte[] content) {
        sendMessage(MSG_FAILURE, e);
    }

    /**
     * Runs on the worker thread. The body is read through the entity's content, so a
     * GzipDecompressEntity hands over the decompressed text. A status of 300 and up is a failure.
     */
    protected void handleResponse(HttpResponse response) throws IOException {
        StatusLine status = response.getStatusLine();
        HttpEntity entity = response.getEntity();
        // The body is read even on an error status, and then passed along with the failure.
        String content = entity == null ? null : EntityUtils.toString(entity, "UTF-8");
        if (status.getStatusCode() >= 300) {
            sendFailure(new HttpResponseException(status.getStatusCode(), status.getReasonPhrase()), content);
        } else {
            sendSuccess(content);
        }
    }

    private void sendMessage(int what, Object obj) {
        // With a null handler the message has no target and is handled at once on the calling
        // thread.
        Message msg = Message.obtain(handler, what, obj);
        if (handler != null) {
            handler.sendMessage(msg);
        } else {
            handleMessage(msg);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case MSG_SUCCESS:
            onSuccess((String) msg.obj);
            break;
        case MSG_FAILURE:
            onFailure((Throwable) msg.obj);
            break;
        case MSG_START:
            onStart();
            break;
        case MSG_FINISH:
            onFinish();
            break;
        }
        // Returning true stops the Handler from calling its own handleMessage.
        return true;
    }
}
