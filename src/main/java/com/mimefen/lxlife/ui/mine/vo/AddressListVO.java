/*
 * Gson wrapper for an address array; the empty initial list stays in place when the response lacks
 * the key.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表 (JSON key "addr").
 */
public class AddressListVO implements Serializable {

    public List<AddressDataVO> addr = new ArrayList<>();

    public List<AddressDataVO> getAddr() {
        return addr;
    }

    public void setAddr(List<AddressDataVO> addr) {
        this.addr = addr;
    }
}
