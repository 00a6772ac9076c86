/*
 * Holds one record of fifteen values: eight String, six Integer and one Long, all public and null
 * until assigned. Instances are the element type of MyBoostListVO.records, which supplies the
 * paging around them. The accessors only read and write the fields directly.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

public class MyBoostDataVO implements Serializable {

    /**
     * Both time values are plain strings. Nothing here parses them, so sorting or comparing by
     * time needs conversion by the caller.
     */
    public String createTime;
    public String failTime;
    /**
     * freeNum is a String, so any arithmetic on it needs a parse first, and a non-numeric value
     * fails at that parse.
     */
    public String freeNum;
    /**
     * freeOrderId is a Long while taskId is an Integer, so keep their types apart when copying ids
     * between objects.
     */
    public Long freeOrderId;
    public String headPortrait;
    /**
     * isSubmit is text rather than a Boolean, so a flag test has to compare string values.
     */
    public String isSubmit;
    public String nickName;
    public Integer power;
    public Integer powerType;
    public String remark;
    public Integer taskId;
    public String taskName;
    /**
     * tasks is one String, not a list, and nothing here splits or parses whatever it contains.
     */
    public String tasks;
    public String userId;
    /**
     * This has the same Integer type as MineSendVO.assistState, so the value copies across without
     * conversion.
     */
    public Integer assistState;

    public Integer getAssistState() {
        return assistState;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFailTime() {
        return failTime;
    }

    public String getFreeNum() {
        return freeNum;
    }

    public Long getFreeOrderId() {
        return freeOrderId;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getIsSubmit() {
        return isSubmit;
    }

    public String getNickName() {
        return nickName;
    }

    public Integer getPower() {
        return power;
    }

    public Integer getPowerType() {
        return powerType;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTasks() {
        return tasks;
    }

    public String getUserId() {
        return userId;
    }

    public void setAssistState(Integer assistState) {
        this.assistState = assistState;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFailTime(String failTime) {
        this.failTime = failTime;
    }

    public void setFreeNum(String freeNum) {
        this.freeNum = freeNum;
    }

    public void setFreeOrderId(Long freeOrderId) {
        this.freeOrderId = freeOrderId;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setIsSubmit(String isSubmit) {
        this.isSubmit = isSubmit;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPower(Integer power) {
        this.power = power;
    }

    public void setPowerType(Integer powerType) {
        this.powerType = powerType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTasks(String tasks) {
        this.tasks = tasks;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
