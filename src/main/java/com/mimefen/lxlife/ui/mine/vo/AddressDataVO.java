/*
 * Gson-mapped holder for one delivery address: public fields, each mirrored by a plain getter and
 * setter, and Serializable so a whole address can be put into an Intent extra or Bundle.
 */
package com.mimefen.lxlife.ui.mine.vo;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 收货地址: id (null for a new address), receiver, mobile, province/city/district/detail and the
 * default flag (JSON key "default"). check is only the list selection of the choose screen.
 */
public class AddressDataVO implements Serializable {

    /**
     * Boxed Long so a missing id stays null instead of becoming 0.
     */
    public Long id;
    public String receiverName;
    public String mobile;
    public String province;
    public String city;
    public String district;
    public String detail;
    /**
     * default is a Java keyword, so the field carries another name and this annotation maps it
     * back to the JSON key; the accessors are named getDefault and setDefault to match.
     */
    @SerializedName("default")
    public Boolean defaultAddress;
    /**
     * Boxed, so it is null until something sets it; unboxing it into a boolean without a null
     * check throws NullPointerException.
     */
    public Boolean check;

    public Long getId() {
        return id;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getDetail() {
        return detail;
    }

    public Boolean getDefault() {
        return defaultAddress;
    }

    public Boolean getCheck() {
        return check;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDefault(Boolean defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public void setCheck(Boolean check) {
        this.check = check;
    }
}
