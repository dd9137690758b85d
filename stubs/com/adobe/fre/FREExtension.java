// Stand-in for the Adobe AIR runtime's FREExtension interface (not served by any registry).
package com.adobe.fre;

public interface FREExtension {
    void initialize();

    FREContext createContext(String contextType);

    void dispose();
}
