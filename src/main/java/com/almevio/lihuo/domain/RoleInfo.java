/*
 * Describes the player's role as seventeen text fields. GetDataImpl.WsdkSetRole posts each
 * non-null field by reflection under a key spelled like the field, so a field name is its key on
 * the wire and an unset field is absent from the request. Only role id, name, level, server id and
 * server name have getters. Every other field is read solely through that reflection.
 */
package com.almevio.lihuo.domain;

/**
 * The game's role, sent whole to the game server and in part to the SDK's setRoleDate.
 */
public class RoleInfo {
    /**
     * A single String, so any list inside it is posted as one URL-encoded value.
     */
    private String friendlist;
    private String gameRoleBalance;
    private String gameRoleGender;
    private String gameRolePower;
    private String partyId;
    private String partyName;
    private String partyRoleName;
    private String roleName;
    private String partyRoleId;
    /**
     * Text with no format check: whatever string the game sets is posted unchanged.
     */
    private String roleCreateTime;
    private String profession;
    private String professionId;
    private String roleLevel;
    /**
     * An empty string is not null, so a role id set to "" is still posted, as roleId= with no
     * value.
     */
    private String roleId;
    private String serverId;
    private String serverName;
    /**
     * Has no getter, but GetDataImpl.post still sends it by reading the private field directly.
     */
    private String vipLevel;

    public void setFriendlist(String friendlist) {
        this.friendlist = friendlist;
    }

    public void setGameRoleBalance(String gameRoleBalance) {
        this.gameRoleBalance = gameRoleBalance;
    }

    public void setGameRoleGender(String gameRoleGender) {
        this.gameRoleGender = gameRoleGender;
    }

    public void setGameRolePower(String gameRolePower) {
        this.gameRolePower = gameRolePower;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setPartyRoleName(String partyRoleName) {
        this.partyRoleName = partyRoleName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setPartyRoleId(String partyRoleId) {
        this.partyRoleId = partyRoleId;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }
}
