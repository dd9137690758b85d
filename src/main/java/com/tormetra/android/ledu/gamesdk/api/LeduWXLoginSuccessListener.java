/*
 * Callback that gets a successful WX login's response data as a raw HashMap.
 */
package com.tormetra.android.ledu.gamesdk.api;

import java.util.HashMap;

public interface LeduWXLoginSuccessListener {

    void wxLoginSuccess(HashMap responseData);
}
