/*
 * LeduException subtype carrying a message, so callers can catch it separately from its parent.
 */
package com.tormetra.android.ledu.gamesdk.exception;

public class LeduDetailedException extends LeduException {

    private static final long serialVersionUID = -7048870348979505149L;

    public LeduDetailedException(String detailMessage) {
        super(detailMessage);
    }

}
