/*
 * Checked exception base for the SDK; it extends Exception directly and takes an optional detail
 * message.
 */
package com.tormetra.android.ledu.gamesdk.exception;

public class LeduException extends Exception {

    private static final long serialVersionUID = 6076062937360030163L;

    public LeduException() {
        super();
    }

    public LeduException(String detailMessage) {
        super(detailMessage);
    }

}
