/*
 * Runs one HTTP request on a given client as a Runnable and reports to an optional callback:
 * sendStart, then the request with retries, then sendFinish. executeWithRetry loops over
 * executeRequest and consults the client's retry handler. Host, socket and timeout errors are
 * reported to the callback at once and end the task normally. Exhausted retries surface as an
 * IOException, which run turns into sendFinish followed by a failure call.
 */
package com.tormetra.android.ledu.gamesdk.http;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;

public class RequestTask implements Runnable {
    private final AbstractHttpClient client;
    private final HttpContext context;
    private final HttpUriRequest request;
    private final HttpCallback callback;
    /**
     * Set only for a BinaryHttpCallback; it decides which failure method run calls.
     */
    private boolean byteMode;
    /**
     * Counts failed attempts and is passed to the retry handler. It is never reset, so running the
     * same task again continues the count.
     */
    private int retryCount;

    /**
     * Creates a new RequestTask with the given parameters
     *
     * @param client  a client to use for the request
     * @param context context information to use for the request
     * @param request the request itself
     * @param handler the handler instance that should handle callbacks
     */
    public RequestTask(final AbstractHttpClient client, final HttpContext context,
                       final HttpUriRequest request, final HttpCallback handler) {
        this.client = client;
        this.context = context;
        this.request = request;
        callback = handler;
        // BinaryHttpCallback failures after retries go through sendBinaryFailure.
        if (callback instanceof BinaryHttpCallback) {
            byteMode = true;
        } else if (callback instanceof FileHttpCallback) {
            final FileHttpCallback fileCallback = (FileHttpCallback) callback;
            File tempFile = fileCallback.getTargetFile();
            // resume a partial download from the length already on disk
            if (tempFile.exists()) {
                long fileLength = tempFile.length();
                fileCallback.setResumeOffset(fileLength);
                // For example, a 1024-byte file sends RANGE: bytes=1024-, asking the server for
                // the rest of the body from that offset.
                this.request.setHeader("RANGE", "bytes=" + fileLength + "-");
            }

        }
    }

    private void executeRequest() throws IOException {
        // An interrupted thread skips the request entirely. An interrupt seen after execute drops
        // the response, and an IOException raised after an interrupt is swallowed, so the task
        // ends without a failure.
        if (!Thread.currentThread().isInterrupted()) {
            try {
                HttpResponse response = client.execute(request, context);
                if (!Thread.currentThread().isInterrupted()) {
                    if (callback != null) {
                        callback.handleResponse(response);
                    }
                }
            } catch (IOException e) {
                if (!Thread.currentThread().isInterrupted()) {
                    throw e;
                }
            }
        }
    }

    private void executeWithRetry() throws IOException {
        boolean retry = true;
        IOException cause = null;
        HttpRequestRetryHandler retryHandler = client.getHttpRequestRetryHandler();
        while (retry) {
            try {
                executeRequest();
                return;
            } catch (UnknownHostException e) {
                if (callback != null) {
                    callback.sendFailure(e, "can't resolve host");
                }
                return;
            } catch (SocketException e) {
                if (callback != null) {
                    callback.sendFailure(e, "can't resolve host");
                }
                return;
            } catch (SocketTimeoutException e) {
                if (callback != null) {
                    callback.sendFailure(e, "socket time out");
                }
                return;
            } catch (IOException e) {
                cause = e;
                // The handler decides from the exception, the attempt number and the context; when
                // it returns false the loop ends.
                retry = retryHandler.retryRequest(cause, ++retryCount, context);
            } catch (NullPointerException e) {
                // A NullPointerException from the client is turned into an IOException so the same
                // retry handler can judge it.
                cause = new IOException("NPE in HttpClient" + e.getMessage());
                retry = retryHandler.retryRequest(cause, ++retryCount, context);

            }
        }
        // Reached only after the handler declines a retry; the last cause is attached to a
        // ConnectException.
        ConnectException ex = new ConnectException();
        ex.initCause(cause);
        throw ex;
    }

    @Override
    public void run() {
        try {
            if (callback != null) {
                callback.sendStart();
            }
            executeWithRetry();
            if (callback != null) {
                callback.sendFinish();
            }
        } catch (IOException e) {
            if (callback != null) {
                callback.sendFinish();
                if (byteMode) {
                    callback.sendBinaryFailure(e, null);
                } else {
                    callback.sendFailure(e, null);
                }
            }
        }
    }
}
