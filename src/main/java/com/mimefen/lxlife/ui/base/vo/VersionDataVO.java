/*
 * Holds the reply of a version check as public fields, each with a getter and setter. It is
 * Serializable, so a whole VersionDataVO can be passed in an Intent extra or a Bundle.
 */
package com.mimefen.lxlife.ui.base.vo;

import java.io.Serializable;

/**
 * 版本信息: the "data" of app/getVersionInfo. isCompel 1 is a forced update.
 */
public class VersionDataVO implements Serializable {
	public Integer versionCode;
	public String downUrl;
	public String description;
	/**
	 * Boxed Integer, so it can be null when no value was set; comparing it with an int needs a
	 * null check first, or the unboxing throws.
	 */
	public Integer isCompel;

	public Integer getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(Integer versionCode) {
		this.versionCode = versionCode;
	}

	public String getDownUrl() {
		return downUrl;
	}

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getIsCompel() {
		return isCompel;
	}

	public void setIsCompel(Integer isCompel) {
		this.isCompel = isCompel;
	}
}
