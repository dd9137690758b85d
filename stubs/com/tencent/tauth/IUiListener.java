// Stand-in for the QQ SDK's IUiListener (not served by any registry): how Tencent answers a login
// or share call.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
