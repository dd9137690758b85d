// Stand-in for the U8 channel-SDK framework's UserExtraData (not served by any registry): the game
// data the game submits to a plug-in (data type 2 = role created).
package com.u8.sdk;

public class UserExtraData {
    private final int dataType;
    private final String roleName;

    public UserExtraData(int dataType, String roleName) {
        this.dataType = dataType;
        this.roleName = roleName;
    }

    public int getDataType() {
        return dataType;
    }

    public String getRoleName() {
        return roleName;
    }
}
