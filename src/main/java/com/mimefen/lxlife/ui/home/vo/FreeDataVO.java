/*
 * Describes one free-order record: goods details, platform and promotion code, helper target and
 * progress counts, money amounts, several state codes, and creation and end times. All fields are
 * public with matching getters and setters and have no defaults or checks, so any value a caller
 * leaves unset stays null. Money amounts and times are kept as strings, and counts and states as
 * Integer, so any arithmetic or date handling has to parse or unbox them first.
 */
package com.mimefen.lxlife.ui.home.vo;

import java.io.Serializable;

/**
 * 免单表属性 inside data
 */

public class FreeDataVO implements Serializable {
    /**
     * 助力用户ID数组 (json)
     */
    public String assistUsers;
    /**
     * 创建时间
     */
    public String createTime;

    /**
     * 免单订单状态
     */
    public Integer deliverState;

    /**
     * 参与截至时间
     */
    public String endDate;

    /**
     * 已完成助力次数
     */
    public Integer finishedHelps;

    /**
     * 当前助力金额
     */
    public String finishedMoney;

    /**
     * 免单状态
     */
    public Integer freeState;
    /**
     * 免单类型（0邀请好友 1集赞免单 2一元购 3疯狂0元购）
     */
    public Integer freeType;
    public String goodsId;
    public String goodsImg;
    public String goodsName;
    /**
     * id and orderId are separate boxed Longs. Unboxing either one before it is set throws a
     * NullPointerException.
     */
    public Long id;
    public String itemUrl;

    /**
     * 邀请好友人数
     */
    public Integer joinHelpers;
    public Long orderId;
    public String pcode;
    public String platform;
    /**
     * 剩余金额
     */
    public String remainingMoney;

    /**
     * 设置助力目标
     */
    public Integer targetHelpers;

    /**
     * 发起助力的总金额
     */
    public String totalMoney;

    /**
     * Returns the helper ID array as one raw string. Callers must parse it themselves, and it is
     * null until set.
     */
    public String getAssistUsers() {
        return assistUsers;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getDeliverState() {
        return deliverState;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Nothing here keeps finishedHelps at or below targetHelpers. A progress figure such as 3 of 5
     * helpers has to be built by the caller from both getters, after null checks.
     */
    public Integer getFinishedHelps() {
        return finishedHelps;
    }

    /**
     * Returns the amount as text. totalMoney and remainingMoney are strings too, and the class
     * neither parses them nor keeps them consistent: values such as "10.00", "4.00" and "6.00" are
     * only stored as given.
     */
    public String getFinishedMoney() {
        return finishedMoney;
    }

    public Integer getFreeState() {
        return freeState;
    }

    /**
     * Returns the type code unchecked. A value outside the documented 0 to 3 passes through as it
     * is, and the result is null if the code was never set.
     */
    public Integer getFreeType() {
        return freeType;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public Long getId() {
        return id;
    }

    public String getItemUrl() {
        return itemUrl;
    }


    public Integer getJoinHelpers() {
        return joinHelpers;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getPcode() {
        return pcode;
    }

    public String getPlatform() {
        return platform;
    }

    public String getRemainingMoney() {
        return remainingMoney;
    }

    public Integer getTargetHelpers() {
        return targetHelpers;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setAssistUsers(String assistUsers) {
        this.assistUsers = assistUsers;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeliverState(Integer deliverState) {
        this.deliverState = deliverState;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFinishedHelps(Integer finishedHelps) {
        this.finishedHelps = finishedHelps;
    }

    public void setFinishedMoney(String finishedMoney) {
        this.finishedMoney = finishedMoney;
    }

    public void setFreeState(Integer freeState) {
        this.freeState = freeState;
    }

    public void setFreeType(Integer freeType) {
        this.freeType = freeType;
    }


    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public void setJoinHelpers(Integer joinHelpers) {
        this.joinHelpers = joinHelpers;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }


    public void setRemainingMoney(String remainingMoney) {
        this.remainingMoney = remainingMoney;
    }

    public void setTargetHelpers(Integer targetHelpers) {
        this.targetHelpers = targetHelpers;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

}
