/*
 * Concrete download request that reports its lifecycle through its manager. On start it saves its
 * URL under its index in the active list. Progress and success are forwarded to the manager's
 * listener, and a failure with a non-null error becomes an error event. On removal it is taken out
 * of the active list through removeActive.
 */
package com.tormetra.android.ledu.gamesdk.util.download;

import com.tormetra.android.ledu.gamesdk.http.DownloadRequest;
import com.tormetra.android.ledu.gamesdk.util.Logger;

/**
 * 下载任务
 */
class DownloadTask extends DownloadRequest {
    final DownloadManager manager;

    /**
     * 构造函数
     * 
     * @param downloadManager
     *            下载管理器
     * @param url
     *            URL
     * @param downloadDir
     *            下载路径
     * @param fileName
     *            文件名称
     */
    DownloadTask(DownloadManager downloadManager, String url, String downloadDir, String fileName) {
        super(url, downloadDir, fileName);

        manager = downloadManager;
    }

    @Override
    public void onStart() {
        // The slot is the task's position in the manager's active list, so removeActive, which
        // clears by the same index, can delete the stored URL later.
        DownloadConfig.saveUrl(manager.activeTasks.indexOf(this), this.getUrl());
    }

    @Override
    public void onProgress(long totalCount, long completedCount, long speed) {
        // Runs the base request's own progress handling before posting the event to the listener's
        // thread.
        super.onProgress(totalCount, completedCount, speed);
        if (manager.listener != null) {
            manager.listener.sendProgress(this.getUrl(), totalCount, completedCount, speed);
        }
    }

    @Override
    public void onSuccess(String filePath) {
        if (manager.listener != null) {
            manager.listener.sendComplete(this.getUrl());
        }
    }

    @Override
    public void onFailure(Throwable error) {
        Logger.debug(manager, "Throwable"); // 调试信息
        // Only a non-null error is forwarded to the listener, with its message as the error text.
        if (error != null) {
            if (manager.listener != null) {
                manager.listener.sendError(this.getUrl(), error.getMessage());
            }
        }
    }

    @Override
    public void onRemoved() {
        // Goes through removeActive so that the stored URL slot is cleared and a removed event is
        // sent as well.
        manager.removeActive(this);
    }

}
