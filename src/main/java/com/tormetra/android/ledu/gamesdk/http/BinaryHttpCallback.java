package com.tormetra.android.ledu.gamesdk.http;

/**
 * A handler of binary responses: RequestTask reports its failures through sendBinaryFailure.
 */
public class BinaryHttpCallback extends HttpCallback {
}
