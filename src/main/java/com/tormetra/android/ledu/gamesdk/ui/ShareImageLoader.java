/*
 * Downloads the image at the given URL with HttpURLConnection and stores the decoded bitmap in the
 * share activity's thumbBitmap field. A malformed URL, or an I/O error before decoding, is only
 * printed and leaves thumbBitmap untouched. A stream that BitmapFactory cannot decode sets the
 * field to null.
 */
package com.tormetra.android.ledu.gamesdk.ui;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 分享线程
 */
class ShareImageLoader implements Runnable {
    private final String imageUrl;

    final LeduShareActivity shareActivity;

    ShareImageLoader(LeduShareActivity shareActivity, String url) {
        this.shareActivity = shareActivity;
        imageUrl = url;
    }

    @Override
    public void run() {
        URL fileUrl = null;
        try {
            fileUrl = new URL(imageUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            // thumbBitmap is written from whichever thread runs this Runnable, so a reader cannot
            // count on it being set before run returns.
            shareActivity.thumbBitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
