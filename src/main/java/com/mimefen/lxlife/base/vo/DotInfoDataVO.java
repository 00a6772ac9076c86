/*
 * Holds one recorded action: the time it happened, a type string chosen by the caller and an id
 * from DotInfoVariable. Gson reads and writes it through its public fields inside DotInfoListVO.
 */
package com.mimefen.lxlife.base.vo;

import java.io.Serializable;

public class DotInfoDataVO implements Serializable {
    //操作时间
    public String actionTime;
    //操作类型
    public String type;
    //操作Id
    public Integer actionId;

    public Integer getActionId() {
        return actionId;
    }

    public String getActionTime() {
        return actionTime;
    }

    public String getType() {
        return type;
    }

    public void setActionId(Integer actionId) {
        this.actionId = actionId;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public void setType(String type) {
        this.type = type;
    }
}
