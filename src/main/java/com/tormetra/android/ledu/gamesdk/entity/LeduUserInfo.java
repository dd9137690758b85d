/*
 * Holds one signed-in or saved account: its identity, session ids, profile and verification flags.
 * getRecentLogin picks the list entry with the latest expiry and copies it into this object via
 * clone. displayName and displayIcon both derive what to show from which identity fields are
 * non-empty, checking them in the same order.
 */
package com.tormetra.android.ledu.gamesdk.entity;

import java.util.List;

public class LeduUserInfo extends BaseEntity {
    private static final long serialVersionUID = 1592940059401505693L;
    private String userName;
    private String password;
    private String uuid;
    private String ssid;
    private String nickname;
    private String bindPhoneNum;
    private String headimg;
    private String platformUserName;
    private String realName;
    private String idCard;
    private String showName;
    private String showNameType;
    /**
     * False by default and changed only through setLogin; isTourist depends on it.
     */
    private boolean login = false;
    /**
     * The value getRecentLogin compares to choose the most recent account.
     */
    private long expireTime;
    private int coin;
    private boolean hasMobile;
    private boolean hasRealInfo;

    public LeduUserInfo(){

    }
    /**
     * Copies every field except password, login and coin from u, reading its getters directly.
     * Null values are therefore copied as they are, rather than turned into "" the way the setters
     * for bindPhoneNum, idCard, platformUserName and realName do.
     */
    public void clone(LeduUserInfo u) {
        expireTime = u.getExpireTime();
        userName = u.getUserName();
        bindPhoneNum= u.getBindPhoneNum();
        hasMobile=u.isHasMobile();
        ssid = u.getSsid();
        uuid = u.getUuid();
        platformUserName = u.getPlatformUserName();
        hasRealInfo = u.isHasRealInfo();
        realName = u.getRealName();
        idCard = u.getIdCard();
        showName = u.getShowName();
        showNameType = u.getShowNameType();
        headimg = u.getHeadimg();
        nickname = u.getNickname();

    }

    /**
     * Returns 0 when a platform account name is set, 1 when only a bound phone is set, and 2
     * otherwise. Both fields must be non-null; their setters store "" in place of null.
     */
    public int displayIcon() {
        if (!platformUserName.equals("")) {
            return 0;
        }
        if (!bindPhoneNum.equals("")) {
            return 1;
        }
        return 2;
    }

    /**
     * Checks fields in the same order as displayIcon. For example, platformUserName "",
     * bindPhoneNum "" and userName "u1" give the fixed prefix followed by "u1".
     */
    public String displayName() {
        if (!platformUserName.equals("")) {
            return platformUserName;
        }
        if (!bindPhoneNum.equals("")) {
            return bindPhoneNum;
        }
        return "游客" + userName;
    }

    public String getBindPhoneNum() {
        return bindPhoneNum;
    }

    public int getCoin() {
        return coin;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPassword() {
        return password;
    }

    public String getPlatformUserName() {
        return platformUserName;
    }

    public String getRealName() {
        return realName;
    }

    /**
     * Needs a non-empty list of LeduUserInfo. It starts from the first entry and clones a later
     * one only when its expireTime is strictly greater. With times 5, 9, 9 the entry at index 1
     * wins, so ties keep the earlier entry.
     */
    public void getRecentLogin(List list) {
        clone((LeduUserInfo) list.get(0));
        for (int i = 1; i < list.size(); i++) {
            if (this.expireTime < ((LeduUserInfo) list.get(i)).getExpireTime()) {
                clone((LeduUserInfo) list.get(i));
            }
        }

    }

    public String getShowName() {
        return showName;
    }

    public String getShowNameType() {
        return showNameType;
    }

    public String getSsid() {
        return ssid;
    }

    public String getUserName() {
        return userName;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isHasMobile() {
        return hasMobile;
    }

    public boolean isHasRealInfo() {
        return hasRealInfo;
    }
    public boolean isLogin() {
        return login;
    }

    /**
     * True when no password is held, whether it is null or empty.
     */
    public boolean isOneKeyRegister() {
        return password == null || password.length() < 1;
    }

    /**
     * Requires login true, hasMobile false and an empty platformUserName. It tests the hasMobile
     * flag, not bindPhoneNum.
     */
    public boolean isTourist() {
        return isLogin() && !isHasMobile() && getPlatformUserName().length() < 1;
    }

    /**
     * Stores "" for null so that displayName and displayIcon can call equals on the field. The
     * setters for idCard, platformUserName and realName follow the same rule.
     */
    public void setBindPhoneNum(String bindPhoneNum) {
        if (bindPhoneNum == null) {
            this.bindPhoneNum = "";
        } else {
            this.bindPhoneNum = bindPhoneNum;
        }
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setHasMobile(boolean hasMobile) {
        this.hasMobile = hasMobile;
    }

    public void setHasRealInfo(boolean hasRealInfo) {
        this.hasRealInfo = hasRealInfo;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setIdCard(String idCard) {
        if (idCard == null) {
            this.idCard = "";
        } else {
            this.idCard = idCard;
        }
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPlatformUserName(String platformUserName) {
        if (platformUserName == null) {
            this.platformUserName = "";
        } else {
            this.platformUserName = platformUserName;
        }
    }

    public void setRealName(String realName) {
        if (realName == null) {
            this.realName = "";
        } else {
            this.realName = realName;
        }
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setShowNameType(String showNameType) {
        this.showNameType = showNameType;
    }

    /**
     * @param ssid the ssid to set
     */
    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * @param username the username to set
     */
    public void setUserName(String username) {
        this.userName = username;
    }

    /**
     * @param uuid the uuid to set
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
