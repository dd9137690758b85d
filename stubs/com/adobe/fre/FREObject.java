// Stand-in for the Adobe AIR runtime's FREObject (not served by any registry): holds the string
// value that ActionScript and Java pass each other.
package com.adobe.fre;

public class FREObject {
    private final String value;

    private FREObject(String value) {
        this.value = value;
    }

    public static FREObject newObject(String value) throws Exception {
        return new FREObject(value);
    }

    public String getAsString() throws Exception {
        return value;
    }
}
