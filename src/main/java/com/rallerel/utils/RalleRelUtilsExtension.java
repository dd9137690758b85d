package com.rallerel.utils;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class RalleRelUtilsExtension implements FREExtension {

    @Override
    public void initialize() {
    }

    @Override
    public FREContext createContext(String contextType) {
        // The context type is ignored; every call gets a new RalleRelUtilsContext.
        return new RalleRelUtilsContext();
    }

    @Override
    public void dispose() {
    }
}
