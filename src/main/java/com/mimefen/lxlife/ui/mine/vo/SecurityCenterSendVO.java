/*
 * Carries the inputs for several account-security requests in one object: mobile numbers with
 * their verification codes, old and new passwords, a separate password, ids for five external
 * accounts, and a tb nickname. All fourteen fields are Strings that start null. Nothing here
 * requires any combination of them, so a sender can fill only the fields one request needs and
 * leave the rest null. Public fields and accessors share the same storage.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

/**
 * 传递绑定数据
 */
public class SecurityCenterSendVO implements Serializable {

    /**
     * mobile : string
     * newMobile : string
     * code : string
     * newCode : string
     * oldCode : string
     * oldPwd : string
     * newPwd : string
     * dyId : string    //抖音号
     *alipayId : string  //支付宝账号
     *wxId : string  //微信号
     * tbId : string   //淘宝账号
     * tbNick : string   // 淘宝昵称
     *jdId : string  //京东账号
     */

    public String mobile;
    public String newMobile;
    public String code;
    /**
     * code, newCode and oldCode are three separate slots; setting one never fills the others.
     */
    public String newCode;
    public String oldCode;
    public String oldPwd;
    public String newPwd;
    public String dyId;
    public String alipayId;
    public String wxId;
    public String tbId;
    public String tbNick;
    public String jdId;
    /**
     * password has its own accessor pair and is kept apart from oldPwd and newPwd; it is not
     * listed in the field comment above.
     */
    public String password;  //密码


    public String getMobile() {
        return mobile;
    }

    public String getNewMobile() {
        return newMobile;
    }

    public String getCode() {
        return code;
    }

    public String getNewCode() {
        return newCode;
    }

    public String getOldCode() {
        return oldCode;
    }

    public String getOldPwd() {
        return oldPwd;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public String getDyId() {
        return dyId;
    }

    public String getAlipayId() {
        return alipayId;
    }

    public String getWxId() {
        return wxId;
    }

    public String getTbId() {
        return tbId;
    }

    public String getJdId() {
        return jdId;
    }

    public String getTbNick() {
        return tbNick;
    }

    public String getPassword() {
        return password;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNewMobile(String newMobile) {
        this.newMobile = newMobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNewCode(String newCode) {
        this.newCode = newCode;
    }

    public void setOldCode(String oldCode) {
        this.oldCode = oldCode;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public void setDyId(String dyId) {
        this.dyId = dyId;
    }

    public void setAlipayId(String alipayId) {
        this.alipayId = alipayId;
    }

    public void setWxId(String wxId) {
        this.wxId = wxId;
    }

    public void setTbId(String tbId) {
        this.tbId = tbId;
    }

    public void setJdId(String jdId) {
        this.jdId = jdId;
    }

    public void setTbNick(String tbNick) {
        this.tbNick = tbNick;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
