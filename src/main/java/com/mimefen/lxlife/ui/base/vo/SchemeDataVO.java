/*
 * Serializable pair of a pcode string and a product id string, each readable through its public
 * field or its getter and setter.
 */
package com.mimefen.lxlife.ui.base.vo;

import java.io.Serializable;

public class SchemeDataVO implements Serializable {
	public String pcode;
	public String numIid;//商品id

	public String getPcode() {
		return pcode;
	}

	public void setPcode(String pcode) {
		this.pcode = pcode;
	}

	public String getNumIid() {
		return numIid;
	}

	public void setNumIid(String numIid) {
		this.numIid = numIid;
	}
}
