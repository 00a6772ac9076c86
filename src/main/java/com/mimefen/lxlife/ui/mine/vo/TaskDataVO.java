/*
 * Holds one task's id, name, power value and power type; TaskListVO gathers these into its tasks
 * list.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

public class TaskDataVO implements Serializable {

    /**
     * id : 0
     * power : 0
     * powerType : 0
     * taskName : string
     */

    public Integer id;
    /**
     * id, power and powerType are boxed Integers that stay null until set, so unboxing any of them
     * before then throws NullPointerException.
     */
    public Integer power;
    public Integer powerType;
    public String taskName;

    public Integer getId() {
        return id;
    }

    public Integer getPower() {
        return power;
    }

    public Integer getPowerType() {
        return powerType;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPower(Integer power) {
        this.power = power;
    }

    public void setPowerType(Integer powerType) {
        this.powerType = powerType;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
