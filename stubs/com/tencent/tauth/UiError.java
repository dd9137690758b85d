// Stand-in for the QQ SDK's UiError (not served by any registry): the error a failed call hands
// IUiListener.onError; the stand-in Tencent has no failing call, so it carries nothing.
package com.tencent.tauth;

public class UiError {
}
