/*
 * Stand-in for QuickSDK (a channel's sign-in and billing service, not rebuilt): the game role that
 * is reported with role info and payments; toString lists what was set.
 */
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each setter stores its string under a fixed key in an insertion-ordered map, so calling a setter
 * again replaces the value but keeps its first position.
 */
public class GameRoleInfo {
    private final Map<String, String> mFields = new LinkedHashMap<String, String>();

    public void setServerID(String v) { mFields.put("serverID", v); }
    public void setServerName(String v) { mFields.put("serverName", v); }
    public void setGameRoleName(String v) { mFields.put("gameRoleName", v); }
    public void setGameRoleID(String v) { mFields.put("gameRoleID", v); }
    public void setGameUserLevel(String v) { mFields.put("gameUserLevel", v); }
    public void setVipLevel(String v) { mFields.put("vipLevel", v); }
    public void setGameBalance(String v) { mFields.put("gameBalance", v); }
    public void setPartyName(String v) { mFields.put("partyName", v); }
    public void setRoleCreateTime(String v) { mFields.put("roleCreateTime", v); }
    public void setPartyId(String v) { mFields.put("partyId", v); }
    public void setGameRoleGender(String v) { mFields.put("gameRoleGender", v); }
    public void setGameRolePower(String v) { mFields.put("gameRolePower", v); }
    public void setPartyRoleId(String v) { mFields.put("partyRoleId", v); }
    public void setPartyRoleName(String v) { mFields.put("partyRoleName", v); }
    public void setProfessionId(String v) { mFields.put("professionId", v); }
    public void setProfession(String v) { mFields.put("profession", v); }
    public void setFriendlist(String v) { mFields.put("friendlist", v); }

    @Override
    public String toString() {
        return mFields.toString();
    }
}
