/*
 * Holds one assist task detail in public fields with no accessors, so callers read and write the
 * fields directly; all of them start null and none is validated.
 */
package com.mimefen.lxlife.ui.home.vo;

import java.io.Serializable;

public class FreeDetailVO implements Serializable {
    public String addTime;
    /**
     * 助力状态
     * 0未助力
     * 1已助力
     * 2助力中
     * 3已失败
     */
    public Integer assistState;
    public String failTime;
    //免单订单ID
    public String freeNum;
    public Long freeOrderId;
    //主键Id
    public Integer id;

    public String imgs;
    public String isComplete;
    public String isSubmit;
    public String remark;
    public Integer status;
    public String succTime;
    public Integer taskId;
    public String tasks;
    public Integer type;
    public String userId;
}
