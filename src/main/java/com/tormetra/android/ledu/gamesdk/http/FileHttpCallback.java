package com.tormetra.android.ledu.gamesdk.http;

import java.io.File;

/**
 * A handler that writes the response to a file. When that file already holds part of the answer,
 * RequestTask asks only for the rest (RANGE) and passes the length already on disk.
 */
public abstract class FileHttpCallback extends HttpCallback {

    /**
     * @return the partial file; never null
     */
    public abstract File getTargetFile();

    /**
     * Receives the byte count the partial file held when the range was requested.
     */
    public abstract void setResumeOffset(long offset);
}
