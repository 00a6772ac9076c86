/*
 * Plain holder of eight strings (version, device, access token, app id, sign, randoms, timestamp
 * and telecom) with getters and setters and no logic. Unlike the other login value objects it does
 * not implement Serializable, so it cannot be passed as a Serializable Intent extra as it stands.
 * The timestamp is kept as text, so nothing here parses it or checks its range.
 */
package com.mimefen.lxlife.ui.login.vo;

public class ShanyanDataVO{
    public String version;
    public String device;
    public String accessToken;
    public String appId;
    public String sign;
    public String randoms;
    public String timestamp;
    public String telecom;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAppId() {
        return appId;
    }

    public String getDevice() {
        return device;
    }

    public String getRandoms() {
        return randoms;
    }

    public String getSign() {
        return sign;
    }

    public String getTelecom() {
        return telecom;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getVersion() {
        return version;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setRandoms(String randoms) {
        this.randoms = randoms;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTelecom(String telecom) {
        this.telecom = telecom;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
