/*
 * Holds seven public values: five String, one Boolean and one Integer, each null until assigned.
 * The accessors read and write the fields directly, except that the Boolean's accessors use a name
 * different from the field's.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

public class NormalDataVO implements Serializable {

    /**
     * currentPower and totalIncome are text, so they must be parsed before any arithmetic.
     */
    public String currentPower;
    public String headPortrait;
    public String inviteCode;
    /**
     * The accessor pair is named getSettingPwd and setSettingPwd, so tools that go by accessor
     * names see a property called settingPwd, while tools that read fields see isSettingPwd. Being
     * a boxed Boolean, it throws NullPointerException if it is unboxed in a condition while unset.
     */
    public Boolean isSettingPwd;
    public String nickName;
    public String totalIncome;
    /**
     * userLevel has the same Integer type as in PayResultVO and PrivilegeDataVO, so values copy
     * across directly.
     */
    public Integer userLevel;

    public String getCurrentPower() {
        return currentPower;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getNickName() {
        return nickName;
    }

    public Boolean getSettingPwd() {
        return isSettingPwd;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public Integer getUserLevel() {
        return userLevel;
    }

    public void setCurrentPower(String currentPower) {
        this.currentPower = currentPower;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSettingPwd(Boolean settingPwd) {
        isSettingPwd = settingPwd;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public void setUserLevel(Integer userLevel) {
        this.userLevel = userLevel;
    }
}
