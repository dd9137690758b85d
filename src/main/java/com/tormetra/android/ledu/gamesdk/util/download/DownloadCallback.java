/*
 * Handler that carries download events from worker threads to the thread of the looper this
 * handler is bound to. Each protected send method packs its arguments into an Object array and
 * posts a message with one of the MSG codes; handleMessage unpacks the array and calls the
 * matching public on-method. Subclasses override only the on-methods they need, because the
 * defaults do nothing. The argument order in each send method must match the indices handleMessage
 * reads back.
 */
package com.tormetra.android.ledu.gamesdk.util.download;

import android.os.Handler;
import android.os.Message;

/**
 * 下载回调
 */
public class DownloadCallback extends Handler {
    protected static final int MSG_START = 0;
    protected static final int MSG_STATUS = 1;
    protected static final int MSG_PROGRESS = 2;
    protected static final int MSG_COMPLETE = 3;
    protected static final int MSG_ERROR = 4;
    protected static final int MSG_REMOVED = 5;
    protected static final int MSG_STOP = 6;

    public void onStart() {

    }

    public void onComplete(String url) {

    }

    public void onProgress(String url, long totalCount, long completedCount, long speed) {

    }

    public void onStatusChanged(String url, Boolean isPaused) {

    }

    public void onError(String url, String error) {

    }

    public void onStop() {

    }

    public void onRemoved(String url) {

    }

    protected void sendProgress(String url, long totalCount, long completedCount, long speed) {
        // The long arguments are autoboxed into the array, which is why handleMessage casts them
        // back to Long.
        sendMessage(obtainMessage(MSG_PROGRESS, new Object[] { url, totalCount, completedCount, speed }));
    }

    protected void sendStatus(String url, Boolean isPaused) {
        sendMessage(obtainMessage(MSG_STATUS, new Object[] { url, isPaused }));
    }

    protected void sendError(String url, String err) {
        sendMessage(obtainMessage(MSG_ERROR, new Object[] { url, err }));
    }

    protected void sendStart() {
        // Start and stop carry no payload, so handleMessage never reads msg.obj for these codes.
        sendMessage(obtainMessage(MSG_START, null));
    }

    protected void sendComplete(String url) {
        sendMessage(obtainMessage(MSG_COMPLETE, new Object[] { url }));
    }

    protected void sendStop() {
        sendMessage(obtainMessage(MSG_STOP, null));
    }

    protected void sendRemoved(String url) {
        sendMessage(obtainMessage(MSG_REMOVED, new Object[] { url }));
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        // A what value outside the seven codes matches no case and is ignored.
        switch (msg.what) {
        case MSG_PROGRESS:
            Object[] progMsg = (Object[]) msg.obj;
            // Indices follow sendProgress: 0 is the URL, 1 the total, 2 the completed count and 3
            // the speed.
            onProgress((String) progMsg[0], (Long) progMsg[1], (Long) progMsg[2], (Long) progMsg[3]);
            break;
        case MSG_COMPLETE:
            Object[] comp = (Object[]) msg.obj;
            onComplete((String) comp[0]);
            break;
        case MSG_STATUS:
            Object[] statusMsg = (Object[]) msg.obj;
            onStatusChanged((String) statusMsg[0], (Boolean) statusMsg[1]);
            break;
        case MSG_ERROR:
            Object[] errMsg = (Object[]) msg.obj;
            onError((String) errMsg[0], (String) errMsg[1]);
            break;
        case MSG_REMOVED:
            Object[] remMsg = (Object[]) msg.obj;
            onRemoved((String) remMsg[0]);
            break;
        case MSG_START:
            onStart();
            break;
        case MSG_STOP:
            onStop();
            break;
        }
    }

}
