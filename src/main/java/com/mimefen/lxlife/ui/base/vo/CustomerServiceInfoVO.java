/*
 * Holds one customer-service contact entry as a serializable bean: an account, a QR code address,
 * a remark, a type and a default flag. Each value can be read through its public field or through
 * the matching getter and setter.
 */
package com.mimefen.lxlife.ui.base.vo;

import java.io.Serializable;

public class CustomerServiceInfoVO  implements Serializable {
	/**
	 * 用户账号
	 */
	public String account;

	/**
	 *是否为默认客户
	 */
	public Integer isDefault;
	/**
	 * 二维码地址
	 */
	public String qrCode;

	/**
	 * 备注
	 */
	public String remark;

	/**
	 * 账号类型
	 */
	public  Integer type;

	public String getAccount() {
		return account;
	}

	public Integer getIsDefault() {
		return isDefault;
	}

	public String getQrCode() {
		return qrCode;
	}

	public String getRemark() {
		return remark;
	}

	public Integer getType() {
		return type;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setIsDefault(Integer isDefault) {
		this.isDefault = isDefault;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
