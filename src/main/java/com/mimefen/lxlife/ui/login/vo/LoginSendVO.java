/*
 * Serializable carrier for the values a login request can hold: mobile, password, SMS code, invite
 * code, a code, an open id, a register type, auth, and app version, interface version and platform
 * tags. Each field is public and also has a plain getter and setter, so callers may use either.
 * Nothing is validated or defaulted, so any field left unset stays null.
 */
package com.mimefen.lxlife.ui.login.vo;

import java.io.Serializable;

public class LoginSendVO implements Serializable {

	public String SMSCode; // 短信验证码
	public String inviteCode; // 被邀请人填写的邀请码
	public String mobile; // 手机号码
	public String password; // 密码
	public String code;
	public String openId;

	/**
	 * Boxed Integer, so an unset register type stays null rather than 0, and unboxing it without a
	 * null check throws.
	 */
	public Integer registerType;

	public String auth;

	public String appver; //版本

	public String interfaceVer; //接口版本

	public String splant; //平台

	public String getAppver() {
		return appver;
	}

	public String getAuth() {
		return auth;
	}

	public String getCode() {
		return code;
	}

	public String getInterfaceVer() {
		return interfaceVer;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public String getMobile() {
		return mobile;
	}

	public String getOpenId() {
		return openId;
	}

	public String getPassword() {
		return password;
	}

	public Integer getRegisterType() {
		return registerType;
	}

	public String getSMSCode() {
		return SMSCode;
	}

	public String getSplant() {
		return splant;
	}

	public void setAppver(String appver) {
		this.appver = appver;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setInterfaceVer(String interfaceVer) {
		this.interfaceVer = interfaceVer;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setRegisterType(Integer registerType) {
		this.registerType = registerType;
	}

	/**
	 * The parameter name differs from the field only in case, so the field is assigned without
	 * this.
	 */
	public void setSMSCode(String sMSCode) {
		SMSCode = sMSCode;
	}

	public void setSplant(String splant) {
		this.splant = splant;
	}

}
