/*
 * Runs the DownloadManager singleton against a local JDK HttpServer that serves a fixed 100 KiB
 * array, recording callbacks in a Recorder. Each test adds a task, then waits by sleeping and
 * draining the main looper until that URL completes or errors. It then checks the finished file,
 * the Range header the server saw and the progress figures; the last test stops queued tasks aimed
 * at a socket that never answers.
 */
package com.tormetra.android.ledu.gamesdk.util.download;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;
import com.tormetra.android.ledu.gamesdk.http.DownloadRequest;
import com.tormetra.android.ledu.gamesdk.util.HashUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = LeduGameSdkApplication.class)
public class DownloadManagerTest {
    /**
     * 100 * 1024 = 102400 bytes; the array is static, so setUp refills it before each test.
     */
    private static final byte[] DATA = new byte[100 * 1024];

    private HttpServer server;
    private String base;
    /**
     * Written on the server's handler thread and read by the test thread, hence volatile.
     */
    private volatile String rangeSeen;
    private final Recorder recorder = new Recorder();

    /** What the update screens read from the download callback. */
    static class Recorder extends DownloadCallback {
        /**
         * One error message per URL, so the error test can check two failing URLs independently.
         */
        final Map<String, String> errors = new HashMap<>();
        String completed;
        long total;
        long done;

        @Override
        public void onProgress(String url, long totalCount, long completedCount, long speed) {
            // Only the latest figures are kept; tests read them after completion, when both should
            // equal the file length.
            total = totalCount;
            done = completedCount;
        }

        @Override
        public void onComplete(String url) {
            completed = url;
        }

        @Override
        public void onError(String url, String error) {
            errors.put(url, error);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Two byte values with the seam at 1000 make a resume that skips or repeats any of the
        // first 1000 bytes show up as a mismatch in the file comparison.
        Arrays.fill(DATA, 0, 1000, (byte) 7);
        Arrays.fill(DATA, 1000, DATA.length, (byte) 9);
        // Port 0 lets the system pick a free port, which is read back below to build base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only these two paths have handlers; /missing.apk matches no context, so HttpServer
        // answers it with 404.
        server.createContext("/app.apk", this::serve);
        server.createContext("/resume.apk", this::serve);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The manager is a singleton shared across tests, so each test registers its own fresh
        // Recorder.
        DownloadManager.getInstance().setListener(recorder);
        new File(DownloadManager.getInstance().getDir()).mkdirs();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws java.io.IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        rangeSeen = range;
        // Stripping every non-digit turns a header such as bytes=1000- into 1000; with no header
        // the whole array is sent.
        int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
        if (from > 0) {
            exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (DATA.length - 1) + "/" + DATA.length);
        }
        // For a start of 1000 the reply is 206 with Content-Range bytes 1000-102399/102400 and a
        // body of 101400 bytes.
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, DATA.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(DATA, from, DATA.length - from);
        }
    }

    private void waitFor(String url) throws InterruptedException {
        // At most 500 rounds of 20 ms, about ten seconds; running out is not itself a failure, the
        // assertions that follow are.
        for (int i = 0; i < 500 && !url.equals(recorder.completed) && !recorder.errors.containsKey(url); i++) {
            Thread.sleep(20);
            // Idling the main looper each round runs anything queued there, such as callbacks
            // bound for the Recorder.
            shadowOf(getMainLooper()).idle();
        }
    }

    private File fileOf(String url) {
        // The name comes from the same URL hash the manager is expected to use, appended to its
        // directory.
        return new File(DownloadManager.getInstance().getDir() + HashUtils.buildCacheFileName(url));
    }

    @Test
    public void downloadsTheFileWithProgress() throws Exception {
        String url = base + "/app.apk";
        DownloadManager.getInstance().addTask(url);
        waitFor(url);
        assertEquals(url, recorder.completed);
        assertNull(rangeSeen);
        assertEquals(DATA.length, recorder.total);
        assertEquals(DATA.length, recorder.done);
        assertArrayEquals(DATA, Files.readAllBytes(fileOf(url).toPath()));
    }

    @Test
    public void resumesAPartialFileWithRange() throws Exception {
        String url = base + "/resume.apk";
        // DownloadRequest gives the temp path the manager looks for under this URL's cache name,
        // so the 1000 bytes written here are what it resumes from.
        File temp = new DownloadRequest(url, DownloadManager.getInstance().getDir(), HashUtils.buildCacheFileName(url)).getTempFile();
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(DATA, 0, 1000);
        }
        DownloadManager.getInstance().addTask(url);
        waitFor(url);
        assertEquals(url, recorder.completed);
        assertEquals("bytes=1000-", rangeSeen);
        // total is the full length even though only 101400 bytes travel, so progress counts the
        // bytes already on disk.
        assertEquals(DATA.length, recorder.total);
        assertArrayEquals(DATA, Files.readAllBytes(fileOf(url).toPath()));
    }

    @Test
    public void errorStatusAndRefusedConnectionReachOnError() throws Exception {
        String missing = base + "/missing.apk";
        int closedPort;
        // The socket is closed before any request, so nothing listens on that port and the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        String refused = "http://127.0.0.1:" + closedPort + "/app.apk";
        DownloadManager.getInstance().addTask(missing);
        DownloadManager.getInstance().addTask(refused);
        waitFor(missing);
        waitFor(refused);
        assertNotNull(recorder.errors.get(missing));
        assertNotNull(recorder.errors.get(refused));
        assertNull(recorder.completed);
    }

    @Test
    public void stopAllPausesEveryTaskAndALaterTaskDownloads() throws Exception {
        DownloadManager manager = DownloadManager.getInstance();
        // a server that never answers keeps three tasks active and two waiting
        try (ServerSocket silent = new ServerSocket(0, 50, java.net.InetAddress.getByName("127.0.0.1"))) {
            for (int i = 0; i < 5; i++) {
                manager.addTask("http://127.0.0.1:" + silent.getLocalPort() + "/" + i + ".apk");
            }
            // Waits until three tasks are running; the other two stay pending.
            for (int i = 0; i < 500 && manager.getActiveCount() < 3; i++) {
                Thread.sleep(20);
            }
            manager.stopAll();
            assertEquals(0, manager.getActiveCount() + manager.getPendingCount());
            assertEquals(5, manager.getPausedCount());
        }
        // After the socket closes, a new task to the working server still completes, so stopAll
        // leaves the manager usable.
        String url = base + "/app.apk";
        DownloadManager.getInstance().setListener(recorder);
        DownloadManager.getInstance().addTask(url);
        waitFor(url);
        assertEquals(url, recorder.completed);
    }
}
