// Stand-in for the U8 channel-SDK framework's IPlugin (not served by any registry): the marker
// type of the plug-ins the framework hosts.
package com.u8.sdk;

public interface IPlugin {
}
