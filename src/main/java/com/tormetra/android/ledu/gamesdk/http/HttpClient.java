package com.tormetra.android.ledu.gamesdk.http;

import android.content.Context;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * Sends requests in the background. Every instance shares one client, whose connection manager
 * serves several threads at once, and one thread pool; the callback receives the result.
 */
public class HttpClient {
    /**
     * Ten seconds, used both for connecting and for each socket read.
     */
    private static final int TIMEOUT = 10 * 1000;
    private static final int MAX_RETRIES = 3;

    /**
     * Created when the class loads, and shared by every HttpClient instance and thread.
     */
    private static final DefaultHttpClient client = createClient();
    /**
     * Threads are made as needed and reused, and idle ones end after 60 seconds, so requests never
     * wait in a queue.
     */
    private static final ExecutorService threadPool = Executors.newCachedThreadPool();

    private static DefaultHttpClient createClient() {
        // The schemes are registered through the socket-factory form that Android's own copy of
        // org.apache.http.conn.ssl.SSLSocketFactory supports, since that copy is loaded first there.
        SchemeRegistry schemes = new SchemeRegistry();
        schemes.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemes.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        DefaultHttpClient httpClient = new DefaultHttpClient(new PoolingClientConnectionManager(schemes));
        HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), TIMEOUT);
        HttpConnectionParams.setSoTimeout(httpClient.getParams(), TIMEOUT);
        // Up to three retries, and none for a request already sent in full, so a POST is not sent
        // twice.
        httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(MAX_RETRIES, false));
        // asks for gzip, and unpacks a gzip answer as it is read
        httpClient.addRequestInterceptor(new HttpRequestInterceptor() {
            @Override
            public void process(HttpRequest request, HttpContext context) {
                // An Accept-Encoding that the caller set is left alone.
                if (!request.containsHeader("Accept-Encoding")) {
                    request.addHeader("Accept-Encoding", "gzip");
                }
            }
        });
        httpClient.addResponseInterceptor(new HttpResponseInterceptor() {
            @Override
            public void process(HttpResponse response, HttpContext context) {
                HttpEntity entity = response.getEntity();
                Header encoding = entity == null ? null : entity.getContentEncoding();
                // Matched case-insensitively. Any other encoding passes through unchanged.
                if (encoding != null && encoding.getValue().toLowerCase(Locale.US).contains("gzip")) {
                    response.setEntity(new GzipDecompressEntity(entity));
                }
            }
        });
        return httpClient;
    }

    public void post(String url, SignedBody body, HttpCallback callback) {
        HttpPost request = new HttpPost(url);
        request.setEntity(body.getEntity());
        send(request, callback);
    }

    /**
     * Same as post; no request is ever cancelled, so the context is not kept.
     */
    public void postWithContext(Context context, String url, SignedBody body, HttpCallback callback) {
        post(url, body, callback);
    }

    public void get(String url, HttpCallback callback) {
        send(new HttpGet(url), callback);
    }

    private void send(HttpUriRequest request, HttpCallback callback) {
        // Each request gets a fresh context, since tasks run at the same time on the pool.
        threadPool.execute(new RequestTask(client, new BasicHttpContext(), request, callback));
    }
}
