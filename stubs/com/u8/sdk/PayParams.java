// Stand-in for the U8 channel-SDK framework's PayParams (not served by any registry): the order
// the game hands a plug-in to pay.
package com.u8.sdk;

public class PayParams {
    private final String orderID;
    private final String productDesc;
    private final String serverId;
    private final String roleName;
    private final int price;
    private final String extension;

    public PayParams(String orderID, String productDesc, String serverId, String roleName, int price, String extension) {
        this.orderID = orderID;
        this.productDesc = productDesc;
        this.serverId = serverId;
        this.roleName = roleName;
        this.price = price;
        this.extension = extension;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getServerId() {
        return serverId;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getPrice() {
        return price;
    }

    public String getExtension() {
        return extension;
    }
}
