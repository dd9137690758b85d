package com.tormetra.android.ledu.gamesdk.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

/**
 * Downloads one file. The answer goes to a temp file beside the final one; a later task for the
 * same URL resumes it from its length, and the finished file is renamed to its final name.
 */
public class DownloadRequest extends FileHttpCallback {
    /**
     * Milliseconds between progress calls.
     */
    private static final int PROGRESS_INTERVAL = 1000;

    private final String url;
    private final File file;
    private final File tempFile;
    private volatile boolean paused;
    private long resumeOffset;

    public DownloadRequest(String url, String downloadDir, String fileName) {
        this.url = url;
        this.file = new File(downloadDir, fileName);
        // The temp file sits in the same directory, so the final rename stays within one
        // directory.
        this.tempFile = new File(downloadDir, fileName + ".tmp");
    }

    public String getUrl() {
        return url;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    public File getFile() {
        return file;
    }

    public File getTempFile() {
        return tempFile;
    }

    @Override
    public File getTargetFile() {
        return tempFile;
    }

    @Override
    public void setResumeOffset(long offset) {
        resumeOffset = offset;
    }

    /**
     * Called on the download thread, once a second and at the end.
     *
     * @param totalCount     the whole file's length: the resumed part plus the Content-Length
     * @param completedCount the bytes on disk
     * @param speed          bytes per second
     */
    public void onProgress(long totalCount, long completedCount, long speed) {
    }

    /**
     * Called once the transfer has ended: done, failed or paused.
     */
    public void onRemoved() {
    }

    @Override
    public void onFinish() {
        super.onFinish();
        onRemoved();
    }

    /**
     * 200 writes the file from the start, 206 appends the rest to the partial file, and 416 means
     * the partial file is already whole. A pause stops the transfer and keeps the partial file.
     */
    @Override
    protected void handleResponse(HttpResponse response) throws IOException {
        int status = response.getStatusLine().getStatusCode();
        // Errors, 3xx included, go to the base handler, which reports a failure. 416 is let
        // through as a finished download.
        if (status >= 300 && status != 416) {
            super.handleResponse(response);
            return;
        }
        if (status != 416) {
            // A 200 answer carries the whole file, so the offset is dropped and the temp file is
            // overwritten rather than appended to.
            long offset = status == 206 ? resumeOffset : 0;
            HttpEntity entity = response.getEntity();
            long total = offset + entity.getContentLength();
            long completed = offset;
            InputStream in = entity.getContent();
            OutputStream out = new FileOutputStream(tempFile, offset > 0);
            try {
                byte[] buffer = new byte[8192];
                long lastTime = System.currentTimeMillis();
                long lastCount = completed;
                int n;
                // paused is volatile, so a pause set on another thread stops the loop before the
                // next buffer.
                while (!paused && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    completed += n;
                    long now = System.currentTimeMillis();
                    if (now - lastTime >= PROGRESS_INTERVAL) {
                        // Speed is the bytes since the last call over the time since it: 500000
                        // bytes in 1250 ms gives 400000 bytes per second.
                        onProgress(total, completed, (completed - lastCount) * 1000 / (now - lastTime));
                        lastTime = now;
                        lastCount = completed;
                    }
                }
                if (paused) {
                    // The finally block still closes both streams, and the partial file stays for
                    // a resume. No success is sent.
                    return;
                }
                // At least 1 ms, so a final call right after a progress call does not divide by
                // zero.
                long elapsed = Math.max(1, System.currentTimeMillis() - lastTime);
                onProgress(total, completed, (completed - lastCount) * 1000 / elapsed);
            } finally {
                out.close();
                in.close();
            }
        }
        // On 416 the partial file is renamed without reading a body.
        tempFile.renameTo(file);
        sendSuccess(file.getAbsolutePath());
    }
}
