/*
 * Serializable holder for a registration request: mobile, password, SMS code, invite code, an open
 * id and a code, each a public field with a getter and setter and no logic. It has none of the
 * register type, auth or version fields of LoginSendVO, so the two are not interchangeable.
 */
package com.mimefen.lxlife.ui.login.vo;

import java.io.Serializable;

public class RegisteredSendVO implements Serializable {

	public String code;
	public String SMSCode; // 短信验证码
	public String inviteCode; // 被邀请人填写的邀请码
	public String mobile; // 手机号码
	public String password; // 密码
	public String openId;

	public String getCode() {
		return code;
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

	public String getSMSCode() {
		return SMSCode;
	}

	public void setCode(String code) {
		this.code = code;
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

	public void setSMSCode(String sMSCode) {
		SMSCode = sMSCode;
	}

}
