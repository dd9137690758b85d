/*
 * Singleton thread that schedules file downloads with at most MAX_ACTIVE running at once. addTask
 * creates a DownloadTask and puts it on the pending TaskQueue, and the first task queued starts
 * this thread. run keeps taking the next task once a slot is free, moves it into the active list
 * and hands it to HttpClient. Tasks move among three collections (pending, active and paused), and
 * most mutators synchronize on this manager, the same lock TaskQueue.next takes. stopAll ends the
 * thread and clears the singleton, so later getInstance calls build a new manager.
 */
package com.tormetra.android.ledu.gamesdk.util.download;

import android.os.Environment;
import android.text.TextUtils;

import com.tormetra.android.ledu.gamesdk.http.HttpCallback;
import com.tormetra.android.ledu.gamesdk.http.DownloadRequest;
import com.tormetra.android.ledu.gamesdk.http.HttpClient;
import com.tormetra.android.ledu.gamesdk.util.HashUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 下载任务管理器
 */
public class DownloadManager extends Thread {

    /** 基础路径 */
    private static final String BASE_DIR = new StringBuilder(Environment.getExternalStorageDirectory()
            .getAbsolutePath()).append("/").toString();

    /** 默认下载路径 */
    public static final String DEFAULT_DIR = new StringBuilder(BASE_DIR).append("joyportandroid/").toString();

    private static DownloadManager instance; // 单例

    /**
     * Limits pending, active and paused tasks together; once 100 is reached, addTask sends an
     * error event instead of queueing.
     */
    private static final int MAX_TASKS = 100; // 最大任务数
    /**
     * Read by TaskQueue.next, which holds tasks back while the active list has this many entries.
     */
    static final int MAX_ACTIVE = 3; // 最大并发

    // 任务列表
    private List pausedTasks;

    /**
     * Receives events from the manager and from each DownloadTask; while it is null, those events
     * are simply not sent.
     */
    DownloadCallback listener; // 事件监听

    /**
     * Synchronized list that DownloadTask also reads to find its slot index and TaskQueue reads to
     * count busy slots.
     */
    List activeTasks; // 正在进行的任务列表
    private Boolean running = false; // 任务管理器状态
    private TaskQueue pendingQueue; // 任务队列

    private String downloadDir = ""; // 下载路径

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Thread#run()
     */
    @Override
    public void run() {
        super.run();
        // Loops until stopAll clears running. next polls every second until a slot and a task are
        // available, and returns null when the thread is interrupted, which stopAll does.
        while (running) {
            DownloadRequest task = (DownloadRequest) pendingQueue.next(); // 取得下一个任务
            if (task != null) {
                // The task joins the active list before its request is issued, so it counts
                // against MAX_ACTIVE at once.
                activeTasks.add(task);
                task.setPaused(false);
                httpClient.get(task.getUrl(), task);
            }
        }
    }

    private HttpClient httpClient;

    private DownloadManager() {
        this(DEFAULT_DIR);
    }

    /**
     * 构造函数
     * 
     * @param downloadDir
     *            下载路径
     */
    private DownloadManager(String downloadDir) {
        this.downloadDir = downloadDir;
        pendingQueue = new TaskQueue(this);
        activeTasks = Collections.synchronizedList(new ArrayList());
        pausedTasks = Collections.synchronizedList(new ArrayList());
        httpClient = new HttpClient();
        // File.mkdir creates only the last directory level, so the directory is made only if its
        // parent already exists.
        if (!TextUtils.isEmpty(downloadDir)) {
            File dir = new File(downloadDir);
            if (!dir.exists()) {
                dir.mkdir();
            }
        }
    }

    /**
     * 
     * @return 单例
     */
    public static DownloadManager getInstance() {
        // The first call creates the instance with DEFAULT_DIR. Once an instance exists, every
        // getInstance variant returns it unchanged.
        if (instance == null) {
            instance = new DownloadManager(DEFAULT_DIR);
        }
        return instance;
    }

    /**
     * 
     * @param dir
     *            下载路径
     * @return 单例
     */
    public static DownloadManager getInstance(String dir) {
        // If an instance already exists, dir is ignored and the existing manager, with its own
        // directory, is returned.
        if (instance == null) {
            instance = new DownloadManager(dir);
        }
        return instance;
    }

    private void notifyStatus(String url, boolean status) {
        if (listener != null) {
            listener.sendStatus(url, status);
        }
    }

    private void notifyStopped(String url) {
        notifyStatus(url, false);
    }

    private synchronized void enqueueTask(HttpCallback t) {
        // Sends a status of false for the URL before it waits in the queue.
        notifyStopped(((DownloadRequest) t).getUrl());
        pendingQueue.add(t);
        // The worker thread is started here when it is not yet alive, which happens for the first
        // queued task.
        if (!isAlive()) {
            startAll();
        }
    }

