// Stand-in for the U8 channel-SDK framework's ShareParams (not served by any registry): the share
// request the framework hands a plug-in; the plug-in here reads none of it.
package com.u8.sdk;

public class ShareParams {
}
