package com.tormetra.android.ledu.gamesdk.wxapi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 获取access token: GETs the token address and hands the body to the activity's handler as message
 * 0. On a network error the body is empty, and the activity is closed, since no user info step
 * follows to close it.
 */
class AccessTokenThread extends Thread {
	final LeduWXEntryActivity activity;
	final String url;

	AccessTokenThread(LeduWXEntryActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		String body = "";
		try {
			body = httpGet(url);
		} catch (IOException e) {
			e.printStackTrace();
			// The handler still receives message 0 with an empty body after finish is called.
			activity.finish();
		}
		// This runs on the worker thread; the handler delivers the body on its own thread.
		activity.handler.obtainMessage(LeduWXEntryActivity.WX_ACCESS_TOKEN_INFO, body).sendToTarget();
	}

	/** The response body of a GET of url, read as UTF-8. */
	static String httpGet(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The body is read in 4096-byte chunks until read returns -1.
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			// The whole body is held in memory before decoding, so a multi-byte character split
			// across chunks still decodes.
			return out.toString("UTF-8");
		} finally {
			// The finally block disconnects on both success and IOException.
			connection.disconnect();
		}
	}
}