    private HttpCallback createTask(String url) {
        // The file name comes from HashUtils.buildCacheFileName(url), the same name
        // DownloadProgressListener uses to find the finished file.
        return new DownloadTask(this, url, downloadDir, HashUtils.buildCacheFileName(url));
    }

    /**
     * 根据偏移量返回某个任务
     * 
     * @param offset
     *            偏移量
     * @return 任务
     */
    public synchronized HttpCallback getTask(int offset) {
        // Offsets index the active tasks first, then the pending ones. For example, with 2 active
        // tasks, offset 3 maps to pending index 1; an offset past both returns null from
        // TaskQueue.get.
        if (offset >= activeTasks.size()) {
            return pendingQueue.get(offset - activeTasks.size());
        } else {
            return (HttpCallback) activeTasks.get(offset);
        }
    }

    /**
     * 停止某个任务的下载
     */
    public synchronized void pauseTask(HttpCallback task) {
        DownloadRequest t = (DownloadRequest) task;
        if (task != null) {
            t.setPaused(true);
            String url = t.getUrl();
            // The paused list receives a new task for the same URL rather than this object, so a
            // resumed download runs on a fresh request.
            activeTasks.remove(task);
            // 以新建的任务对象放入暂停列表
            pausedTasks.add(createTask(url));
        }
    }

    /**
     * 设置下载回调
     */
    public void setListener(DownloadCallback listener) {
        this.listener = listener;
    }

    /**
     * 
     * @return 下载路径
     */
    public String getDir() {
        if (TextUtils.isEmpty(downloadDir)) {
            downloadDir = DEFAULT_DIR;
        }
        return downloadDir;
    }

    /**
     * 恢复某个任务的下载
     */
    public synchronized void resumeTask(HttpCallback t) {
        if (t != null) {
            pausedTasks.remove(t);
            // A resumed task rejoins the end of the pending queue and waits for a free slot like a
            // new one.
            pendingQueue.add(t);
        }
    }

    /**
     * 增加一个下载任务
     */
    public void addTask(String url) {
        // The limit counts all three collections, so paused tasks also take up room.
        if (getTotalCount() >= MAX_TASKS) {
            if (listener != null) {
                listener.sendError(url, "任务列表已满");
            }
        } else {
            // Empty URLs and URLs already active or pending are ignored without an event. hasTask
            // does not look at the paused list, so a paused task with the same URL does not block
            // a new one.
            if (!TextUtils.isEmpty(url) && !hasTask(url)) {
                enqueueTask(createTask(url));
            }
        }
    }

    /**
     * 开始全部任务
     */
    public void startAll() {
        running = true;
        // Thread.start may be called only once per Thread object, which is why stopAll drops the
        // instance instead of allowing a restart.
        start();
        if (listener != null) {
            listener.sendStart();
        }
    }

    /**
     * 
     * @param task
     *            移除某个任务
     */
    public synchronized void removeActive(HttpCallback task) {
        if (activeTasks.contains(task)) {
            // Clears the preference slot keyed by the task's index in the active list, the kind of
            // index DownloadTask.onStart saves under. The slot is cleared before the removal so
            // that indexOf still finds the task.
            DownloadConfig.removeUrl(activeTasks.indexOf(task));
            activeTasks.remove(task);
            if (listener != null) {
                listener.sendRemoved(((DownloadRequest) task).getUrl());
            }
        }
    }

