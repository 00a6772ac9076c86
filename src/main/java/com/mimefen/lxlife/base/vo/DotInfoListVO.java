/*
 * Holds one batch of DotInfoDataVO events together with the user id and device they belong to.
 * DotInfoTool converts it to JSON with Gson, encrypts it into the cache files and passes the JSON
 * to the submit task.
 */
package com.mimefen.lxlife.base.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DotInfoListVO implements Serializable {
    //用户Id
    public String userId;
    //上报数据列表
    public List<DotInfoDataVO> list = new ArrayList<>();
    //硬件设备号
    public String device;

    public String getDevice() {
        return device;
    }

    public List<DotInfoDataVO> getList() {
        return list;
    }

    public String getUserId() {
        return userId;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this object.
     */
    public void setList(List<DotInfoDataVO> list) {
        this.list = list;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
