package com.mimefen.lxlife.ui.login.vo;

import java.io.Serializable;

/**
 * The "data" of a one-key login check that gave no token: the phone number, its SMS code and
 * whether the account still waits for activation. Serializable, so it can be passed as an extra.
 */
public class ShanyanCheckDataVO implements Serializable {
    public String mobile;
    public String code;
    public Boolean waitingActive;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Boolean getWaitingActive() {
        return waitingActive;
    }

    public void setWaitingActive(Boolean waitingActive) {
        this.waitingActive = waitingActive;
    }
}
