/*
 * Holds one process-wide logging switch, on by default, set and read through static accessors.
 */
package com.tormetra.android.ledu.gamesdk.util.logging;

public class LogConfig {
    private static boolean enabled = true;
    
    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }
    
    public static boolean isEnabled() {
        return enabled;
    }
}
