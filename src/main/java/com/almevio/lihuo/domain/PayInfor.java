/*
 * Carries one purchase request as private fields. GetDataImpl.post reads every field by reflection
 * and sends it under a form key spelled like the field name, so the names here are the wire format
 * and a rename changes what the server receives. The getters play no part in that posting. Only
 * String fields can be left out, by staying null.
 */
package com.almevio.lihuo.domain;

/**
 * An order as the game hands it to WsdkManger.pay; GetDataImpl posts every field to the game server.
 */
public class PayInfor {
    /**
     * Kept as the text the game supplied. Nothing here checks that it is a number, so any string,
     * an empty one included, is posted as it stands.
     */
    private String amount;
    /**
     * A primitive, so it is never null and post always sends it: as count=0 when it was never set.
     */
    private int count;
    /**
     * Also always posted, as text from Double.toString: an unset price goes out as price=0.0, and
     * a price of 6 goes out as price=6.0.
     */
    private double price;
    private String cpOrderID;
    private String extrasParams;
    private String gameRoleBalance;
    private String goodsdesc;
    private String goodsID;
    private String goodsName;
    private String partyName;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private String userLevel;
    private String vipLevel;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getCpOrderID() {
        return cpOrderID;
    }

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    public void setGameRoleBalance(String gameRoleBalance) {
        this.gameRoleBalance = gameRoleBalance;
    }

    public String getGoodsdesc() {
        return goodsdesc;
    }

    public void setGoodsdesc(String goodsdesc) {
        this.goodsdesc = goodsdesc;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }
}
