/*
 * First-in, first-out queue of pending download tasks, backed by a LinkedList and shared with
 * DownloadManager. next is the blocking side used by the manager's worker thread. Under the
 * manager's lock, it polls a task only while fewer than MAX_ACTIVE tasks are active; otherwise it
 * sleeps one second and tries again. The other methods do no locking of their own and are called
 * from DownloadManager's synchronized methods.
 */
package com.tormetra.android.ledu.gamesdk.util.download;

import com.tormetra.android.ledu.gamesdk.http.HttpCallback;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 任务队列
 */
class TaskQueue {
    final DownloadManager manager;
    private Queue queue; // 队列, 由管理器的锁保护

    public TaskQueue(DownloadManager downloadManager) {
        manager = downloadManager;
        queue = new LinkedList();
    }

    /**
     * 得到下一个可下载的任务, 没有时阻塞等待, 被中断时返回null
     */
    public HttpCallback next() {
        while (true) {
            // The sleep happens outside the synchronized block, so other manager methods can take
            // the lock during the wait.
            synchronized (manager) {
                if (manager.activeTasks.size() < DownloadManager.MAX_ACTIVE) {
                    HttpCallback t = (HttpCallback) queue.poll();
                    if (t != null) {
                        return t;
                    }
                }
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return null;
            }
        }
    }

    /**
     * 获得某个任务
     * 
     * @param offset
     *            偏移量
     * @return 任务
     */
    public HttpCallback get(int offset) {
        // Offsets at or past the end give null instead of an exception.
        if (offset >= size()) {
            return null;
        } else {
            LinkedList lq = (LinkedList) queue;
            return (HttpCallback) lq.get(offset);
        }
    }

    /**
     * 添加一个任务
     * 
     * @param task
     *            任务
     */
    public void add(HttpCallback task) {
        queue.offer(task);
    }

    /**
     * 
     * @return 队列长度
     */
    public int size() {
        return queue.size();
    }

    /**
     * 删除某个任务
     * 
     * @param offset
     *            偏移量
     */
    public boolean removeAt(int offset) {
        HttpCallback t = get(offset);
        // An offset past the end yields null here, so nothing is removed and false is returned
        // unless a null was queued.
        return queue.remove(t);
    }

    /**
     * 删除某个任务
     * 
     * @param task
     *            任务
     */
    public boolean remove(HttpCallback task) {
        return queue.remove(task);
    }
}
