/*
 * Wraps an HTTP entity whose body is gzip-compressed and hands out a decompressing stream in place
 * of the raw one.
 */
package com.tormetra.android.ledu.gamesdk.http;

import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import lombok.Lombok;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

class GzipDecompressEntity extends HttpEntityWrapper {

    public GzipDecompressEntity(final HttpEntity entity) {
        super(entity);
    }

    @Override
    public InputStream getContent() {
        try {
            // Any failure opening the stream, including a checked IOException, is rethrown
            // unchanged through sneakyThrow, since this override declares no checked exceptions.
            return new GZIPInputStream(wrappedEntity.getContent());
        } catch (Throwable e) {
            throw Lombok.sneakyThrow(e);
        }
    }

    @Override
    public long getContentLength() {
        // -1 marks the length as unknown, because the decompressed size differs from the wrapped
        // entity's length.
        return -1;
    }

}
