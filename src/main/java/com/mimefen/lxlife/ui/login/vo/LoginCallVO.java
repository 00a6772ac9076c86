package com.mimefen.lxlife.ui.login.vo;

import java.io.Serializable;

/**
 * The login blob before Des3: a = phone with its salt, b = md5 of the password, c = a random.
 */
public class LoginCallVO implements Serializable {

	public String a;
	public String b;
	public String c;

	public void setA(String a) {
		this.a = a;
	}

	public void setB(String b) {
		this.b = b;
	}

	public void setC(String c) {
		this.c = c;
	}
}
