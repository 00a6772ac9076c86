/*
 * Carries deployment settings as a serializable bean: a domains string, three commission values
 * for common, silver and gold users, and a captcha-type switch. Each value is exposed as a public
 * field and through a getter and setter.
 */
package com.mimefen.lxlife.ui.base.vo;

import java.io.Serializable;

public class DeployDataVO implements Serializable{
	public String domains;
	/**
	 * All three commissions are held as text, so any arithmetic on them needs the caller to parse
	 * them first.
	 */
	public String  commonUserCommission;
	public String  silverUserCommission;
	public String  goldUserCommission;

		public Integer captchaType;//是否显示图形验证码

	public Integer getCaptchaType() {
		return captchaType;
	}

	public void setCaptchaType(Integer captchaType) {
		this.captchaType = captchaType;
	}

	public String getDomains() {
		return domains;
	}
	public void setDomains(String domains) {
		this.domains = domains;
	}
	public String getCommonUserCommission() {
		return commonUserCommission;
	}
	public void setCommonUserCommission(String commonUserCommission) {
		this.commonUserCommission = commonUserCommission;
	}
	public String getSilverUserCommission() {
		return silverUserCommission;
	}
	public void setSilverUserCommission(String silverUserCommission) {
		this.silverUserCommission = silverUserCommission;
	}
	public String getGoldUserCommission() {
		return goldUserCommission;
	}
	public void setGoldUserCommission(String goldUserCommission) {
		this.goldUserCommission = goldUserCommission;
	}
}
