/*
 * Holds one delivery record for an order, as described in the field notes below. Status, order id
 * and third-party data sit in public fields with plain getters and setters, and the class is
 * serializable for passing between components.
 */
package com.mimefen.lxlife.ui.home.vo;

import java.io.Serializable;

public class DeliverDataVO implements Serializable {
    /**
     * createTime : 创建时间
     * deliverMessage : 物流信息
     * deliverState : 发货状态(1-已下单，2-已发货，3-运输中，4-已签收)
     * orderId : 订单ID
     * thirdLogistics : 第三方签收信息
     * thirdOrder : 第三方订单号
     * userId : 用户ID
     */

    public String createTime;
    public String deliverMessage;
    /**
     * Boxed Integer, so it can be null when no state is present; MyFreeAdapter reads the same 1 to
     * 4 scale on FreeDataVO, where 4 selects the signed-for text.
     */
    public Integer deliverState;
    /**
     * A Long, the same type OnItemClickListener.cancel takes for an order id.
     */
    public Long orderId;
    /**
     * Both third-party fields are free text stored exactly as set.
     */
    public String thirdLogistics;
    public String thirdOrder;
    public String userId;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDeliverMessage() {
        return deliverMessage;
    }

    public void setDeliverMessage(String deliverMessage) {
        this.deliverMessage = deliverMessage;
    }

    public Integer getDeliverState() {
        return deliverState;
    }

    public void setDeliverState(Integer deliverState) {
        this.deliverState = deliverState;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getThirdLogistics() {
        return thirdLogistics;
    }

    public void setThirdLogistics(String thirdLogistics) {
        this.thirdLogistics = thirdLogistics;
    }

    public String getThirdOrder() {
        return thirdOrder;
    }

    public void setThirdOrder(String thirdOrder) {
        this.thirdOrder = thirdOrder;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