    /**
     * 判断是否包含某个任务
     */
    public synchronized boolean hasTask(String url) {
        for (int i = 0; i < activeTasks.size(); i++) {
            DownloadRequest t = (DownloadRequest) activeTasks.get(i);
            if (t.getUrl().equals(url)) {
                return true;
            }
        }
        for (int i = 0; i < pendingQueue.size(); i++) {
            DownloadRequest t = (DownloadRequest) pendingQueue.get(i);
            if (t.getUrl().equals(url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 
     * @return 根据URL查找某个任务
     */
    public synchronized DownloadRequest findTask(String url) {
        for (int i = 0; i < activeTasks.size(); i++) {
            DownloadRequest t = (DownloadRequest) activeTasks.get(i);
            if (t != null && t.getUrl().equals(url)) {
                return t;
            }
        }
        for (int i = 0; i < pendingQueue.size(); i++) {
            DownloadRequest t = (DownloadRequest) pendingQueue.get(i);
            if (t != null && t.getUrl().equals(url)) {
                return t;
            }
        }
        return null;
    }

    /**
     * 停止全部任务
     */
    public void stopAll() {
        // Clearing running first lets the run loop exit once the interrupt below makes next return
        // null.
        running = false;
        // pauseAll moves every pending and active task into the paused list before the stop event
        // is sent.
        pauseAll();
        if (listener != null) {
            listener.sendStop();
        }
        interrupt();
        instance = null; // 线程结束后不能再启动, 之后的任务交给新的管理器
    }

    /**
     * 停止某个任务下载
     */
    public synchronized void pauseByUrl(String url) {
        // Matches by URL; pauseTask removes each match from the active list and adds a new task
        // for it to the paused list.
        for (int i = 0; i < activeTasks.size(); i++) {
            DownloadRequest t = (DownloadRequest) activeTasks.get(i);
            if (t != null && t.getUrl().equals(url)) {
                pauseTask(t);
            }
        }
    }

    /**
     * 
     * @return 任务管理器状态
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * 通知全部任务的状态
     */
    public synchronized void notifyAllStatus() {
        // Active tasks report their own paused flag, while every pending and paused task is
        // reported with a status of false.
        int i = 0;
        int l = activeTasks.size();
        for (; i < l; i++) {
            DownloadRequest t = (DownloadRequest) activeTasks.get(i);
            notifyStatus(t.getUrl(), t.isPaused());
        }
        l = pendingQueue.size();
        for (i = 0; i < l; i++) {
            DownloadRequest t = (DownloadRequest) pendingQueue.get(i);
            notifyStopped(t.getUrl());
        }
        l = pausedTasks.size();
        for (i = 0; i < l; i++) {
            DownloadRequest t = (DownloadRequest) pausedTasks.get(i);
            notifyStopped(t.getUrl());
        }
    }

    /**
     * 删除某个任务
     */
    public synchronized void deleteTask(String url) {
        // 检查活动任务
        int i = 0;
        // An active match also has its finished file and temporary file deleted, is flagged paused
        // and is removed through removeActive. The method then returns without checking the
        // pending and paused lists.
        for (; i < activeTasks.size(); i++) {
            DownloadRequest t = (DownloadRequest) activeTasks.get(i);
            if (t != null && t.getUrl().equals(url)) {
                File file = t.getFile();
                if (file.exists()) {
                    file.delete();
                }
                File tempFile = t.getTempFile();
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                t.setPaused(true);
                removeActive(t);
                return;
            }
        }

        // 检查挂起任务
        for (i = 0; i < pendingQueue.size(); i++) {
            DownloadRequest t = (DownloadRequest) pendingQueue.get(i);
            if (t != null && t.getUrl().equals(url)) {
                pendingQueue.remove(t);
                // Stepping i back after a removal keeps the element that shifted into position i
                // from being skipped; the paused loop below does the same.
                i--;
            }
        }

        // 检查暂停的任务
        for (i = 0; i < pausedTasks.size(); i++) {
            DownloadRequest t = (DownloadRequest) pausedTasks.get(i);
            if (t != null && t.getUrl().equals(url)) {
                pausedTasks.remove(t);
                i--;
            }
        }
    }

    /**
     * 等待状态任务数
     */
    public synchronized int getPendingCount() {
        return pendingQueue.size();
    }

    /**
     * 恢复某个任务的下载
     */
    public synchronized void resumeByUrl(String url) {
        for (int i = 0; i < pausedTasks.size(); i++) {
            DownloadRequest t = (DownloadRequest) pausedTasks.get(i);
            if (t != null && t.getUrl().equals(url)) {
                resumeTask(t);
            }
        }
    }

    /**
     * 活动状态的任务数
     */
    public int getActiveCount() {
        return activeTasks.size();
    }

    /**
     * 
     * @return 停止状态的任务数
     */
    public int getPausedCount() {
        return pausedTasks.size();
    }

    /**
     * 
     * @return 总任务数
     */
    public int getTotalCount() {
        // Sums all three collections; for example, 1 pending, 3 active and 2 paused tasks give 6.
        return getPendingCount() + getActiveCount() + getPausedCount();
    }

    /**
     * 从配置文件中恢复下载任务
     */
    public void restoreFromStore() {
        // Each stored URL goes back through addTask, so the duplicate check and the task limit
        // apply as they do for new tasks.
        List urls = DownloadConfig.getStoredUrls();
        if (urls.size() >= 0) {
            for (int i = 0; i < urls.size(); i++) {
                addTask((String) urls.get(i));
            }
        }
    }

    /**
     * 暂停所有任务
     */
    public synchronized void pauseAll() {
        // Each pending task moves to the paused list as the same object, and i-- keeps the loop at
        // index 0 while the entries shift down.
        for (int i = 0; i < pendingQueue.size(); i++) {
            HttpCallback t = pendingQueue.get(i);
            pendingQueue.remove(t);
            pausedTasks.add(t);
            i--;
        }
        for (int i = 0; i < activeTasks.size(); i++) {
            HttpCallback t = (HttpCallback) activeTasks.get(i);
            if (t != null) {
                // pauseTask removes the active entry and stores a new task in the paused list, so
                // i-- steps back to read the element that shifted into place.
                pauseTask(t);
                i--;
            }
        }
    }

}
