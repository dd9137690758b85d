/*
 * Holds a game's payment order in public fields with accessors. getData turns the order into a
 * string-keyed map and adds the uuid and ssid of the user held by the platform singleton.
 */
package com.tormetra.android.ledu.gamesdk.entity;

import com.tormetra.android.ledu.gamesdk.LeduCommplatform;
import com.tormetra.android.ledu.gamesdk.LeduGameSdkApplication;

import java.util.HashMap;

public class LeduOrderInfo extends BaseEntity {

    private static final long serialVersionUID = -8999133412886911102L;

    public String game_order_id = "";
    public String server_id = "";
    public String role_name = "";
    public double pay_money = 0;

    public String desc = "";
    public String extra = "";

    /**
     * Shared across getData calls. Each call overwrites the same eight keys in this map and
     * returns this same instance, so a caller that edits the returned map edits the order's map.
     */
    public HashMap data = new HashMap();

    /**
     * Reads uuid and ssid when called, not when the order is built, so they reflect whichever user
     * the platform holds at that moment.
     */
    public HashMap getData() {
        data.put("game_order_id", game_order_id);
        data.put("uuid", LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication())
                .getUserInfo().getUuid());
        data.put("ssid", LeduCommplatform.getInstance(LeduGameSdkApplication.getApplication())
                .getUserInfo().getSsid());
        data.put("server_id", server_id);
        data.put("role_name", role_name);
        // Converted to text by string concatenation; for example 6 becomes "6.0" and 0.5 becomes
        // "0.5".
        data.put("pay_money", pay_money + "");
        data.put("desc", desc);
        data.put("extra", extra);

        return data;
    }

    public String getDesc() {
        return desc;
    }

    public String getExtra() {
        return extra;
    }

    public String getGame_order_id() {
        return game_order_id;
    }

    public double getPay_money() {
        return pay_money;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setGame_order_id(String game_order_id) {
        this.game_order_id = game_order_id;
    }

    public void setPay_money(double pay_money) {
        this.pay_money = pay_money;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

}
