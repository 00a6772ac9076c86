/*
 * Holds a user id plus an id and a state for each of five linked accounts (alipay, dy, jd, tb,
 * wx), each kept as two parallel fields. Public fields and accessors share the same storage, so a
 * write through either is visible through the other. Nothing here ties an id to its state: each of
 * the eleven fields is set on its own.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

/**
 * 获取绑定状态
 */
public class SecurityCenterBandVO implements Serializable {

    /**
     * alipayId : string
     * alipayState : 0
     * dyId : string
     * dyState : 0
     * jdId : string
     * jdState : 0
     * tbId : string
     * tbState : 0
     * userId : string
     * wxId : string
     * wxState : 0
     */

    public String alipayId;
    /**
     * Each *State field is a boxed Integer that stays null when not supplied, so check for null or
     * compare with equals before unboxing to an int.
     */
    public Integer alipayState;
    public String dyId;
    public Integer dyState;
    public String jdId;
    public Integer jdState;
    public String tbId;
    public Integer tbState;
    /**
     * userId is the only field without a matching state.
     */
    public String userId;
    public String wxId;
    public Integer wxState;

    public String getAlipayId() {
        return alipayId;
    }

    public Integer getAlipayState() {
        return alipayState;
    }

    public String getDyId() {
        return dyId;
    }

    public Integer getDyState() {
        return dyState;
    }

    public String getJdId() {
        return jdId;
    }

    public Integer getJdState() {
        return jdState;
    }

    public String getTbId() {
        return tbId;
    }

    public Integer getTbState() {
        return tbState;
    }

    public String getUserId() {
        return userId;
    }

    public String getWxId() {
        return wxId;
    }

    public Integer getWxState() {
        return wxState;
    }

    public void setAlipayId(String alipayId) {
        this.alipayId = alipayId;
    }

    public void setAlipayState(Integer alipayState) {
        this.alipayState = alipayState;
    }

    public void setDyId(String dyId) {
        this.dyId = dyId;
    }

    public void setDyState(Integer dyState) {
        this.dyState = dyState;
    }

    public void setJdId(String jdId) {
        this.jdId = jdId;
    }

    public void setJdState(Integer jdState) {
        this.jdState = jdState;
    }

    public void setTbId(String tbId) {
        this.tbId = tbId;
    }

    public void setTbState(Integer tbState) {
        this.tbState = tbState;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWxId(String wxId) {
        this.wxId = wxId;
    }

    public void setWxState(Integer wxState) {
        this.wxState = wxState;
    }
}
