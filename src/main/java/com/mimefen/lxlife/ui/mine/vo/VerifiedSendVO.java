/*
 * Carries a code, an ID card number and a real name as three nullable Strings, with public fields
 * and accessors over the same storage.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

public class VerifiedSendVO implements Serializable {

    /**
     * code : string
     * idCard : string
     * realName : string
     */

    public String code;
    /**
     * No format or length check is made here on idCard or realName; values are stored exactly as
     * given.
     */
    public String idCard;
    public String realName;

    public String getCode() {
        return code;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getRealName() {
        return realName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
