package com.mimefen.lxlife.ui.login.vo;

import java.io.Serializable;

/**
 * Asks for an SMS code: the phone and the purpose (1 code login, 2 registration, 3 forgotten
 * password, 8 WeChat binding, 9 bind inviter, 10 first password).
 */
public class SmsCodeSendVO implements Serializable {

	public String mobile; // 手机号码
	public String type; // 验证码类型

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setType(String type) {
		this.type = type;
	}
}
