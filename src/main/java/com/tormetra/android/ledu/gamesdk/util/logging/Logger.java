package com.tormetra.android.ledu.gamesdk.util.logging;

/**
 * Interface to define methods for extensible log. The implementation can be
 * android or customized solution.
 */
public interface Logger {

    /**
     * close the logger.
     */
    public void close();

    /**
     * println at specified priority level with tag and message.
     */
    public void println(int priority, String tag, String msg);

    /**
     * log verbose level of message with a tag.
     */
    public void verbose(String tag, String msg);

    /**
     * flush the log to target.
     */
    public void flush();

    /**
     * log debug level of message with a tag.
     */
    public void debug(String tag, String msg);

    /**
     * log info level of message with a tag.
     */
    public void info(String tag, String msg);

    /**
     * log warn level of message with a tag.
     */
    public void warn(String tag, String msg);

    /**
     * log error level of message with a tag.
     */
    public void error(String tag, String msg);
}
