/*
 * Holds three values for one element of NewcomerListVO.tasks, all null until assigned.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

public class NewcomerDataVO implements Serializable {

    /**
     * isFinished is an Integer, not a Boolean, so a test must compare numeric values, and unboxing
     * it while null throws NullPointerException.
     */
    public Integer isFinished;
    public Integer power;
    public String taskName;

    public Integer getIsFinished() {
        return isFinished;
    }

    public Integer getPower() {
        return power;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setIsFinished(Integer isFinished) {
        this.isFinished = isFinished;
    }

    public void setPower(Integer power) {
        this.power = power;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
